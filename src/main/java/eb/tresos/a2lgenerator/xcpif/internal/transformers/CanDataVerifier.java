/*
 * Checks the CAN or CAN FD connection settings of an XCP configuration against the CanIf
 * configuration and returns the first problem found as an error or warning status.
 * verifyRequiredData walks a fixed chain: broadcast PDU reference, its Rx PDU mapping and id, then
 * the Rx connection info entries, then every CanIf init config's Rx and Tx PDU entries, then every
 * Rx and Tx connection info mapping. Any failed check returns right away, and null means every
 * check passed. The inherited verify runs these required checks first and reaches the optional
 * check, which always returns null, only when they return null.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

import java.util.List;

/**
 *
 * Class which verifies all the interface specific xcp data configured under CAN connection.
 */
public class CanDataVerifier extends AbstractDataVerifier {
    /**
     * 
     * Creates new CanDataVerifier instance
     * @param xcpCtx
     * @param canIfCtx
     * @param xcpConnConfig
     */
    public CanDataVerifier(DCtxt xcpCtx, DCtxt canIfCtx, DCtxt xcpConnConfig) {
        // The super constructor reads XcpGeneral from xcpCtx, so a null xcpCtx throws a
        // NullPointerException here.
        super(xcpCtx, xcpConnConfig);
        this.canIfCtx = canIfCtx;
    }

    /**
     * canIf attribute.
     */
    private DCtxt canIfCtx;

    /**
     * xcpMapRxPdu2ConnectionRef attribute
     */
    private DCtxt xcpMapRxPdu2ConnectionRef;

    @Override
    public A2lGenerationOperationStatus verifyRequiredData() {
        DCtxt xcpConnectionBroadCastPduRef = null;
        // The name of this choice container decides whether the CAN FD or the plain CAN broadcast
        // reference is used.
        DCtxt xcpConnectionInterfaceTypeCtr = xcpConnConfig.ctr.get("XcpConnectionInterfaceType");
        
        
        if (xcpConnectionInterfaceTypeCtr.ctr.getName().equals(XcpConstants.XCP_OVER_CANFD)) {
            // For CAN FD the reference is taken without the existence and validity checks applied
            // on the CAN path.
            xcpConnectionBroadCastPduRef = xcpConnectionInterfaceTypeCtr.ref.getRef("XcpCanFdBroadcastPduRef");
        }
        
        if (xcpConnectionInterfaceTypeCtr.ctr.getName().equals(XcpConstants.XCP_OVER_CAN) && (xcpConnectionInterfaceTypeCtr.ref.isExisting("XcpBroadcastPduRef") && xcpConnectionInterfaceTypeCtr.ref.isValidRef("XcpBroadcastPduRef"))) {
            xcpConnectionBroadCastPduRef = xcpConnectionInterfaceTypeCtr.ref.getRef("XcpBroadcastPduRef");
        }
        
        // Null when the interface type is neither CAN nor CAN FD, or when the CAN reference is
        // absent or invalid.
        if (nullCheck(xcpConnectionBroadCastPduRef)) {
            return getErrorStatus("XcpBroadcastPduRef");
        }
        if(xcpConnectionBroadCastPduRef.ref.isExisting("XcpMapRxPdu2Connection") && xcpConnectionBroadCastPduRef.ref.isValidRef("XcpMapRxPdu2Connection")){
             // Stored in a field; the later connection info pass checks it again.
             xcpMapRxPdu2ConnectionRef =  xcpConnectionBroadCastPduRef.ref.getRef("XcpMapRxPdu2Connection");
        }
        if (nullCheck(xcpMapRxPdu2ConnectionRef)) {
            return getErrorStatus("XcpMapRxPdu2Connection");
        }
        DCtxt canIdBroadcast = xcpMapRxPdu2ConnectionRef.var.get("XcpRxPduId");

        if (nullCheck(canIdBroadcast) || nullCheck(canIdBroadcast.var.getValue())) {
            // Returns a warning, but verify still stops here, since any non-null status ends
            // verification.
            return getWarningStatus("XcpRxPduId");
        }
        
        DCtxt rxPduReference = xcpConnectionBroadCastPduRef.get();
        if (nullCheck(rxPduReference)) {
            return getErrorStatus("xcpConnectionBroadCastPduRef");
        }

        DCtxt xcpRxPduConnectionInfoList = xcpConnConfig.get("XcpRxPduConnectionInfo");
        List<DCtxt> xcpRxPduConnectionInfoChildren = xcpRxPduConnectionInfoList.getChildren();
        // A null or empty list of Rx connection info entries skips all following checks and
        // returns the error below.
        if (xcpRxPduConnectionInfoChildren != null && !xcpRxPduConnectionInfoChildren.isEmpty()) {

            for (DCtxt xcpRxPduConnectionInfo : xcpRxPduConnectionInfoChildren) {
                boolean xcpPduSupportForCmdCtoType = xcpRxPduConnectionInfo.var.getBool("XcpPduSupportForCmdCtoType");
                // Only entries flagged for CMD/CTO are checked in this pass, and a missing mapping
                // or PDU reference gives only a warning.
                if (xcpPduSupportForCmdCtoType) {
                    DCtxt xcpMapRxPdu2ConnRef = xcpRxPduConnectionInfo.ref.getRef("XcpMapRxPdu2Connection");
                    if (nullCheck(xcpMapRxPdu2ConnRef)) {
                        return getWarningStatus("XcpMapRxPdu2Connection");
                    }

                    if (nullCheck(xcpMapRxPdu2ConnRef.var.getValue("XcpRxPduRef"))) {
                        return getWarningStatus("XcpRxPduRef");
                    }
                }

            }

            /**
             * checks related to canif implementations
             */
            {
                // The CanIf checks need canIfCtx; a null context is an error.
                if (nullCheck(canIfCtx)) {
                    return getErrorStatus("canIfCtx");
                }


                List<DCtxt> canIfRxPduCfgList = canIfCtx.get("CanIfInitCfg").getChildren();


                // Each child of CanIfInitCfg must hold both an Rx and a Tx PDU config container,
                // otherwise an error is returned.
                for (DCtxt canIfInitCfgListVal : canIfRxPduCfgList) {

                    DCtxt canIfRxPduCfg = canIfInitCfgListVal.get("CanIfRxPduCfg");

                    if (nullCheck(canIfRxPduCfg)) {
                        return getErrorStatus("CanIfRxPduCfg");
                    }

                    for (DCtxt canIfRxPduCfgLstVal : canIfRxPduCfg.getChildren()) {

                        // The container and its reference value are checked separately, and both
                        // failures report CanIfRxPduRef.
                        if (nullCheck(canIfRxPduCfgLstVal.get("CanIfRxPduRef"))) {
                            return getErrorStatus("CanIfRxPduRef");
                        }

                        if (nullCheck(canIfRxPduCfgLstVal.ref.getValue("CanIfRxPduRef"))) {
                            return getErrorStatus("CanIfRxPduRef");
                        }

                        // When a CAN id range exists, both bounds must be non-null and non-empty;
                        // otherwise a warning names the missing bound.
                        if (canIfRxPduCfgLstVal.ctr.isExisting("CanIfRxPduCanIdRange")) {

                            DCtxt canIfRxPduCanIdRange = canIfRxPduCfgLstVal.ctr.get("CanIfRxPduCanIdRange");
                            if (nullCheck(canIfRxPduCanIdRange.var.getValue("CanIfRxPduCanIdRangeLowerCanId"))
                                || canIfRxPduCanIdRange.var.getValue("CanIfRxPduCanIdRangeLowerCanId").isEmpty()) {
                                return getWarningStatus("CanIfRxPduCanIdRangeLowerCanId");
                            }
                            if (nullCheck(canIfRxPduCanIdRange.var.getValue("CanIfRxPduCanIdRangeUpperCanId"))
                                || canIfRxPduCanIdRange.var.getValue("CanIfRxPduCanIdRangeUpperCanId").isEmpty()) {
                                return getWarningStatus("CanIfRxPduCanIdRangeUpperCanId");
                            }
                        }
                        // A single CAN id is checked only when it exists; a missing one is
                        // accepted here.
                        if (canIfRxPduCfgLstVal.var.isExisting("CanIfRxPduCanId")) {
                            if (nullCheck(canIfRxPduCfgLstVal.var.getValue("CanIfRxPduCanId"))
                                || canIfRxPduCfgLstVal.var.getValue("CanIfRxPduCanId").isEmpty()) {
                                return getWarningStatus("CanIfRxPduCanId");
                            }

                        }

                    }

                    DCtxt canIfTxPduCfg = canIfInitCfgListVal.get("CanIfTxPduCfg");
                    if (nullCheck(canIfTxPduCfg)) {
                        return getErrorStatus("CanIfTxPduCfg");
                    }

                    for (DCtxt canIfTxPduCfgLstVal : canIfTxPduCfg.getChildren()) {
                        if (nullCheck(canIfTxPduCfgLstVal.get("CanIfTxPduRef"))) {
                            return getErrorStatus("CanIfTxPduRef");
                        }

                        if (nullCheck(canIfTxPduCfgLstVal.ref.getValue("CanIfTxPduRef"))) {
                            return getErrorStatus("CanIfTxPduRef");
                        }

                        // The Tx CAN id is only checked for null, not for an empty value as on the
                        // Rx side.
                        if (nullCheck(canIfTxPduCfgLstVal.var.getValue("CanIfTxPduCanId"))) {
                            return getErrorStatus("CanIfTxPduCanId");
                        }

                    }

                }

            }

            {
                /*checks : a) XcpRxpduConnectionInfo -> XcpMapRxPdu2Connection -> XcpRxPduRef
                 *               b)XcpTxpduConnectionInfo -> xcpTxpduConnectionRef -> xcpTxPduRef
                 */

                List<DCtxt> xcpRxPduConnectionInfoChildrenLst = xcpConnConfig.get("XcpRxPduConnectionInfo").getChildren();

                // Unlike the earlier pass, every Rx entry is checked whatever its CMD/CTO flag,
                // and a missing mapping or PDU reference is an error.
                for (DCtxt xcpRxPduConnectionInfoListVal : xcpRxPduConnectionInfoChildrenLst) {

                    if (nullCheck(xcpMapRxPdu2ConnectionRef)) {
                        return getErrorStatus("XcpMapRxPdu2Connection");
                    }
                    DCtxt xcpMapRxPdu2ConnRef = xcpRxPduConnectionInfoListVal.ref.getRef("XcpMapRxPdu2Connection");
                    if (nullCheck(xcpMapRxPdu2ConnRef)) {
                        return getErrorStatus("XcpMapRxPdu2Connection");
                    } else {
                        if (nullCheck(xcpMapRxPdu2ConnRef.get("XcpRxPduRef"))) {
                            return getErrorStatus("XcpRxPduRef");
                        }
                    }
                }
                List<DCtxt> xcpTxPduConnectionInfoChildrenLst = xcpConnConfig.get("XcpTxPduConnectionInfo").getChildren();
                // Each Tx entry needs a mapping (error if missing), and that mapping needs an
                // XcpTxPduRef (warning if missing).
                for (DCtxt xcpTxPduConnectionInfoListVal : xcpTxPduConnectionInfoChildrenLst) {
                    DCtxt xcpMapTxPdu2ConnRef = xcpTxPduConnectionInfoListVal.ref.getRef("XcpMapTxPdu2Connection");
                    if (nullCheck(xcpMapTxPdu2ConnRef)) {
                        return getErrorStatus("XcpMapTxPdu2Connection");
                    } else {
                        if (nullCheck(xcpMapTxPdu2ConnRef.get("XcpTxPduRef"))) {
                            return getWarningStatus("XcpTxPduRef");
                        }
                    }
                }
            }


            // Null signals that all required data is present, letting verify go on to the optional
            // check.
            return null;

        } else {
            return getErrorStatus("XcpRxPduConnectionInfo");
        }

    }

    @Override
    public A2lGenerationOperationStatus verifyOptionalData() {
        // No optional checks exist for CAN, so verify returns null whenever the required checks
        // pass.
        return null;
    }

}
