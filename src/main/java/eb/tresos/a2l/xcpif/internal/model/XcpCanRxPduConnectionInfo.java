/*
 * Holds the settings of one received PDU as a mutable bean: a lower-layer handle id, four support
 * and default-state flags, a connection mapping string and a DAQListCan reference. Each value is
 * read and written through a plain get/set pair with no checks, so callers may fill it in any
 * order.
 */
package eb.tresos.a2l.xcpif.internal.model;

public class XcpCanRxPduConnectionInfo {

    /**
     * Stays 0 until set, so an id that was never set cannot be told apart from handle 0.
     */
    private int xcpRxLowerLayerHandleId;

    private boolean xcpPduSupportForCmdCtoType;
    private boolean xcpPduSupportForStimDtoType;
    private boolean xcpPduSupportRxFromRxIndication;
    private boolean xcpDefaultStateDynamicRxPDU;
    /**
     * Null until set, and the getter passes that null straight through.
     */
    private String xcpMapRxPdu2Connection;

    /**
     * Package-private, so code in this package can read or replace it without going through the
     * setter.
     */
    DAQListCan dAQListCanRx;

    public int getXcpRxLowerLayerHandleId() {
        return xcpRxLowerLayerHandleId;
    }

    public void setXcpRxLowerLayerHandleId(int xcpRxLowerLayerHandleId) {
        this.xcpRxLowerLayerHandleId = xcpRxLowerLayerHandleId;
    }


    public boolean isXcpPduSupportForCmdCtoType() {
        return xcpPduSupportForCmdCtoType;
    }

    public void setXcpPduSupportForCmdCtoType(boolean xcpPduSupportForCmdCtoType) {
        this.xcpPduSupportForCmdCtoType = xcpPduSupportForCmdCtoType;
    }

    public boolean isXcpPduSupportForStimDtoType() {
        return xcpPduSupportForStimDtoType;
    }

    public void setXcpPduSupportForStimDtoType(boolean xcpPduSupportForStimDtoType) {
        this.xcpPduSupportForStimDtoType = xcpPduSupportForStimDtoType;
    }

    public boolean isXcpPduSupportRxFromRxIndication() {
        return xcpPduSupportRxFromRxIndication;
    }

    public void setXcpPduSupportRxFromRxIndication(boolean xcpPduSupportRxFromRxIndication) {
        this.xcpPduSupportRxFromRxIndication = xcpPduSupportRxFromRxIndication;
    }

    public boolean isXcpDefaultStateDynamicRxPDU() {
        return xcpDefaultStateDynamicRxPDU;
    }

    public void setXcpDefaultStateDynamicRxPDU(boolean xcpDefaultStateDynamicRxPDU) {
        this.xcpDefaultStateDynamicRxPDU = xcpDefaultStateDynamicRxPDU;
    }

    public String getXcpMapRxPdu2Connection() {
        return xcpMapRxPdu2Connection;
    }

    public void setXcpMapRxPdu2Connection(String xcpMapRxPdu2Connection) {
        this.xcpMapRxPdu2Connection = xcpMapRxPdu2Connection;
    }

    public DAQListCan getdAQListCanRx() {
        return dAQListCanRx;
    }

    /**
     * Stores the given reference itself, so later changes to that object show through the getter.
     */
    public void setdAQListCanRx(DAQListCan dAQListCanRx) {
        this.dAQListCanRx = dAQListCanRx;
    }



}
