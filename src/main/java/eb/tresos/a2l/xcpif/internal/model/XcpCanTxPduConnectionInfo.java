/*
 * Holds the settings of one transmitted PDU as a mutable bean: five support and default-state
 * flags, a connection mapping string and a DAQListCan reference. Unlike the receive-side class it
 * has no handle id field, and its DAQListCan field is private. Values pass through plain get/set
 * pairs with no checks.
 */
package eb.tresos.a2l.xcpif.internal.model;

public class XcpCanTxPduConnectionInfo {

    /**
     * All five flags start false, so a flag that was never set reads the same as one set to false.
     */
    private boolean xcpPduSupportForResErrCtoType;
    private boolean xcpPduSupportForDaqDtoType;
    private boolean xcpPduSupportForEvServCtoType;
    private boolean xcpPduSupportTxFromTxConfirmation;
    private boolean xcpDefaultStateDynamicTxPDU;
    /**
     * Null until set, and the getter returns null in that case.
     */
    private String xcpMapTxPdu2Connection;

    private DAQListCan dAQListCanTx;

    public boolean isXcpPduSupportForResErrCtoType() {
        return xcpPduSupportForResErrCtoType;
    }

    public void setXcpPduSupportForResErrCtoType(boolean xcpPduSupportForResErrCtoType) {
        this.xcpPduSupportForResErrCtoType = xcpPduSupportForResErrCtoType;
    }

    public boolean isXcpPduSupportForDaqDtoType() {
        return xcpPduSupportForDaqDtoType;
    }

    public void setXcpPduSupportForDaqDtoType(boolean xcpPduSupportForDaqDtoType) {
        this.xcpPduSupportForDaqDtoType = xcpPduSupportForDaqDtoType;
    }

    public boolean isXcpPduSupportForEvServCtoType() {
        return xcpPduSupportForEvServCtoType;
    }

    public void setXcpPduSupportForEvServCtoType(boolean xcpPduSupportForEvServCtoType) {
        this.xcpPduSupportForEvServCtoType = xcpPduSupportForEvServCtoType;
    }

    public boolean isXcpPduSupportTxFromTxConfirmation() {
        return xcpPduSupportTxFromTxConfirmation;
    }

    public void setXcpPduSupportTxFromTxConfirmation(boolean xcpPduSupportTxFromTxConfirmation) {
        this.xcpPduSupportTxFromTxConfirmation = xcpPduSupportTxFromTxConfirmation;
    }

    public boolean isXcpDefaultStateDynamicTxPDU() {
        return xcpDefaultStateDynamicTxPDU;
    }

    public void setXcpDefaultStateDynamicTxPDU(boolean xcpDefaultStateDynamicTxPDU) {
        this.xcpDefaultStateDynamicTxPDU = xcpDefaultStateDynamicTxPDU;
    }

    public String getXcpMapTxPdu2Connection() {
        return xcpMapTxPdu2Connection;
    }

    public void setXcpMapTxPdu2Connection(String xcpMapTxPdu2Connection) {
        this.xcpMapTxPdu2Connection = xcpMapTxPdu2Connection;
    }

    public DAQListCan getdAQListCanTx() {
        return dAQListCanTx;
    }

    /**
     * Keeps the caller's reference rather than a copy, so edits to that object show through
     * getdAQListCanTx.
     */
    public void setdAQListCanTx(DAQListCan dAQListCanTx) {
        this.dAQListCanTx = dAQListCanTx;
    }
}
