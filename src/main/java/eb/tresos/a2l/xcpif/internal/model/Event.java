/*
 * Holds the configured settings of one DAQ event channel as a plain bean. Each field has a getter
 * and a setter that store and return the value unchanged, with no parsing, range check or
 * conversion. All values but the time unit are kept as text, so numbers such as the channel
 * number, the maximum DAQ list count and the time cycle are never parsed here.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
 * One EVENT channel of the DAQ. The values are kept as configured, except the time unit, which is
 * the XCP EVENT time unit number (0 for 1 ns up to 9 for 1 s).
 */
public class Event {

    /**
     * The text fields start as null and read as null until their setter runs.
     */
    private String eventChannelName;
    private String eventChannelShortName;
    private String eventChannelNumber;
    private String eventChannelType;
    private String eventChannelMaxDaqList;
    private String eventChannelTimeCycle;
    /**
     * As an int the unit starts at 0 when never set, so an unset unit reads the same as an
     * explicit 1 ns.
     */
    private int eventChannelTimeUnit;
    private String eventChannelTimePriority;

    public String getEventChannelName() {
        return eventChannelName;
    }

    public void setEventChannelName(String eventChannelName) {
        this.eventChannelName = eventChannelName;
    }

    public String getEventChannelShortName() {
        return eventChannelShortName;
    }

    public void setEventChannelShortName(String eventChannelShortName) {
        this.eventChannelShortName = eventChannelShortName;
    }

    public String getEventChannelNumber() {
        return eventChannelNumber;
    }

    public void setEventChannelNumber(String eventChannelNumber) {
        this.eventChannelNumber = eventChannelNumber;
    }

    public String getEventChannelType() {
        return eventChannelType;
    }

    public void setEventChannelType(String eventChannelType) {
        this.eventChannelType = eventChannelType;
    }

    public String getEventChannelMaxDaqList() {
        return eventChannelMaxDaqList;
    }

    public void setEventChannelMaxDaqList(String eventChannelMaxDaqList) {
        this.eventChannelMaxDaqList = eventChannelMaxDaqList;
    }

    public String getEventChannelTimeCycle() {
        return eventChannelTimeCycle;
    }

    public void setEventChannelTimeCycle(String eventChannelTimeCycle) {
        this.eventChannelTimeCycle = eventChannelTimeCycle;
    }

    public int getEventChannelTimeUnit() {
        return eventChannelTimeUnit;
    }

    /**
     * Any int is stored as given; values outside 0 to 9 are not rejected here.
     */
    public void setEventChannelTimeUnit(int eventChannelTimeUnit) {
        this.eventChannelTimeUnit = eventChannelTimeUnit;
    }

    public String getEventChannelTimePriority() {
        return eventChannelTimePriority;
    }

    public void setEventChannelTimePriority(String eventChannelTimePriority) {
        this.eventChannelTimePriority = eventChannelTimePriority;
    }
}
