package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * This Class is responsible data verification of FlexRay related parameters
 */
public class FlexrayDataVerifier extends AbstractDataVerifier {

    public FlexrayDataVerifier(DCtxt xcpCtx, DCtxt xcpConnConfig) {
        super(xcpCtx, xcpConnConfig);
    }

    /**
     * The XCP on FlexRay block needs the node address, a known header alignment, and buffers that
     * each have a number, an LPDU id with a slot id and a valid Tx or Rx connection info
     * reference; one of them must carry CMD and another one RES_ERR packets. The first gap found
     * is returned as an error.
     */
    @Override
    public A2lGenerationOperationStatus verifyRequiredData() {
        DCtxt flexRay = xcpConnConfig.ctr.get(XcpConstants.XCPCONNECTION_INTERFACE_TYPE);
        if (nullCheck(flexRay.var.getValue(XCPFlexRayTransformer.XCPFLX_NODE_ADDRESS))) {
            return getErrorStatus(XCPFlexRayTransformer.XCPFLX_NODE_ADDRESS);
        }
        if (!XCPFlexRayTransformer.HEADERS.containsKey(flexRay.var.getValue(XcpConstants.XCPFLX_HEADER_ALIGNMENT))) {
            return getErrorStatus(XcpConstants.XCPFLX_HEADER_ALIGNMENT);
        }
        DCtxt bufferCfgList = flexRay.get(XcpConstants.XCPFLEXRAY_BUFFERCFG);
        if (nullCheck(bufferCfgList)) {
            return getErrorStatus(XcpConstants.XCPFLEXRAY_BUFFERCFG);
        }
        boolean cmdBuffer = false;
        boolean resErrBuffer = false;
        for (DCtxt bufferCfg : bufferCfgList.getChildren()) {
            if (nullCheck(bufferCfg.var.getValue(XcpConstants.FLX_BUFCFG))) {
                return getErrorStatus(XcpConstants.FLX_BUFCFG);
            }
            DCtxt lpduId = bufferCfg.ctr.get(XcpConstants.LPDU_IDCFG);
            if (nullCheck(lpduId) || nullCheck(lpduId.var.getValue("FLX_SLOT_ID"))) {
                return getErrorStatus(XcpConstants.LPDU_IDCFG);
            }
            DCtxt rxInfo = bufferCfg.ref.getRef(XcpConstants.XCPFLX_RXCONNECTION_INFOREF);
            DCtxt txInfo = bufferCfg.ref.getRef(XcpConstants.XCPFLX_TXCONNECTION_INFOREF);
            if (nullCheck(rxInfo) && nullCheck(txInfo)) {
                return getErrorStatus(XcpConstants.XCPFLX_RXCONNECTION_INFOREF);
            }
            // A buffer counts for one of the two initial buffers only, as in the transformer.
            if (!cmdBuffer && !nullCheck(rxInfo) && rxInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_CMDC_TO_TYPE)) {
                cmdBuffer = true;
            } else if (!nullCheck(txInfo) && txInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_RESERRC_TO_TYPE)) {
                resErrBuffer = true;
            }
        }
        if (!cmdBuffer) {
            return getErrorStatus(XcpConstants.XCPPDU_SUPPORT_FOR_CMDC_TO_TYPE);
        }
        if (!resErrBuffer) {
            return getErrorStatus(XcpConstants.XCPPDU_SUPPORT_FOR_RESERRC_TO_TYPE);
        }
        return null;
    }

    /**
     * A missing initial maximum message length only takes MAX_FLX_LEN_BUF off the buffers; the
     * transformer warns of it, so the connection is kept.
     */
    @Override
    public A2lGenerationOperationStatus verifyOptionalData() {
        return null;
    }
}
