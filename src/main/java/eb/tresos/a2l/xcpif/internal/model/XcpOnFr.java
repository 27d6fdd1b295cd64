package eb.tresos.a2l.xcpif.internal.model;

import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * XCP on FlexRay transport parameters.
 * */

public class XcpOnFr extends XCPTransportData {

    /**
     * Defaults to false until setFlexEnabled is called.
     */
    private boolean isFlexEnabled;

    /**
     * Default used when no setter runs; kept as hex text, as is t1FLX.
     */
    private String version = "0x0100";
    /**
     * naxID, alignment, maxMsgLengthInitial, xcpConnectionID and headerCmd stay null until set.
     */
    private String naxID;
    private String alignment;
    /**
     * Defaults to false until setMultipleMsgAllowed is called.
     */
    private boolean multipleMsgAllowed;
    private String maxMsgLengthInitial;
    private String xcpConnectionID;
    private String t1FLX = "0x0019";
    /**
     * Empty rather than null, so callers can append or compare these two without a null check.
     */
    private String fibexfileName = "";
    private String clusterID = "";
    private String headerCmd;
    /**
     * initial command buffers
     */
    private Collection<FlexRayPacketData> initCmdBuf = new ArrayList<>();
    /**
     * initial response/error buffers
     */
    private Collection<FlexRayPacketData> initResErrBuf = new ArrayList<>();
    /**
     * pool buffers
     */
    private Collection<FlexRayPacketData> poolBuff = new ArrayList<>();

    /**
     *
     * @return the collection of initial command {@link FlexRayPacketData}
     */
    public Collection<FlexRayPacketData> getInitialCmdBuf() {
        // Returns the live collection; changes made through it affect this object.
        return initCmdBuf;
    }

    /**
     * adds an initial command buffer to the
     * collection of {@link FlexRayPacketData}
     * @param data
     */
    public void addInitialCmd(FlexRayPacketData data) {
        // Appends in call order; null and duplicate entries are kept.
        this.initCmdBuf.add(data);
    }

    /**
     *
     * @return the collection of response error buffers
     */
    public Collection<FlexRayPacketData> getInitialResErrBuf() {
        return initResErrBuf;
    }

    /**
     * adds a response error buffer to the
     * collection of {@link FlexRayPacketData}
     * @param data
     */
    public void addInitialResErr(FlexRayPacketData data) {
        // Appends in call order, separate from the command and pool buffers.
        this.initResErrBuf.add(data);
    }

    /**
     *
     * @return the collection of pool buffer data
     */
    public Collection<FlexRayPacketData> getPoolBuffer() {
        // Live collection, like the other two buffer getters; the three buffers are distinct
        // lists.
        return poolBuff;
    }

    /**
     * adds a pool buffer to the
     * collection of {@link FlexRayPacketData}
     * @param data
     */
    public void addPoolBuffer(FlexRayPacketData data) {
        this.poolBuff.add(data);
    }

    /**
     * @return the isFlexEnabled
     */
    public boolean isFlexEnabled() {
        return isFlexEnabled;
    }

    /**
     * @param isFlexEnabled the isFlexEnabled to set
     */
    public void setFlexEnabled(boolean isFlexEnabled) {
        this.isFlexEnabled = isFlexEnabled;
    }

    /**
     * @return the headerCmd
     */
    public String getHeaderCmd() {
        return headerCmd;
    }

    /**
     * @param headerCmd the headerCmd to set
     */
    public void setHeaderCmd(String headerCmd) {
        this.headerCmd = headerCmd;
    }

    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }

    /**
     * @param flxRayVersion the version to set
     */
    public void setVersion(String flxRayVersion) {
        // Replaces the default version; passing null leaves getVersion returning null.
        this.version = flxRayVersion;
    }

    /**
     * @return the naxID
     */
    public String getNaxID() {
        return naxID;
    }

    /**
     * @param naxID the naxID to set
     */
    public void setNaxID(String naxID) {
        this.naxID = naxID;
    }

    /**
     * @return the alignment
     */
    public String getAlignment() {
        return alignment;
    }

    /**
     * @param alignment the alignment to set
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * @return the multipleMsgAllowed
     */
    public boolean isMultipleMsgAllowed() {
        return multipleMsgAllowed;
    }

    /**
     * @param multipleMsgAllowed the multipleMsgAllowed to set
     */
    public void setMultipleMsgAllowed(boolean multipleMsgAllowed) {
        this.multipleMsgAllowed = multipleMsgAllowed;
    }

    /**
     * @return the maxMsgLengthInitial
     */
    public String getMaxMsgLengthInitial() {
        return maxMsgLengthInitial;
    }

    /**
     * @param maxMsgLengthInitial the maxMsgLengthInitial to set
     */
    public void setMaxMsgLengthInitial(String maxMsgLengthInitial) {
        this.maxMsgLengthInitial = maxMsgLengthInitial;
    }

    /**
     * @return the xcpConnectionID
     */
    public String getXcpConnectionID() {
        return xcpConnectionID;
    }

    /**
     * @param xcpConnectionID the xcpConnectionID to set
     */
    public void setXcpConnectionID(String xcpConnectionID) {
        this.xcpConnectionID = xcpConnectionID;
    }

    /**
     * @return the t1FLX
     */
    public String getT1FLX() {
        return t1FLX;
    }

    /**
     * @param t1flx the t1FLX to set
     */
    public void setT1FLX(String t1flx) {
        // Replaces the default; null is stored as given.
        t1FLX = t1flx;
    }

    /**
     * @return the fibexfileName
     */
    public String getFibexfileName() {
        return fibexfileName;
    }

    /**
     * @param fibexfile the fibexfileName to set
     */
    public void setFibexfileName(String fibexfile) {
        // A null argument replaces the empty-string default, so getFibexfileName may then return
        // null.
        this.fibexfileName = fibexfile;
    }

    /**
     * @return the clusterID
     */
    public String getClusterID() {
        return clusterID;
    }

    /**
     * @param clusterID the clusterID to set
     */
    public void setClusterID(String clusterID) {
        // As with the file name, null replaces the empty-string default.
        this.clusterID = clusterID;
    }


}
