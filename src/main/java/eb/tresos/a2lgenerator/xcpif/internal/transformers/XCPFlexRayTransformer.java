package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.FlexRayPacketData;
import eb.tresos.a2l.xcpif.internal.model.XcpOnFr;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Map;

/**
 * Parses the XcpConnectionOverFlexRay container of an XcpConnectionCfg into an XcpOnFr.
 */
public class XCPFlexRayTransformer extends AbstractXCPTransformer {

    /**
     * The node address (NAX) of the slave in the FlexRay connection.
     */
    static final String XCPFLX_NODE_ADDRESS = "XcpFlxNodeAddress";

    /**
     * For each header alignment, the XCP on FlexRay header without and with the length byte that
     * packing several messages in one frame needs.
     */
    static final Map<String, String[]> HEADERS = Map.of(
            "PACKET_ALIGNMENT_8", new String[] {"HEADER_NAX", "HEADER_NAX_LEN"},
            "PACKET_ALIGNMENT_16", new String[] {"HEADER_NAX_FILL", "HEADER_NAX_LEN"},
            "PACKET_ALIGNMENT_32", new String[] {"HEADER_NAX_FILL3", "HEADER_NAX_FILL2_LEN"});

    public XCPFlexRayTransformer(DCtxt xcpCtx, DCtxt xcpConnConfig, A2LGeneratorPushEvent event) {
        super(xcpCtx, xcpConnConfig, event);
    }

    /**
     * The first buffer that carries CMD packets is the initial command buffer, the first other
     * buffer that carries RES_ERR packets the initial response/error buffer; the others are pool
     * buffers.
     */
    @Override
    public XCPTransportData getTransportData() {
        XcpOnFr flxData = new XcpOnFr();
        DCtxt flexRay = xcpConnConfig.ctr.get(XcpConstants.XCPCONNECTION_INTERFACE_TYPE);

        flxData.setFlexEnabled(xcpGeneral.var.getBool(XcpConstants.XCPONFLEXRAY_ENABLED));
        flxData.setNaxID(flexRay.var.getValue(XCPFLX_NODE_ADDRESS));
        String alignment = flexRay.var.getValue(XcpConstants.XCPFLX_HEADER_ALIGNMENT);
        boolean multipleMsgAllowed = flexRay.var.getBool(XcpConstants.XCPPACK_MULTI_MSG_IN_ONE_FLEXRAYFRAME);
        flxData.setAlignment(alignment);
        flxData.setMultipleMsgAllowed(multipleMsgAllowed);
        flxData.setHeaderCmd(HEADERS.get(alignment)[multipleMsgAllowed ? 1 : 0]);
        flxData.setMaxMsgLengthInitial(flexRay.var.getValue(XcpConstants.XCPMAX_FLEX_MSG_LENGTHINIT));
        // Without it the buffers carry no MAX_FLX_LEN_BUF.
        if (flxData.getMaxMsgLengthInitial() == null) {
            event.addMessage(A2lGenerationOperationStatus.A2L_GEN_WARN_OPTIONAL_XCP_PARAMETER(
                    XcpConstants.XCPMAX_FLEX_MSG_LENGTHINIT));
        }

        for (DCtxt bufferCfg : flexRay.get(XcpConstants.XCPFLEXRAY_BUFFERCFG).getChildren()) {
            FlexRayPacketData buffer = getBuffer(bufferCfg);
            if (buffer.isCmd() && flxData.getInitialCmdBuf().isEmpty()) {
                flxData.addInitialCmd(buffer);
            } else if (buffer.isResErr() && flxData.getInitialResErrBuf().isEmpty()) {
                flxData.addInitialResErr(buffer);
            } else {
                flxData.addPoolBuffer(buffer);
            }
        }
        return flxData;
    }

    /**
     * Reads the buffer number, the LPDU id and, from the referenced Rx and Tx connection infos,
     * the packets of one buffer.
     */
    private FlexRayPacketData getBuffer(DCtxt bufferCfg) {
        FlexRayPacketData buffer = new FlexRayPacketData();
        buffer.setBufferId(bufferCfg.var.getValue(XcpConstants.FLX_BUFCFG));
        DCtxt lpduId = bufferCfg.ctr.get(XcpConstants.LPDU_IDCFG);
        buffer.setSlotId(lpduId.var.getValue("FLX_SLOT_ID"));
        buffer.setOffset(lpduId.var.getValue("OFFSET"));
        buffer.setCycleRepetition(lpduId.var.getValue("CYCLE_REPETITION"));
        buffer.setChannel(lpduId.var.getValue("CHANNEL"));

        DCtxt rxInfo = bufferCfg.ref.getRef(XcpConstants.XCPFLX_RXCONNECTION_INFOREF);
        if (rxInfo != null) {
            buffer.setCmd(rxInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_CMDC_TO_TYPE));
            buffer.setStim(rxInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_STIMD_TO_TYPE));
        }
        DCtxt txInfo = bufferCfg.ref.getRef(XcpConstants.XCPFLX_TXCONNECTION_INFOREF);
        if (txInfo != null) {
            buffer.setResErr(txInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_RESERRC_TO_TYPE));
            buffer.setEvServ(txInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_EVSERVC_TO_TYPE));
            buffer.setDaq(txInfo.var.getBool(XcpConstants.XCPPDU_SUPPORT_FOR_DAQD_TO_TYPE));
        }
        return buffer;
    }
}
