package eb.tresos.a2l.xcpif.internal.model;

/**
 * The DAQ_LIST_CAN_ID of one PDU: the DAQ list it serves, whether its CAN id is VARIABLE or FIXED,
 * and the CAN id of a FIXED PDU.
 */
public class DAQListCan {

    /**
     * The DAQ list the PDU serves; always list 0.
     */
    private final String daqListNum = "0";
    private String pduVarOrFix;
    private String daqListCanId;

    public String getDaqListNum() {
        return daqListNum;
    }

    public String getPduVarOrFix() {
        return pduVarOrFix;
    }

    public void setPduVarOrFix(String pduVarOrFix) {
        this.pduVarOrFix = pduVarOrFix;
    }

    public String getDaqListCanId() {
        return daqListCanId;
    }

    public void setDaqListCanId(String daqListCanId) {
        this.daqListCanId = daqListCanId;
    }
}
