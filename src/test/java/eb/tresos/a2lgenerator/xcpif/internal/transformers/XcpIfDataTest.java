/*
 * Builds the XCP IF_DATA of the xcp test configuration by running XCPConfigProvider on a fresh
 * A2LModule and renders it with XCP_v2_0_IF_DATAWriter. It then checks the text of each protocol,
 * DAQ and transport block and the messages of each run. run copies the project with the given
 * replacements, fills the module and appends the event's messages to a list that only grows within
 * a test. Because JUnit makes a new instance for each test, that list starts empty in every test.
 * ifData renders run's module, and block cuts one named block, including its end marker, out of
 * the text.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.xcpif.internal.model.IFDataXcp;
import eb.tresos.a2lgenerator.TestProjects;
import eb.tresos.a2lgenerator.generated.writers.XCP_v2_0_IF_DATAWriter;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;
import eb.tresos.a2lgenerator.wizard.UserOptions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The XCP IF_DATA of the configuration in src/test/resources/xcp (a CAN, a CAN FD, an Ethernet
 * and a FlexRay connection), built by XCPConfigProvider and written by XCP_v2_0_IF_DATAWriter as
 * A2LPushOperation joins them.
 */
class XcpIfDataTest {

    /**
     * Each run loads its project into a new folder below this directory, and the event's output
     * folder is this directory itself.
     */
    @TempDir
    Path temp;

    /** The messages of the last run, each as code and text. */
    private final List<String> messages = new ArrayList<>();

    /**
     * Runs XCPConfigProvider on the configuration, with each given text replaced by the one after
     * it.
     */
    private A2LModule run(String... replacements) throws IOException {
        // Only the xcp folder is loaded, and the BSW option is off, since just the IF_DATA
        // matters.
        String project = TestProjects.load(temp, new String[] {"xcp"}, replacements);
        A2LGeneratorPushEvent event = new A2LGeneratorPushEvent(project, temp.toFile(),
                new UserOptions(true, false, false, false));
        A2LModule module = A2LModule.createDefaultInstance(project, "");
        // Fills the module's IF_DATA and reports gaps found by the verifiers on the event.
        new XCPConfigProvider(event).run(module);
        // Appended, not replaced, so a test with two runs sees the messages of both unless it
        // clears the list.
        messages.addAll(TestProjects.messages(event));
        return module;
    }

    private String ifData(String... replacements) throws IOException {
        return new XCP_v2_0_IF_DATAWriter().generate(run(replacements));
    }

    /** The text of the first block of that name, from its /begin to its /end. */
    private static String block(String text, String name) {
        // \b keeps a name from matching a longer one. For example, "DAQ" does not find "/begin
        // DAQ_LIST", because the underscore counts as a word character.
        Matcher begin = Pattern.compile("/begin " + name + "\\b").matcher(text);
        assertTrue(begin.find(), name + " missing in " + text);
        // \s+ lets the end marker have several spaces, as the writer writes "/end  XCP_ON_CAN".
        Matcher end = Pattern.compile("/end\\s+" + name + "\\b").matcher(text);
        // The search starts at the found /begin, so the first /end after it is used, not one of an
        // earlier block.
        end.find(begin.start());
        // The end marker is part of the result, so nested blocks can be searched in it again.
        return text.substring(begin.start(), end.end());
    }

    @Test
    void ifDataCoreCarriesProtocolLayerDaqAndPgmFromXcpGeneral() throws IOException {
        String text = ifData();

        assertTrue(messages.isEmpty(), messages.toString());
        String protocolLayer = block(text, "PROTOCOL_LAYER");
        assertTrue(protocolLayer.contains("0x0200\n    50\n    50\n    50\n    50\n    50\n    50\n    250\n"
                + "    8\n    8\n    BYTE_ORDER_MSB_FIRST\n    ADDRESS_GRANULARITY_WORD"), protocolLayer);
        assertTrue(protocolLayer.contains("OPTIONAL_CMD PROGRAM_START"));
        assertTrue(protocolLayer.contains("OPTIONAL_CMD CLEAR_DAQ_LIST"));
        assertTrue(protocolLayer.contains("OPTIONAL_CMD GET_SEED"));
        assertFalse(protocolLayer.contains("ALLOC_DAQ"));
        assertFalse(protocolLayer.contains("SHORT_DOWNLOAD"));
        assertTrue(protocolLayer.contains("SLAVE\n            MASTER\n                16\n                1"));

        String daq = block(text, "DAQ");
        assertTrue(daq.contains("STATIC /* DAQ_CONFIG_TYPE */ \n    0 /* MAX_DAQ */  \n    1 /* MAX_EVENT_CHANNEL */"), daq);
        assertTrue(daq.contains("IDENTIFICATION_FIELD_TYPE_ABSOLUTE"));
        assertTrue(daq.contains("OVERLOAD_INDICATION_EVENT"));
        assertTrue(daq.contains("1  /* XcpTimestampTicks */"));
        assertTrue(daq.contains("SIZE_WORD   /* TimeStampType */"));
        assertTrue(daq.contains("DAQ_LIST_TYPE DAQ  /* XcpDaqListType */\n    MAX_ODT 2 /* XcpMaxOdt */"
                + "\n    MAX_ODT_ENTRIES 4 /* XcpMaxOdtEntries */"), daq);
        assertTrue(daq.contains("ODT_ENTRY  0     0x20001000  0x00  4  0"));
        assertTrue(daq.contains("\"Event_10ms\" /* name */"));
        assertTrue(daq.contains("10 /* EVENT_CHANNEL_TIME_CYCLE */ \n    6 /* EVENT_CHANNEL_TIME_UNIT */"));
        assertTrue(text.contains("/begin PGM\n  PGM_MODE_ABSOLUTE_AND_FUNCTIONAL\n  8\n  /end PGM"));
    }

    @Test
    void canConnectionTakesItsIdsFromCanIf() throws IOException {
        String can = block(ifData(), "XCP_ON_CAN");

        assertTrue(can.contains("CAN_ID_BROADCAST 1793"), can);
        assertTrue(can.contains("CAN_ID_MASTER    1792"));
        assertTrue(can.contains("CAN_ID_SLAVE      1794"));
        assertTrue(can.contains("VARIABLE"));
        assertTrue(can.contains("FIXED          0x700 /* for DAQ CAN ID */"));
        assertFalse(can.contains("MAX_DLC_REQUIRED"));
    }

    @Test
    void canFdConnectionTakesTheMasterIdFromTheIdRange() throws IOException {
        String text = ifData();
        // The CAN FD connection writes a second XCP_ON_CAN block. Starting one character after the
        // first block's end drops that block's /begin, so the next match is the CAN FD block.
        String canFd = block(text.substring(text.indexOf("/end  XCP_ON_CAN") + 1), "XCP_ON_CAN");

        assertTrue(canFd.contains("CAN_ID_BROADCAST 1809"), canFd);
        assertTrue(canFd.contains("CAN_ID_MASTER    1808"));
        assertTrue(canFd.contains("CAN_ID_SLAVE      1810"));
        assertTrue(canFd.contains("MAX_DLC_REQUIRED"));
        assertTrue(canFd.contains("0x712 /* for DAQ CAN ID */"));
    }

    @Test
    void ethernetConnectionTakesEachSocketConnectionOfSoAd() throws IOException {
        String text = ifData();

        assertTrue(block(text, "XCP_ON_TCP_IP").contains("5555 /*  Port */\n    ADDRESS \"192.0.2.10\""));
        assertTrue(block(text, "XCP_ON_UDP_IP").contains("5556 /* Port */\n    ADDRESS \"192.0.2.11\""));
    }

    @Test
    void flexRayConnectionHasItsInitialAndPoolBuffers() throws IOException {
        String flx = block(ifData(), "XCP_ON_FLX");

        // The alignment PACKET_ALIGNMENT_16 with several messages allowed per frame selects the
        // second header of XCPFlexRayTransformer.HEADERS, HEADER_NAX_LEN.
        assertTrue(flx.contains("5 /* NAX */\n    HEADER_NAX_LEN /* header */\n    PACKET_ALIGNMENT_16"), flx);
        // Buffer 1 is the initial command buffer, and its MAX_FLX_LEN_BUF of 42 comes from
        // XcpMaxFlexMsgLengthInit.
        assertTrue(flx.contains("/begin INITIAL_CMD_BUFFER\n        1 /* FLX_BUF */\n        MAX_FLX_LEN_BUF FIXED 42"
                + "\n        /begin LPDU_ID\n            FLX_SLOT_ID FIXED 31\n            OFFSET FIXED 0"
                + "\n            CYCLE_REPETITION FIXED 1\n            CHANNEL FIXED A"));
        assertTrue(flx.contains("CMD FIXED\n            RES_ERR NOT_ALLOWED"));
        String resErr = block(flx, "INITIAL_RES_ERR_BUFFER");
        assertTrue(resErr.contains("RES_ERR FIXED\n            EV_SERV FIXED\n            DAQ NOT_ALLOWED"), resErr);
        String pool = block(flx, "POOL_BUFFER");
        assertTrue(pool.contains("3 /* FLX_BUF */"), pool);
        assertTrue(pool.contains("CHANNEL FIXED B"));
        assertTrue(pool.contains("DAQ FIXED"));

        // Without the initial maximum message length the buffers stay, without MAX_FLX_LEN_BUF.
        flx = block(ifData("<var name=\"XcpMaxFlexMsgLengthInit\" value=\"42\"/>", ""), "XCP_ON_FLX");
        assertEquals(List.of("A2L_18 The optional XCP parameter XcpMaxFlexMsgLengthInit is missing"), messages);
        assertTrue(flx.contains("/begin INITIAL_CMD_BUFFER\n        1 /* FLX_BUF */\n        /begin LPDU_ID"), flx);
        assertFalse(flx.contains("MAX_FLX_LEN_BUF"));
    }

    @Test
    void dynamicDaqWithLargeCtoAddsAllocationAndShortDownload() throws IOException {
        // Both replacements together, a dynamic DAQ and a MaxCto of 16 instead of 8, switch the
        // optional commands. ALLOC_DAQ and SHORT_DOWNLOAD appear and CLEAR_DAQ_LIST disappears.
        String text = ifData("DAQ_STATIC", "DAQ_DYNAMIC", "\"XcpMaxCto\" value=\"8\"", "\"XcpMaxCto\" value=\"16\"");

        assertTrue(text.contains("OPTIONAL_CMD ALLOC_DAQ"));
        assertTrue(text.contains("OPTIONAL_CMD SHORT_DOWNLOAD"));
        assertFalse(text.contains("CLEAR_DAQ_LIST"));
        assertTrue(text.contains("DYNAMIC /* DAQ_CONFIG_TYPE */ \n    2 /* MAX_DAQ */"));
    }

    @Test
    void disabledInterfaceGetsNoBlockAndNoMessage() throws IOException {
        // A disabled FlexRay interface is dropped silently: no warning, and the other connections
        // stay.
        String text = ifData("\"XcpOnFlexRayEnabled\" value=\"true\"", "\"XcpOnFlexRayEnabled\" value=\"false\"");

        assertTrue(messages.isEmpty(), messages.toString());
        assertFalse(text.contains("XCP_ON_FLX"));
        assertTrue(text.contains("XCP_ON_CAN"));
    }

    @Test
    void withoutConnectionsTheIfDataHasNoTransportLayer() throws IOException {
        // Hiding the whole connection list only warns. The protocol layer and the DAQ are still
        // written, just without any XCP_ON_ block.
        String text = ifData("<list name=\"XcpConnectionCfg\">", "<list name=\"Unused\">");

        assertEquals(List.of("A2L_18 The optional XCP parameter XcpConnectionCfg is missing"), messages);
        assertTrue(text.contains("/end PROTOCOL_LAYER") && text.contains("/end DAQ"), text);
        assertFalse(text.contains("XCP_ON_"));
    }

    /**
     * Each verifier reports the first gap it finds (the CanIf checks for both CAN connections);
     * the connection with an error or a warning gets no block, the others do.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "<ref name=\"XcpBroadcastPduRef\"|<ref name=\"Unused\"|A2L_17 The XCP parameter XcpBroadcastPduRef is missing or invalid|CAN_ID_BROADCAST 1793|CAN_ID_BROADCAST 1809",
            "XcpPdu/XcpRxPdu_Can\"/>|XcpPdu/XcpRxPdu_Can\"/></container><container name=\"Rx_1\"><ref name=\"XcpMapRxPdu2Connection\" value=\"/Xcp/XcpConfig/XcpConfig_0/XcpPdu/XcpTxPdu_Can\"/>|A2L_17 The XCP parameter XcpRxPduRef is missing or invalid|CAN_ID_BROADCAST 1793|CAN_ID_BROADCAST 1809",
            "<var name=\"XcpRxPduId\" value=\"1793\"/>||A2L_18 The optional XCP parameter XcpRxPduId is missing|CAN_ID_BROADCAST 1793|CAN_ID_BROADCAST 1809",
            "<module name=\"CanIf\">|<module name=\"Unused\">|A2L_17 The XCP parameter canIfCtx is missing or invalid|XCP_ON_CAN|XCP_ON_TCP_IP",
            "<var name=\"CanIfTxPduCanId\" value=\"1794\"/>||A2L_17 The XCP parameter CanIfTxPduCanId is missing or invalid|XCP_ON_CAN|XCP_ON_TCP_IP",
            "value=\"192.0.2.10\"|value=\"\"|A2L_17 The XCP parameter SoAdSocketRemoteIpAddress is missing or invalid|XCP_ON_UDP_IP|XCP_ON_FLX",
            "/SoAd/SoAdConfig/SoAdConfig_0|/SoAd/Unused|A2L_17 The XCP parameter XcpConnectionSoAdConfigRef is missing or invalid|XCP_ON_TCP_IP|XCP_ON_FLX",
            "PACKET_ALIGNMENT_16|PACKET_ALIGNMENT_12|A2L_17 The XCP parameter XcpFlxHeaderAlignment is missing or invalid|XCP_ON_FLX|XCP_ON_CAN",
            "<var name=\"FLX_SLOT_ID\" value=\"31\"/>||A2L_17 The XCP parameter LPDU_IDCfg is missing or invalid|XCP_ON_FLX|XCP_ON_CAN",
            "XcpTxPduConnectionInfo/Tx_Res|XcpTxPduConnectionInfo/Tx_Daq|A2L_17 The XCP parameter XcpPduSupportForResErrCtoType is missing or invalid|XCP_ON_FLX|XCP_ON_CAN"})
    void verifierGapSkipsItsConnection(String text, String replacement, String message, String dropped,
            String kept) throws IOException {
        // Only the first message is checked, since one model change may give more than one
        // message. In each row the connection named by dropped is gone, and the one named by kept
        // is still written.
        String ifData = ifData(text, replacement == null ? "" : replacement);

        assertEquals(message, messages.get(0));
        assertFalse(ifData.contains(dropped));
        assertTrue(ifData.contains(kept));
    }

    /**
     * A DAQ error keeps the DAQ data out; a DAQ warning (A2L_18) lets it through.
     */
    @Test
    void daqVerifierErrorDropsTheDaqDataAndWarningKeepsIt() throws IOException {
        // run is used instead of ifData so the model can be inspected. A dynamic DAQ without
        // XcpDaqCount is an error, and it leaves the first IF_DATA without DAQ data.
        A2LModule failed = run("DAQ_STATIC", "DAQ_DYNAMIC", "<var name=\"XcpDaqCount\" value=\"2\"/>", "");
        assertEquals(List.of("A2L_17 The XCP parameter xcpDaqCount is missing or invalid"), messages);
        assertNull(((IFDataXcp) failed.getIFDatas().iterator().next()).getDaq().getDaqData());

        // Cleared so the next check sees only the second run's messages.
        messages.clear();
        // The variable stays but loses its value. That gives only a warning, and the DAQ is still
        // written with its time stamp type.
        String text = ifData("<var name=\"XcpTimestampTicks\" value=\"1\"/>", "<var name=\"XcpTimestampTicks\"/>");
        assertEquals(List.of("A2L_18 The optional XCP parameter XcpTimestampTicks is missing"), messages);
        assertTrue(text.contains("SIZE_WORD   /* TimeStampType */"));
    }
}
