package eb.tresos.a2l.xcpif.internal.model;

/**
 * Flash programming settings of the slave. Sizes and timings are kept as strings, so no number
 * format or range is checked here.
 */
public class FlashProg {

    /**
     * Specifies variable PROGRAM CTO-size supported by the
     * Slave device. String
     */
    private String xcpMaxCtoPgm;

    /**
     * Defines if the flash programming capability is supported
     */
    private boolean xcpPgmSupported;
    /**
     * Kept as text like xcpMaxCtoPgm and null until a setter runs.
     */
    private String xcpMaxBSPgm;
    private String xcpMinSTPgm;
    /**
     * Defaults to false, like xcpPgmSupported, until a setter runs.
     */
    private boolean xcpMasterBlockModePgmSupported;

    public String getXcpMaxCtoPgm() {
        return xcpMaxCtoPgm;
    }

    /**
     * Stores the value unchanged; null and empty strings are accepted.
     */
    public void setXcpMaxCtoPgm(String xcpMaxCtoPgm) {
        this.xcpMaxCtoPgm = xcpMaxCtoPgm;
    }

    public boolean isXcpPgmSupported() {
        return xcpPgmSupported;
    }

    public void setXcpPgmSupported(boolean xcpPgmSupported) {
        this.xcpPgmSupported = xcpPgmSupported;
    }

    /**
     * @return the xcpMaxBSPgm
     */
    public String getXcpMaxBSPgm() {
        return xcpMaxBSPgm;
    }

    /**
     * @param xcpMaxBSPgm the xcpMaxBSPgm to set
     */
    public void setXcpMaxBSPgm(String xcpMaxBSPgm) {
        this.xcpMaxBSPgm = xcpMaxBSPgm;
    }

    /**
     * @return the xcpMinSTPgm
     */
    public String getXcpMinSTPgm() {
        return xcpMinSTPgm;
    }

    /**
     * @param xcpMinSTPgm the xcpMinSTPgm to set
     */
    public void setXcpMinSTPgm(String xcpMinSTPgm) {
        this.xcpMinSTPgm = xcpMinSTPgm;
    }

    /**
     * @return the xcpMasterBlockModePgmSupported
     */
    public boolean isXcpMasterBlockModePgmSupported() {
        return xcpMasterBlockModePgmSupported;
    }

    /**
     * @param xcpMasterBlockModePgmSupported the xcpMasterBlockModePgmSupported to set
     */
    public void setXcpMasterBlockModePgmSupported(boolean xcpMasterBlockModePgmSupported) {
        this.xcpMasterBlockModePgmSupported = xcpMasterBlockModePgmSupported;
    }
}
