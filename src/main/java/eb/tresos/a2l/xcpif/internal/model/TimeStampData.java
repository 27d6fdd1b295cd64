/*
 * Holds the DAQ time stamp settings as a plain bean whose setters store values unchanged; the two
 * flags are booleans and the size is a TimeStampType whose toString gives the AML keyword.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
 * The TIMESTAMP_SUPPORTED settings of the DAQ. Ticks and unit are kept as text and stay null when
 * they are not configured.
 */
public class TimeStampData {

    /**
     * Both flags start false when never set.
     */
    private boolean xcpUserTimestampSupported;
    /**
     * Reads null when never set, which differs from the explicit NO_TIME_STAMP constant.
     */
    private TimeStampType timeStampType;
    /**
     * Ticks are not parsed or checked against the size or the unit.
     */
    private String xcpTimestampTicks;
    private String xcpTimestampUnit;
    private boolean xcpTimestampFixed;

    public boolean isXcpUserTimestampSupported() {
        return xcpUserTimestampSupported;
    }

    public void setXcpUserTimestampSupported(boolean xcpUserTimestampSupported) {
        this.xcpUserTimestampSupported = xcpUserTimestampSupported;
    }

    public TimeStampType getTimeStampType() {
        return timeStampType;
    }

    public void setTimeStampType(TimeStampType timeStampType) {
        this.timeStampType = timeStampType;
    }

    public String getXcpTimestampTicks() {
        return xcpTimestampTicks;
    }

    public void setXcpTimestampTicks(String xcpTimestampTicks) {
        this.xcpTimestampTicks = xcpTimestampTicks;
    }

    public String getXcpTimestampUnit() {
        return xcpTimestampUnit;
    }

    public void setXcpTimestampUnit(String xcpTimestampUnit) {
        this.xcpTimestampUnit = xcpTimestampUnit;
    }

    public boolean isXcpTimestampFixed() {
        return xcpTimestampFixed;
    }

    public void setXcpTimestampFixed(boolean xcpTimestampFixed) {
        this.xcpTimestampFixed = xcpTimestampFixed;
    }
}
