package eb.tresos.a2l.xcpif.internal.model;

/**
 * One FlexRay buffer of an XCP on FlexRay connection: its buffer number, its LPDU id (slot,
 * offset, cycle repetition and channel, each null when not configured) and the XCP packets it
 * carries.
 */
public class FlexRayPacketData {

    private String bufferId;
    private String slotId;
    private String offset;
    private String cycleRepetition;
    private String channel;
    /**
     * The packets the buffer carries: CMD and STIM from the master, RES_ERR, EV_SERV and DAQ from
     * the slave.
     */
    private boolean cmd;
    private boolean stim;
    private boolean resErr;
    private boolean evServ;
    private boolean daq;

    public String getBufferId() {
        return bufferId;
    }

    public void setBufferId(String bufferId) {
        this.bufferId = bufferId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getCycleRepetition() {
        return cycleRepetition;
    }

    public void setCycleRepetition(String cycleRepetition) {
        this.cycleRepetition = cycleRepetition;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isCmd() {
        return cmd;
    }

    public void setCmd(boolean cmd) {
        this.cmd = cmd;
    }

    public boolean isStim() {
        return stim;
    }

    public void setStim(boolean stim) {
        this.stim = stim;
    }

    public boolean isResErr() {
        return resErr;
    }

    public void setResErr(boolean resErr) {
        this.resErr = resErr;
    }

    public boolean isEvServ() {
        return evServ;
    }

    public void setEvServ(boolean evServ) {
        this.evServ = evServ;
    }

    public boolean isDaq() {
        return daq;
    }

    public void setDaq(boolean daq) {
        this.daq = daq;
    }
}
