/*
 * Renders an XcpOnFr transport object as the text of an A2L XCP_ON_FLX block. create fixes the
 * line separator before construction, and every constant field after NL embeds that separator.
 * generate writes the header values, each followed by its fixed comment fragment. It then hands
 * each buffer of the three buffer lists to appendBuffer, which writes the LPDU_ID part through
 * appendLpduId and the packet part through appendPacket. All output goes into one StringBuffer
 * that generate returns as a string, and an instance keeps no state between calls.
 */
package eb.tresos.a2lgenerator.generated.writers;

import eb.tresos.a2l.xcpif.internal.model.FlexRayPacketData;
import eb.tresos.a2l.xcpif.internal.model.XcpOnFr;
import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

/**
 * Builds the XCP_ON_FLX block of an A2L file as text from one transport object: the version,
 * T1_FLX, FIBEX file, cluster, NAX, header and packet alignment, then the initial command buffer,
 * the initial response/error buffer and the pool buffers.
 */
public class XCPFlxDataWriter {

	protected static String nl;

	/**
	 * The separator goes through the static nl because the NL initializer runs in the
	 * constructor. It is reset so later instances use the system separator.
	 */
	public static synchronized XCPFlxDataWriter create(String lineSeparator) {
		// The class-level lock keeps two create calls from overwriting each other's separator
		// between setting nl and constructing the instance.
		nl = lineSeparator;
		XCPFlxDataWriter result = new XCPFlxDataWriter();
		nl = null;
		return result;
	}

	/**
	 * Field initializers run in declaration order, so NL has to stay above every constant that is
	 * built from it.
	 */
	public final String NL = nl == null ? System.getProperties()
			.getProperty("line.separator") : nl;

	protected final String XCP_ON_FLX_BEGIN = "    /begin XCP_ON_FLX" + NL + "    ";

	protected final String VERSION_COMMENT = " /* XCP on FlexRay version */" + NL + "    ";

	protected final String T1_FLX_COMMENT = " /* T1_FLX */" + NL + "    \"";

	protected final String FIBEX_COMMENT = "\" /* FIBEX file */" + NL + "    \"";

	protected final String CLUSTER_COMMENT = "\" /* cluster ID */" + NL + "    ";

	protected final String NAX_COMMENT = " /* NAX */" + NL + "    ";

	protected final String HEADER_COMMENT = " /* header */" + NL + "    ";

	/**
	 * Unlike the earlier header fragments this one ends without a newline, because every fragment
	 * written after it starts with NL.
	 */
	protected final String ALIGNMENT_COMMENT = " /* packet alignment */";

	protected final String BUFFER_BEGIN = NL + "        /begin ";

	protected final String BUFFER_ID_INDENT = NL + "        ";

	protected final String BUFFER_ID_COMMENT = " /* FLX_BUF */";

	protected final String MAX_FLX_LEN_BUF = NL + "        MAX_FLX_LEN_BUF FIXED ";

	protected final String LPDU_ID_BEGIN = NL + "        /begin LPDU_ID";

	protected final String LPDU_ID_INDENT = NL + "            ";

	protected final String FIXED = " FIXED ";

	protected final String LPDU_ID_END = NL + "        /end LPDU_ID";

	protected final String XCP_PACKET_BEGIN = NL + "        /begin XCP_PACKET";

	protected final String XCP_PACKET_INDENT = NL + "            ";

	protected final String XCP_PACKET_END = NL + "        /end XCP_PACKET";

	protected final String BUFFER_END = NL + "        /end ";

	protected final String XCP_ON_FLX_END = NL + "    /end XCP_ON_FLX";

	/**
	 * The argument must be an XcpOnFr, otherwise a cast fails. A null argument yields an empty
	 * string.
	 */
	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		XCPTransportData transportData = (XCPTransportData) argument;
		if (transportData != null) {
			XcpOnFr flxData = (XcpOnFr) argument;
			stringBuffer.append(XCP_ON_FLX_BEGIN);
			stringBuffer.append(flxData.getVersion());
			stringBuffer.append(VERSION_COMMENT);
			stringBuffer.append(flxData.getT1FLX());
			stringBuffer.append(T1_FLX_COMMENT);
			stringBuffer.append(flxData.getFibexfileName());
			stringBuffer.append(FIBEX_COMMENT);
			stringBuffer.append(flxData.getClusterID());
			stringBuffer.append(CLUSTER_COMMENT);
			stringBuffer.append(flxData.getNaxID());
			stringBuffer.append(NAX_COMMENT);
			stringBuffer.append(flxData.getHeaderCmd());
			stringBuffer.append(HEADER_COMMENT);
			stringBuffer.append(flxData.getAlignment());
			stringBuffer.append(ALIGNMENT_COMMENT);
			// The three lists are written in this order, and an empty list writes no block.
			for (FlexRayPacketData buffer : flxData.getInitialCmdBuf()) {
				appendBuffer(stringBuffer, "INITIAL_CMD_BUFFER", buffer, flxData.getMaxMsgLengthInitial());
			}
			for (FlexRayPacketData buffer : flxData.getInitialResErrBuf()) {
				appendBuffer(stringBuffer, "INITIAL_RES_ERR_BUFFER", buffer, flxData.getMaxMsgLengthInitial());
			}
			for (FlexRayPacketData buffer : flxData.getPoolBuffer()) {
				appendBuffer(stringBuffer, "POOL_BUFFER", buffer, flxData.getMaxMsgLengthInitial());
			}
			stringBuffer.append(XCP_ON_FLX_END);
		}
		return stringBuffer.toString();
	}

	/**
	 * Writes one buffer block. MAX_FLX_LEN_BUF and each part of the LPDU_ID are written only when
	 * they are set; every packet type is either FIXED or NOT_ALLOWED.
	 */
	private void appendBuffer(StringBuffer stringBuffer, String blockName, FlexRayPacketData buffer,
			String maxLength) {
		stringBuffer.append(BUFFER_BEGIN);
		stringBuffer.append(blockName);
		stringBuffer.append(BUFFER_ID_INDENT);
		stringBuffer.append(buffer.getBufferId());
		stringBuffer.append(BUFFER_ID_COMMENT);
		// Without a maximum length the MAX_FLX_LEN_BUF line is left out entirely.
		if (maxLength != null) {
			stringBuffer.append(MAX_FLX_LEN_BUF);
			stringBuffer.append(maxLength);
		}
		// The LPDU_ID begin and end lines are always written, so a buffer with no slot, offset,
		// cycle repetition or channel gives an empty LPDU_ID block.
		stringBuffer.append(LPDU_ID_BEGIN);
		appendLpduId(stringBuffer, "FLX_SLOT_ID", buffer.getSlotId());
		appendLpduId(stringBuffer, "OFFSET", buffer.getOffset());
		appendLpduId(stringBuffer, "CYCLE_REPETITION", buffer.getCycleRepetition());
		appendLpduId(stringBuffer, "CHANNEL", buffer.getChannel());
		stringBuffer.append(LPDU_ID_END);
		// All five packet types are always listed, in this fixed order.
		stringBuffer.append(XCP_PACKET_BEGIN);
		appendPacket(stringBuffer, "CMD", buffer.isCmd());
		appendPacket(stringBuffer, "RES_ERR", buffer.isResErr());
		appendPacket(stringBuffer, "EV_SERV", buffer.isEvServ());
		appendPacket(stringBuffer, "DAQ", buffer.isDaq());
		appendPacket(stringBuffer, "STIM", buffer.isStim());
		stringBuffer.append(XCP_PACKET_END);
		stringBuffer.append(BUFFER_END);
		// The block closes with the same keyword it opened with, e.g. /end POOL_BUFFER.
		stringBuffer.append(blockName);
	}

	/**
	 * Writes one LPDU_ID line indented twelve spaces, e.g. keyword FLX_SLOT_ID and value "5" give
	 * FLX_SLOT_ID FIXED 5; a null value writes nothing, keyword included.
	 */
	private void appendLpduId(StringBuffer stringBuffer, String keyword, String value) {
		if (value != null) {
			stringBuffer.append(LPDU_ID_INDENT);
			stringBuffer.append(keyword);
			stringBuffer.append(FIXED);
			stringBuffer.append(value);
		}
	}

	/**
	 * Writes one packet line, e.g. DAQ with carried true gives DAQ FIXED and with false gives DAQ
	 * NOT_ALLOWED.
	 */
	private void appendPacket(StringBuffer stringBuffer, String packet, boolean carried) {
		stringBuffer.append(XCP_PACKET_INDENT);
		stringBuffer.append(packet);
		stringBuffer.append(carried ? " FIXED" : " NOT_ALLOWED");
	}
}
