/*
 * Builds the CAN or CAN FD transport part of the XCP A2L data from one XcpConnectionCfg entry of
 * the XCP configuration, and matches its PDU references against the CanIf configuration.
 * getTransportData picks the CAN or CAN FD path from connectionType. Each path sets the enabled
 * flag and the broadcast, master and slave CAN ids, then collects per-PDU Tx and Rx connection
 * info into one CanConnectionGroup. A CAN id is found by comparing an XCP PDU's reference value
 * with the reference value of each CanIf Rx or Tx PDU and taking the id of the matching entry. The
 * four ...Refvalue fields are scratch values that each method assigns before it compares them.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.CanConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.DAQListCan;
import eb.tresos.a2l.xcpif.internal.model.XcpCanRxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpCanTxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpOnCan;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.List;

/**
 * 
 *         Parses the XcpConnectCfg containers of either
 *         XcpConnectionOverCAN&CANFD and gets the required parameters.
 * 
 */

public class XCPCanTransformer extends AbstractXCPTransformer {

    /**
     * CanIf module configuration; its CanIfInitCfg entries are searched for the CAN ids of
     * matching PDUs.
     */
    private DCtxt canIfCtx;
    /**
     * These four fields hold only the last compared reference values, and each method writes them
     * before reading them, so no value carries meaning from one call to the next.
     */
    private String xcpRxPduRefvalue;
    private String canIfRxPduRefvalue;
    private String xcpTxPduRefvalue;
    private String canIfTxPduRefvalue;
    /**
     * Selection of XcpConnectionInterfaceType, which getTransportData compares with
     * XcpConstants.XCP_OVER_CAN and XCP_OVER_CANFD.
     */
    private String connectionType;

    /**
     * Constructor of the XCP Can Transformer class.
     * 
     * @param xcpCtx - XCP Module Configuration Data
     * @param canIfCtx - Can If Configuration Data
     */
    public XCPCanTransformer(DCtxt xcpCtx, DCtxt canIfCtx, DCtxt xcpConnConfig, String connectionType,
            A2LGeneratorPushEvent event) {
        // xcpGeneral and xcpConnConfig, used by the methods below, are not declared in this class
        // and come from the superclass.
        super(xcpCtx, xcpConnConfig, event);
        this.canIfCtx = canIfCtx;
        this.connectionType = connectionType;
    }

    /**
     * Method to get Transport data for the XCP Connection type "XCPonCANFD"
     * 
     * @param canData - Object to store XCP transport data
     */
    private void getXcpOnCanFDData(XcpOnCan canData) {
        // Follows the same sequence as getXcpOnCanData but uses the CAN FD enabled flag and the
        // CAN FD broadcast reference, and also sets the max-DLC flag.
        canData.setXcpOnCanFDEnabled(xcpGeneral.var.getBool("XcpOnCanFDEnabled"));
        CanConnectionGroup canConnectionGroupLstObj = new CanConnectionGroup();
        DCtxt xcpConnectionInterfaceTypeCtr = xcpConnConfig.ctr.get("XcpConnectionInterfaceType");
        // The broadcast PDU returned here is what getXcpCanIdMaster follows to find the master CAN
        // id, so this call has to come before it.
        DCtxt xcpRxPduRef =
                getXcpBroadcastPduReference(xcpConnectionInterfaceTypeCtr, canData, "XcpCanFdBroadcastPduRef");
        getXcpCanIdMaster(xcpConnConfig, xcpRxPduRef, canData);
        getXcpCanIdSlave(xcpConnConfig, canData);

        // Read from the interface-type container, the same one that holds the broadcast reference.
        boolean canFdMaxDlcRequired = xcpConnectionInterfaceTypeCtr.var.getBool("XcpCanFdMaxDlcRequired");
        canData.setCanFdMaxDlcRequired(canFdMaxDlcRequired);
        // Tx entries go into the group before Rx entries, and both lists come from this same
        // XcpConnectionCfg entry.
        getDaqListForTxPdu(xcpConnConfig, canConnectionGroupLstObj);
        getDaqListForRxPdu(xcpConnConfig, canConnectionGroupLstObj);
        canData.addCanConnectionGroupList(canConnectionGroupLstObj);
    }

    /**
     * Method to get Transport data for the XCP Connection type "XCPonCAN"
     * 
     * @param canData - Object to store XCP transport data
     */
    private void getXcpOnCanData(XcpOnCan canData) {
        // The enabled flag comes from the general XCP container and does not depend on this
        // connection entry.
        canData.setXcpOnCanEnabled(xcpGeneral.var.getBool("XcpOnCanEnabled"));

        // One group is built per connection: the two DAQ list calls fill it, and then it is
        // attached to canData.
        CanConnectionGroup canConnectionGroupLstObj = new CanConnectionGroup();
        DCtxt xcpConnectionInterfaceTypeCtr = xcpConnConfig.ctr.get("XcpConnectionInterfaceType");
        DCtxt xcpRxPduRef = getXcpBroadcastPduReference(xcpConnectionInterfaceTypeCtr, canData, "XcpBroadcastPduRef");
        getXcpCanIdMaster(xcpConnConfig, xcpRxPduRef, canData);
        getXcpCanIdSlave(xcpConnConfig, canData);
        getDaqListForTxPdu(xcpConnConfig, canConnectionGroupLstObj);
        getDaqListForRxPdu(xcpConnConfig, canConnectionGroupLstObj);
        canData.addCanConnectionGroupList(canConnectionGroupLstObj);
    }

    /**
     * Sets the slave CAN id from the CanIf Tx PDU that matches the Tx PDU
     * supporting RES/ERR CTOs.
     */
    private void getXcpCanIdSlave(DCtxt xcpConnectionconfig, XcpOnCan canData) {
        DCtxt xcpTxPduReference = null;
        DCtxt xcpTxPduConnectionInfoList = xcpConnectionconfig.get("XcpTxPduConnectionInfo");
        List<DCtxt> xcpTxPduConnectionInfoChildren = xcpTxPduConnectionInfoList.getChildren();
        // Each Tx connection info flagged for RES/ERR CTOs overwrites the reference, so with
        // several flagged entries the last one decides. With none, xcpTxPduReference stays null
        // and no slave id is set.
        for (DCtxt xcpTxPduConnectionInfoChld: xcpTxPduConnectionInfoChildren) {
            boolean xcpPduSupportForResErrCtoType = xcpTxPduConnectionInfoChld.var.getBool("XcpPduSupportForResErrCtoType");
            if (xcpPduSupportForResErrCtoType) {
                DCtxt xcpMapTxPdu2ConnectionRef =
                        xcpTxPduConnectionInfoChld.ref.getRef("XcpMapTxPdu2Connection");
                xcpTxPduReference = xcpMapTxPdu2ConnectionRef.ref.get("XcpTxPduRef");
                xcpTxPduRefvalue = xcpTxPduReference.var.getValue();
            }
        }
        DCtxt canIfInitCfg = canIfCtx.get("CanIfInitCfg");
        // Scans every CanIf Tx PDU of every init config, and each one whose reference value equals
        // the XCP Tx PDU's value sets the slave id, so the last match wins.
        for (DCtxt canIfInitCfgListVal: canIfInitCfg.getChildren()) {
            DCtxt canIfTxPduCfg = canIfInitCfgListVal.get("CanIfTxPduCfg");
            for (DCtxt canIfTxPduCfgLstVal: canIfTxPduCfg.getChildren()) {
                DCtxt canIfTxPduRef = canIfTxPduCfgLstVal.get("CanIfTxPduRef");
                if (canIfTxPduRef != null) {
                    canIfTxPduRefvalue = canIfTxPduRef.ref.getValue();
                    if ((xcpTxPduReference != null) && (xcpTxPduRefvalue.equals(canIfTxPduRefvalue))) {
                        String value = canIfTxPduCfgLstVal.var.getValue("CanIfTxPduCanId");
                        canData.setCanIdSlave(value);
                    }
                }
            }
        }
    }

    /**
     * Sets the broadcast CAN id and returns the referenced broadcast PDU.
     */
    private DCtxt getXcpBroadcastPduReference(DCtxt xcpConnectionInterfaceTypeCtr, XcpOnCan canData, String broadcastRef) {
        // Follows two references, from interface type to broadcast PDU and from that PDU to its
        // XcpMapRxPdu2Connection target, whose XcpRxPduId becomes the broadcast CAN id.
        DCtxt xcpConnectionBroadCastPduRef = xcpConnectionInterfaceTypeCtr.ref.getRef(broadcastRef);
        DCtxt xcpMapRxPdu2ConnectionRef =
                xcpConnectionBroadCastPduRef.ref.getRef("XcpMapRxPdu2Connection");
        DCtxt canIdBroadcast = xcpMapRxPdu2ConnectionRef.var.get("XcpRxPduId");
        canData.setCanIdBroadCast(canIdBroadcast.var.getValue());
        // Returned so that getXcpCanIdMaster can follow the same broadcast PDU.
        return xcpConnectionBroadCastPduRef.get();
    }

    /**
     * Sets the master CAN id from the CanIf Rx PDU that matches the Rx PDU
     * mapped to the broadcast PDU.
     */
    private void getXcpCanIdMaster(DCtxt xcpConnectionconfig, DCtxt xcpRxPduRef, XcpOnCan canData) {
        // A null broadcast PDU leaves the master id unset.
        if (xcpRxPduRef != null) {
            DCtxt xcpRxPduReference = null;
            DCtxt xcpRxPduConnectionInfoList = xcpConnectionconfig.get("XcpRxPduConnectionInfo");
            List<DCtxt> xcpRxPduConnectionInfoChildren = xcpRxPduConnectionInfoList.getChildren();
            if (xcpRxPduConnectionInfoChildren != null) {
                // The child entries only act as a gate. When at least one of them supports CMD
                // CTOs, the Rx PDU reference is read from the broadcast PDU's mapping rather than
                // from the child, so repeated matches give the same value.
                for (DCtxt xcpRxPduConnectionInfoChld: xcpRxPduConnectionInfoChildren) {
                    boolean xcpPduSupportForCmdCtoType =
                            xcpRxPduConnectionInfoChld.var.getBool("XcpPduSupportForCmdCtoType");
                    if (xcpPduSupportForCmdCtoType) {
                        DCtxt xcpMapRxPdu2ConnectionRef =
                                xcpRxPduRef.ref.getRef("XcpMapRxPdu2Connection");
                        xcpRxPduReference = xcpMapRxPdu2ConnectionRef.var.get("XcpRxPduRef");
                        // With no CMD CTO child, xcpRxPduReference stays null and the CanIf scan
                        // below sets nothing.
                        xcpRxPduRefvalue = xcpRxPduReference.var.getValue();
                    }
                }
            }
            DCtxt canIfInitCfg = canIfCtx.get("CanIfInitCfg");
            for (DCtxt canIfInitCfgListVal: canIfInitCfg.getChildren()) {
                DCtxt canIfRxPduCfg = canIfInitCfgListVal.get("CanIfRxPduCfg");
                if (canIfRxPduCfg != null) {
                    for (DCtxt canIfRxPduCfgLstVal: canIfRxPduCfg.getChildren()) {
                        DCtxt canIfRxPduRef = canIfRxPduCfgLstVal.get("CanIfRxPduRef");
                        if (canIfRxPduRef != null) {
                            canIfRxPduRefvalue = canIfRxPduRef.ref.getValue();
                            if ((xcpRxPduReference != null) && (canIfRxPduRefvalue.equals(xcpRxPduRefvalue))) {
                                // A configured CAN id range takes precedence and its lower CAN id
                                // becomes the master id. The single CanIfRxPduCanId is used only
                                // when no range container exists, so a PDU that has both reports
                                // the range's lower id.
                                if (canIfRxPduCfgLstVal.ctr.isExisting("CanIfRxPduCanIdRange")) {
                                    DCtxt canIfRxPduCanIdRange =
                                            canIfRxPduCfgLstVal.ctr.get("CanIfRxPduCanIdRange");
                                    canData.setCanIdMaster(canIfRxPduCanIdRange.var
                                            .getValue("CanIfRxPduCanIdRangeLowerCanId"));
                                }
                                if ((canIfRxPduCfgLstVal.var.isExisting("CanIfRxPduCanId"))
                                        && (!(canIfRxPduCfgLstVal.ctr.isExisting("CanIfRxPduCanIdRange")))) {
                                    canData.setCanIdMaster(canIfRxPduCfgLstVal.var.getValue("CanIfRxPduCanId"));
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Method to get DaqId for the corresponding Rx PDUs of XCPonCan&CANFD
     * 
     * @param xcpConnectionconfig
     * @param canConnectionGroupLstObj
     */
    private void getDaqListForRxPdu(DCtxt xcpConnectionconfig, CanConnectionGroup canConnectionGroupLstObj) {
        DCtxt xcpRxPduConnectionInfoList = xcpConnectionconfig.get("XcpRxPduConnectionInfo");
        for (DCtxt xcpRxPduConnectionInfoListVal: xcpRxPduConnectionInfoList.getChildren()) {
            // One info object and one DAQ list object are created per Rx connection info child and
            // added to the group in child order.
            XcpCanRxPduConnectionInfo xcpRxPduConnectionInfoObj = new XcpCanRxPduConnectionInfo();
            DAQListCan dAQListCanRxObj = new DAQListCan();

            xcpRxPduConnectionInfoObj
                    .setXcpPduSupportForCmdCtoType(xcpRxPduConnectionInfoListVal.var.getBool("XcpPduSupportForCmdCtoType"));
            // The STIM flag is copied only when XcpStimSupported exists and is true; otherwise the
            // info object keeps its default.
            if (xcpGeneral.isExisting("XcpStimSupported")
                    && xcpGeneral.get("XcpStimSupported").var.getBool()) {
                xcpRxPduConnectionInfoObj
                        .setXcpPduSupportForStimDtoType(xcpRxPduConnectionInfoListVal.var.getBool("XcpPduSupportForStimDtoType"));
            }
            xcpRxPduConnectionInfoObj
                    .setXcpPduSupportRxFromRxIndication(xcpRxPduConnectionInfoListVal.var.getBool("XcpPduSupportRxFromRxIndication"));
            DCtxt xcpMapRxPdu2ConnectionRef =
                    xcpRxPduConnectionInfoListVal.ref.getRef("XcpMapRxPdu2Connection");
            // Without dynamic com channels, neither the VARIABLE/FIXED marker nor the DAQ CAN id
            // is set for this PDU.
            if (xcpGeneral.isExisting("XcpSupportDynamicComChannels")
                    && xcpGeneral.get("XcpSupportDynamicComChannels").var.getBool()) {
                if (xcpRxPduConnectionInfoListVal.var.isExisting("XcpDefaultStateDynamicRxPDU")) {
                    xcpRxPduConnectionInfoObj.setXcpDefaultStateDynamicRxPDU(
                            xcpRxPduConnectionInfoListVal.var.getBool("XcpDefaultStateDynamicRxPDU"));
                }
                // If XcpDefaultStateDynamicRxPDU is absent, the info object's default state is
                // tested. A false state marks the PDU FIXED, and its CAN id is looked up through
                // the mapped Rx PDU.
                if (xcpRxPduConnectionInfoObj.isXcpDefaultStateDynamicRxPDU()) {
                    dAQListCanRxObj.setPduVarOrFix("VARIABLE");
                } else {
                    dAQListCanRxObj.setPduVarOrFix("FIXED");
                    if (xcpMapRxPdu2ConnectionRef != null) {
                        getDaqListCanID(dAQListCanRxObj, xcpMapRxPdu2ConnectionRef, "Rx");
                    }
                }
            }
            xcpRxPduConnectionInfoObj.setdAQListCanRx(dAQListCanRxObj);
            canConnectionGroupLstObj.addXcpCanRxPduConnectionInfo(xcpRxPduConnectionInfoObj);
        }
    }

    /**
     * Method to get DaqId for the corresponding Tx PDUs of XCPonCan&CANFD
     * 
     * @param xcpConnectionconfig
     * @param canConnectionGroupLstObj
     */
    private void getDaqListForTxPdu(DCtxt xcpConnectionconfig, CanConnectionGroup canConnectionGroupLstObj) {
        DCtxt xcpTxPduConnectionInfoList = xcpConnectionconfig.get("XcpTxPduConnectionInfo");
        for (DCtxt xcpTxPduConnectionInfoListVal: xcpTxPduConnectionInfoList.getChildren()) {
            XcpCanTxPduConnectionInfo xcpTxPduConnectionInfoObj = new XcpCanTxPduConnectionInfo();
            DAQListCan dAQListCanObj = new DAQListCan();

            xcpTxPduConnectionInfoObj
                    .setXcpPduSupportForResErrCtoType(xcpTxPduConnectionInfoListVal.var.getBool("XcpPduSupportForResErrCtoType"));
            xcpTxPduConnectionInfoObj
                    .setXcpPduSupportForEvServCtoType(xcpTxPduConnectionInfoListVal.var.getBool("XcpPduSupportForEvServCtoType"));
            // Unlike the Rx side, XcpDaqSupported here and XcpSupportDynamicComChannels below are
            // read with no isExisting check before them.
            if (xcpGeneral.get("XcpDaqSupported").var.getBool()) {
                xcpTxPduConnectionInfoObj
                        .setXcpPduSupportForDaqDtoType(xcpTxPduConnectionInfoListVal.var.getBool("XcpPduSupportForDaqDtoType"));
            }
            xcpTxPduConnectionInfoObj
                    .setXcpPduSupportTxFromTxConfirmation(xcpTxPduConnectionInfoListVal.var.getBool("XcpPduSupportTxFromTxConfirmation"));

            DCtxt xcpMapTxPdu2ConnectionRef =
                    xcpTxPduConnectionInfoListVal.ref.getRef("XcpMapTxPdu2Connection");
            if (xcpGeneral.get("XcpSupportDynamicComChannels").var.getBool()) {
                if (xcpTxPduConnectionInfoListVal.var.isExisting("XcpDefaultStateDynamicTxPDU")) {
                    xcpTxPduConnectionInfoObj
                            .setXcpDefaultStateDynamicTxPDU(xcpTxPduConnectionInfoListVal.var.getBool("XcpDefaultStateDynamicTxPDU"));
                }
                // Uses the same VARIABLE/FIXED choice as for Rx PDUs, and only a FIXED Tx PDU with
                // a mapping gets a DAQ CAN id.
                if (xcpTxPduConnectionInfoObj.isXcpDefaultStateDynamicTxPDU()) {
                    dAQListCanObj.setPduVarOrFix("VARIABLE");
                } else {
                    dAQListCanObj.setPduVarOrFix("FIXED");
                    if (xcpMapTxPdu2ConnectionRef != null) {
                        getDaqListCanID(dAQListCanObj, xcpMapTxPdu2ConnectionRef, "Tx");
                    }
                }
            }
            xcpTxPduConnectionInfoObj.setdAQListCanTx(dAQListCanObj);
            canConnectionGroupLstObj.addXcpCanTxPduConnectionInfo(xcpTxPduConnectionInfoObj);
        }
    }

    /**
     * Method to get the corresponding DaqListCan Id of the Rx,Tx PDUs for both
     * XcponCAn&XcponCanFD
     * 
     * @param dAQListCanObj
     * @param xcpMapPdu2ConnectionRef
     * @param pduDirection
     */
    private void getDaqListCanID(DAQListCan dAQListCanObj, DCtxt xcpMapPdu2ConnectionRef, String pduDirection) {
        DCtxt xcpPduRef = null;
        // The direction string selects which XCP reference is read and which CanIf PDU list is
        // searched.
        DCtxt canIfInitCfg = canIfCtx.get("CanIfInitCfg");
        // Any pduDirection other than "Rx" or "Tx" leaves dAQListCanObj unchanged.
        if (pduDirection.equals("Rx")) {
            xcpPduRef = xcpMapPdu2ConnectionRef.get("XcpRxPduRef");
            for (DCtxt canIfInitCfgListVal: canIfInitCfg.getChildren()) {
                DCtxt canIfRxPduCfg = canIfInitCfgListVal.get("CanIfRxPduCfg");
                for (DCtxt canIfRxPduCfgLst: canIfRxPduCfg.getChildren()) {
                    DCtxt canIfRxPduRef = canIfRxPduCfgLst.get("CanIfRxPduRef");
                    // Each CanIf Rx PDU with a matching reference value that has CanIfRxPduCanId
                    // overwrites the DAQ CAN id, so the last matching entry wins.
                    if (canIfRxPduRef != null && xcpPduRef != null) {
                        xcpRxPduRefvalue = xcpPduRef.ref.getValue();
                        canIfRxPduRefvalue = canIfRxPduRef.ref.getValue();
                        if (xcpRxPduRefvalue.equals(canIfRxPduRefvalue)) {
                            if (canIfRxPduCfgLst.var.isExisting("CanIfRxPduCanId")) {
                                DCtxt canId = canIfRxPduCfgLst.get("CanIfRxPduCanId");
                                dAQListCanObj.setDaqListCanId(canId.var.getValue());
                            }
                        }
                    }
                }
            }
        } else if (pduDirection.equals("Tx")) {
            xcpPduRef = xcpMapPdu2ConnectionRef.get("XcpTxPduRef");
            for (DCtxt canIfInitCfgListVal: canIfInitCfg.getChildren()) {
                DCtxt canIfTxPduCfg = canIfInitCfgListVal.get("CanIfTxPduCfg");
                for (DCtxt canIfTxPduCfgLst: canIfTxPduCfg.getChildren()) {
                    DCtxt canIfTxPduRef = canIfTxPduCfgLst.get("CanIfTxPduRef");
                    if (canIfTxPduRef != null && xcpPduRef != null) {
                        xcpTxPduRefvalue = xcpPduRef.ref.getValue();
                        canIfTxPduRefvalue = canIfTxPduRef.ref.getValue();
                        if (xcpTxPduRefvalue.equals(canIfTxPduRefvalue)) {
                            // The Tx branch reads CanIfTxPduCanId without the existence check that
                            // the Rx branch uses, and the last matching entry wins here too.
                            DCtxt canId = canIfTxPduCfgLst.get("CanIfTxPduCanId");
                            dAQListCanObj.setDaqListCanId(canId.var.getValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Method will return the transport data of the XcpOnCan&CanFD
     */
    @Override
    public XCPTransportData getTransportData() {
        // If connectionType matches neither constant, the XcpOnCan is returned with nothing set,
        // so this method does not return null.
        XcpOnCan canData = new XcpOnCan();
        if (XcpConstants.XCP_OVER_CAN.equals(connectionType)) {
            getXcpOnCanData(canData);
        }
        if (XcpConstants.XCP_OVER_CANFD.equals(connectionType)) {
            getXcpOnCanFDData(canData);
        }
        return canData;
    }

}
