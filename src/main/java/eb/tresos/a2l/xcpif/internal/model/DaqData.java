/*
 * Holds the general DAQ settings that a Daq refers to; Daq leaves it null when verification fails.
 * Fields are filled by setters: the boolean flags default to false, xcpMaxEventChannel to 0, and
 * the text fields to null. The timestamp data hangs off this object, and the config type is
 * expected in its shortened form.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
 * The general DAQ settings of the slave. Counts and sizes are kept as the configured text and
 * stay null when they are not read.
 */
public class DaqData {

    /**
     * Defaults to false until setXcpDaqSupported is called.
     */
    private boolean xcpDaqSupported;
    /**
     * "DYNAMIC" or "STATIC" once the transformer has shortened the configured type.
     */
    private String xcpDaqConfigType;
    /**
     * The only count held as an int, so an unset value reads as 0 rather than null.
     */
    private int xcpMaxEventChannel;
    private String xcpDaqCount;
    private String xcpOdtCount;
    private String xcpOdtEntriesCount;
    /**
     * Kept as the configured text, not as an enum.
     */
    private String xcpIdentificationFieldType;
    private String xcpMinDaq;
    /**
     * Entry size for the DAQ direction; xcpOdtEntrySizeStim is its counterpart for STIM.
     */
    private String xcpOdtEntrySizeDaq;
    private boolean xcpPrescalerSupported;
    private boolean xcpStoreDaqSupported;
    /**
     * Defaults to false, like the other support flags, until set.
     */
    private boolean xcpSupportForOverloadMSB;
    private boolean xcpStimSupported;
    /**
     * Goes with xcpStimSupported; stays null when it is not read.
     */
    private String xcpOdtEntrySizeStim;
    private boolean xcpEventPacketEnabled;
    /**
     * null unless DAQ is supported.
     */
    private TimeStampData timeStampData;

    public void setXcpDaqSupported(boolean xcpDaqSupported) {
        this.xcpDaqSupported = xcpDaqSupported;
    }

    public String getXcpDaqConfigType() {
        return xcpDaqConfigType;
    }

    /**
     * Stores the text unchanged; nothing here strips the DAQ_ prefix, so passing
     * DaqConfigType.DAQ_STATIC.name() would hold DAQ_STATIC rather than STATIC.
     */
    public void setXcpDaqConfigType(String xcpDaqConfigType) {
        this.xcpDaqConfigType = xcpDaqConfigType;
    }

    public int getXcpMaxEventChannel() {
        return xcpMaxEventChannel;
    }

    /**
     * No range check; any int, including a negative one, is stored.
     */
    public void setXcpMaxEventChannel(int xcpMaxEventChannel) {
        this.xcpMaxEventChannel = xcpMaxEventChannel;
    }

    public String getXcpDaqCount() {
        return xcpDaqCount;
    }

    public void setXcpDaqCount(String xcpDaqCount) {
        this.xcpDaqCount = xcpDaqCount;
    }

    public void setXcpOdtCount(String xcpOdtCount) {
        this.xcpOdtCount = xcpOdtCount;
    }

    public void setXcpOdtEntriesCount(String xcpOdtEntriesCount) {
        this.xcpOdtEntriesCount = xcpOdtEntriesCount;
    }

    public String getXcpIdentificationFieldType() {
        return xcpIdentificationFieldType;
    }

    public void setXcpIdentificationFieldType(String xcpIdentificationFieldType) {
        this.xcpIdentificationFieldType = xcpIdentificationFieldType;
    }

    public String getXcpMinDaq() {
        return xcpMinDaq;
    }

    public void setXcpMinDaq(String xcpMinDaq) {
        this.xcpMinDaq = xcpMinDaq;
    }

    public String getXcpOdtEntrySizeDaq() {
        return xcpOdtEntrySizeDaq;
    }

    public void setXcpOdtEntrySizeDaq(String xcpOdtEntrySizeDaq) {
        this.xcpOdtEntrySizeDaq = xcpOdtEntrySizeDaq;
    }

    public boolean isXcpPrescalerSupported() {
        return xcpPrescalerSupported;
    }

    public void setXcpPrescalerSupported(boolean xcpPrescalerSupported) {
        this.xcpPrescalerSupported = xcpPrescalerSupported;
    }

    public boolean isXcpStoreDaqSupported() {
        return xcpStoreDaqSupported;
    }

    public void setXcpStoreDaqSupported(boolean xcpStoreDaqSupported) {
        this.xcpStoreDaqSupported = xcpStoreDaqSupported;
    }

    public boolean isXcpSupportForOverloadMSB() {
        return xcpSupportForOverloadMSB;
    }

    public void setXcpSupportForOverloadMSB(boolean xcpSupportForOverloadMSB) {
        this.xcpSupportForOverloadMSB = xcpSupportForOverloadMSB;
    }

    public boolean isXcpStimSupported() {
        return xcpStimSupported;
    }

    public void setXcpStimSupported(boolean xcpStimSupported) {
        this.xcpStimSupported = xcpStimSupported;
    }

    public String getXcpOdtEntrySizeStim() {
        return xcpOdtEntrySizeStim;
    }

    public void setXcpOdtEntrySizeStim(String xcpOdtEntrySizeStim) {
        this.xcpOdtEntrySizeStim = xcpOdtEntrySizeStim;
    }

    public boolean isXcpEventPacketEnabled() {
        return xcpEventPacketEnabled;
    }

    public void setXcpEventPacketEnabled(boolean xcpEventPacketEnabled) {
        this.xcpEventPacketEnabled = xcpEventPacketEnabled;
    }

    public TimeStampData getTimeStampData() {
        return timeStampData;
    }

    /**
     * Accepts null, which is what getTimeStampData returns when DAQ is not supported.
     */
    public void setTimeStampData(TimeStampData timeStampData) {
        this.timeStampData = timeStampData;
    }
}
