package eb.tresos.a2l.xcpif.internal.model;

import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * XCP on CAN transport parameters
 */
public class XcpOnCan extends XCPTransportData {

    /**
     * CAN identifiers and baud rate are strings, so their format is not checked here; each stays
     * null until set.
     */
    private String canIdBroadCast;

    /**
     * CAN identifier for command/data transfer from master to slave
     */
    private String canIdMaster;

    /**
     * CAN identifier for command/data transfer from slave to master
     */
    private String canIdSlave;

    /**
     * Defines if Max DLC is required for CAN FD frame Transfers
     * bool
     */
    private boolean canFdMaxDlcRequired;

    /**
     * Baud rate of the CAN controller
     */
    private String canControllerBaudRate;

    /**
     * Both enable flags default to false and are independent; nothing here forces the FD flag off
     * when CAN is off.
     */
    private boolean xcpOnCanEnabled;

    private boolean xcpOnCanFDEnabled;

    /**
     * Created empty so getCanConnectionGroupList never returns null.
     */
    private Collection<CanConnectionGroup> canConnectionGroupList = new ArrayList<>();

    public String getCanIdBroadCast() {
        return canIdBroadCast;
    }

    public void setCanIdBroadCast(String canIdBroadCast) {
        this.canIdBroadCast = canIdBroadCast;
    }

    public String getCanIdMaster() {
        return canIdMaster;
    }

    public void setCanIdMaster(String canIdMaster) {
        this.canIdMaster = canIdMaster;
    }

    public String getCanIdSlave() {
        return canIdSlave;
    }

    public void setCanIdSlave(String canIdSlave) {
        this.canIdSlave = canIdSlave;
    }

    public String getCanControllerBaudRate() {
        return canControllerBaudRate;
    }

    public void setCanControllerBaudRate(String canControllerBaudRate) {
        this.canControllerBaudRate = canControllerBaudRate;
    }

    public void setXcpOnCanEnabled(boolean xcpOnCanEnabled) {
        this.xcpOnCanEnabled = xcpOnCanEnabled;

    }

    public boolean isXcpOnCanEnabled() {
        return this.xcpOnCanEnabled;
    }

    /**
     * Returns the live list, so additions through it change this object just as
     * addCanConnectionGroupList does.
     */
    public Collection<CanConnectionGroup> getCanConnectionGroupList() {
        return canConnectionGroupList;
    }

    /**
     * Appends in call order; ArrayList keeps null and duplicate entries.
     */
    public void addCanConnectionGroupList(CanConnectionGroup canConnectionGroupLstVal) {
        this.canConnectionGroupList.add(canConnectionGroupLstVal);
    }

    /**
     * @return the xcpOnCanFDEnabled
     */
    public boolean isXcpOnCanFDEnabled() {
        return xcpOnCanFDEnabled;
    }

    /**
     * @param xcpOnCanFDEnabled the xcpOnCanFDEnabled to set
     */
    public void setXcpOnCanFDEnabled(boolean xcpOnCanFDEnabled) {
        this.xcpOnCanFDEnabled = xcpOnCanFDEnabled;
    }

    /**
     * @return the canFdMaxDlcRequired
     */
    public boolean isCanFdMaxDlcRequired() {
        return canFdMaxDlcRequired;
    }

    /**
     * @param canFdMaxDlcRequired the canFdMaxDlcRequired to set
     */
    public void setCanFdMaxDlcRequired(boolean canFdMaxDlcRequired) {
        this.canFdMaxDlcRequired = canFdMaxDlcRequired;
    }
}
