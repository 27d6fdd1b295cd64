/*
 * Renders XCP-over-CAN transport settings as an A2L-style XCP_ON_CAN text block. A writer built
 * through create fixes the line separator that every template field is made with. generate then
 * appends those templates around values taken from the transport data. The transport type string
 * picks one of two layouts, classic CAN or CAN FD, and both emit the broadcast, master and slave
 * identifiers. They then write one DAQ_LIST_CAN_ID block per transmit and per receive connection
 * of each connection group before closing the section, and any other type yields an empty string.
 */
package eb.tresos.a2lgenerator.generated.writers;

import eb.tresos.a2l.xcpif.internal.model.CanConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.XcpCanRxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpCanTxPduConnectionInfo;
import eb.tresos.a2l.xcpif.internal.model.XcpOnCan;
import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

public class XCPCANDataWriter {

	/**
	 * Carries the separator from create to the NL initializer of the instance being built; it
	 * holds a value only during that construction.
	 */
	protected static String nl;

	/**
	 * Sets nl, constructs, then clears nl, so the new instance's NL keeps lineSeparator while
	 * later plain constructions fall back to the system separator. synchronized stops a concurrent
	 * call from overwriting nl before this instance has read it, and a null lineSeparator also
	 * gives the system separator.
	 */
	public static synchronized XCPCANDataWriter create(String lineSeparator) {
		nl = lineSeparator;
		XCPCANDataWriter result = new XCPCANDataWriter();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared above the template fields: instance initializers run in source order, so
	 * a field placed before it would concatenate the text "null" instead of the separator.
	 */
	public final String NL = nl == null ? System.getProperties()
			.getProperty("line.separator") : nl;

	/**
	 * Unlike the CAN FD opener, this one has no leading line break, so the block starts on the
	 * current line.
	 */
	protected final String XCP_ON_CAN_BEGIN = "    /begin XCP_ON_CAN" + NL
			+ "    0x0100                    /* XCP on CAN version */";

	protected final String BROADCAST_ID_PREFIX = NL
			+ "    CAN_ID_BROADCAST ";

	protected final String BROADCAST_COMMENT = "  /* Broadcast */";

	protected final String BROADCAST_SPACER = "  ";

	protected final String MASTER_ID_PREFIX = NL + "    CAN_ID_MASTER    ";

	protected final String MASTER_COMMENT = "     /* CMD/STIM */";

	/**
	 * Always written, even when no master ID is present, and leaves a trailing space before the
	 * line break.
	 */
	protected final String MASTER_INCREMENTAL_ID = " " + NL + "    CAN_ID_MASTER_INCREMENTAL";

	protected final String SLAVE_ID_PREFIX = NL + "    CAN_ID_SLAVE      ";

	protected final String SLAVE_COMMENT = "     /* RES/ERR/EV/SERV/DAQ */";

	protected final String SLAVE_SPACER = "     ";

	protected final String TX_DAQ_LIST_BEGIN = NL
			+ "        /begin DAQ_LIST_CAN_ID";

	protected final String TX_DAQ_INDENT = NL + "        ";

	protected final String TX_DAQ_LIST_0_COMMENT = " /* for DAQ_List 0 */";

	protected final String TX_DAQ_INDENT_PDU = NL + "        ";

	protected final String TX_PDU_SPACER = "      ";

	protected final String TX_PDU_SPACE = " ";

	protected final String TX_DAQ_ID_INDENT = "  ";

	protected final String TX_DAQ_CAN_ID_COMMENT = " /* for DAQ CAN ID */  ";

	protected final String TX_DAQ_LIST_END = " " + NL
	+ "        /end DAQ_LIST_CAN_ID";

	protected final String RX_DAQ_LIST_BEGIN = NL
	+ "        /begin DAQ_LIST_CAN_ID";

	protected final String RX_DAQ_INDENT = NL + "        ";

	protected final String RX_DAQ_LIST_0_COMMENT = " /* for DAQ_List 0 */";

	protected final String RX_DAQ_INDENT_PDU = NL + "        ";

	protected final String RX_PDU_SPACER = "       ";

	protected final String RX_PDU_SPACE = " ";

	protected final String RX_DAQ_ID_INDENT = "  ";

	protected final String RX_DAQ_CAN_ID_COMMENT = " /* for DAQ CAN ID */ ";

	protected final String RX_DAQ_LIST_END = "  " + NL
	+ "        /end DAQ_LIST_CAN_ID";

	protected final String CAN_LIST_SEPARATOR = NL + "	";

	protected final String XCP_ON_CAN_END= NL + "	/end  XCP_ON_CAN";

	// -----------------------------------------------------------
	/** CAN FD Constants */
	protected final String FD_XCP_ON_CAN_BEGIN = NL + "    /begin XCP_ON_CAN"
			+ NL + "    0x0100                    /* XCP on CAN version */" + NL
			+ "	";

	protected final String FD_BROADCAST_ID_PREFIX = NL
			+ "    CAN_ID_BROADCAST ";

	/**
	 * Splits the broadcast remark across two lines, so its closing text lands on its own
	 * tab-indented line.
	 */
	protected final String FD_BROADCAST_COMMENT = "  /*  " + NL
			+ "	Broadcast */   ";

	protected final String FD_BROADCAST_SPACER = NL + "	";

	protected final String FD_MASTER_ID_PREFIX = NL + "    CAN_ID_MASTER    ";

	protected final String FD_MASTER_COMMENT = "     /* CMD/STIM */ ";

	protected final String FD_MASTER_INCREMENTAL_ID = NL
			+ "    CAN_ID_MASTER_INCREMENTAL" + NL + "	";

	protected final String FD_SLAVE_ID_PREFIX = NL + "    CAN_ID_SLAVE      ";

	protected final String FD_SLAVE_COMMENT = "     /* RES/ERR/EV/SERV/DAQ */  ";

	/**
	 * Appended only when the CAN FD data requests it; the classic CAN layout never writes it.
	 */
	protected final String MAX_DLC_REQUIRED = NL
			+ "    MAX_DLC_REQUIRED  /* MAX_DLC_REQUIRED */ ";

	protected final String FD_TX_DAQ_LIST_BEGIN = NL
			+ "        /begin DAQ_LIST_CAN_ID";

	protected final String FD_TX_DAQ_INDENT = NL + "        ";

	protected final String FD_TX_DAQ_LIST_0_COMMENT = " /* for DAQ_List 0 */";

	protected final String FD_TX_SPACE = " ";

	protected final String FD_TX_DAQ_INDENT_PDU = NL + "        ";

	protected final String FD_TX_PDU_SPACE = " ";

	protected final String FD_TX_TAB_INDENT = NL + "		";

	protected final String FD_TX_DAQ_ID_INDENT = "  ";

	protected final String FD_TX_DAQ_CAN_ID_COMMENT = " /* for DAQ CAN ID */  ";

	protected final String FD_TX_DAQ_LIST_END = " " + NL + "	    /end DAQ_LIST_CAN_ID";

	protected final String FD_RX_DAQ_LIST_BEGIN = NL
			+ "        /begin DAQ_LIST_CAN_ID";

	protected final String FD_RX_DAQ_INDENT = NL + "        ";

	protected final String FD_RX_DAQ_LIST_0_COMMENT = " /* for DAQ_List 0 */";

	protected final String FD_RX_DAQ_INDENT_PDU = NL + "        ";

	protected final String FD_RX_PDU_SPACE = " ";

	protected final String FD_RX_DAQ_ID_INDENT = "  ";

	protected final String FD_RX_DAQ_CAN_ID_COMMENT = " /* for DAQ CAN ID */ ";

	protected final String FD_RX_DAQ_LIST_END = "  " + NL
			+ "        /end DAQ_LIST_CAN_ID";

	protected final String FD_GROUP_SEPARATOR = " ";

	protected final String FD_XCP_ON_CAN_END = NL + "    /end  XCP_ON_CAN";

	/**
	 * Builds the whole block in one buffer. argument must be both an XCPTransportData and an
	 * XcpOnCan or a cast throws ClassCastException, and a null argument gives an empty string.
	 * Type "XcpConnectionOverCAN" selects the classic templates and "XcpConnectionOverCANFD" the
	 * FD ones.
	 */
	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		XCPTransportData transportData = (XCPTransportData) argument;
		if (transportData != null) {
			// Same object viewed as CAN data; the cast throws ClassCastException if the transport
			// data is not an XcpOnCan.
			XcpOnCan canData = (XcpOnCan) argument;

			if (transportData.getTransportType().equals("XcpConnectionOverCAN")) {
				stringBuffer.append(XCP_ON_CAN_BEGIN);
				// Each ID line is written only when its value is present, but the spacer after it
				// is always appended. A missing broadcast ID therefore still leaves two spaces on
				// the current line.
				if (canData.getCanIdBroadCast() != null) {
					stringBuffer.append(BROADCAST_ID_PREFIX);
					stringBuffer.append(canData.getCanIdBroadCast());
					stringBuffer.append(BROADCAST_COMMENT);
				}
				stringBuffer.append(BROADCAST_SPACER);
				if (canData.getCanIdMaster() != null) {
					stringBuffer.append(MASTER_ID_PREFIX);
					stringBuffer.append(canData.getCanIdMaster());
					stringBuffer.append(MASTER_COMMENT);
				}
				stringBuffer.append(MASTER_INCREMENTAL_ID);
				if (canData.getCanIdSlave() != null) {
					stringBuffer.append(SLAVE_ID_PREFIX);
					stringBuffer.append(canData.getCanIdSlave());
					stringBuffer.append(SLAVE_COMMENT);
				}
				stringBuffer.append(SLAVE_SPACER);

				// Within each group all transmit blocks come before all receive blocks, and
				// CAN_LIST_SEPARATOR follows every group. With no groups, only the header, ID
				// lines and end marker are written.
				for (CanConnectionGroup canConnectionGroup : canData
						.getCanConnectionGroupList()) {
					/* Transmit Data */
					for (XcpCanTxPduConnectionInfo xcpCanTxPduConnectionInfo : canConnectionGroup
							.getXcpCanTxPduConnectionInfo()) {
						stringBuffer.append(TX_DAQ_LIST_BEGIN);
						stringBuffer.append(TX_DAQ_INDENT);
						stringBuffer.append(xcpCanTxPduConnectionInfo
								.getdAQListCanTx().getDaqListNum());
						stringBuffer.append(TX_DAQ_LIST_0_COMMENT);
						// The PDU value line and its spacer appear only when the value is set,
						// while TX_PDU_SPACE below is appended either way.
						if (xcpCanTxPduConnectionInfo.getdAQListCanTx()
								.getPduVarOrFix() != null) {
							stringBuffer.append(TX_DAQ_INDENT_PDU);
							stringBuffer.append(xcpCanTxPduConnectionInfo
									.getdAQListCanTx().getPduVarOrFix());
							stringBuffer.append(TX_PDU_SPACER);
						}
						stringBuffer.append(TX_PDU_SPACE);
						// A CAN ID is written only when it exists and the PDU value is exactly
						// "FIXED". Calling equals on the literal means a null PDU value just skips
						// the ID instead of throwing.
						if ((xcpCanTxPduConnectionInfo.getdAQListCanTx()
								.getDaqListCanId() != null)
								&& ("FIXED".equals(xcpCanTxPduConnectionInfo.getdAQListCanTx()
										.getPduVarOrFix()))) {
							stringBuffer.append(TX_DAQ_ID_INDENT);

							// Integer.valueOf followed by "%02X" gives uppercase hex padded to at
							// least two digits: 5 becomes 0x05, 26 becomes 0x1A, and 300 becomes
							// 0x12C with nothing cut off. A non-numeric text ID makes
							// Integer.valueOf throw NumberFormatException.
							stringBuffer.append(String.format("0x%02X",
									Integer.valueOf(xcpCanTxPduConnectionInfo
											.getdAQListCanTx()
											.getDaqListCanId())));


							stringBuffer.append(TX_DAQ_CAN_ID_COMMENT);
						}
						stringBuffer.append(TX_DAQ_LIST_END);
					}

					/* Receive Data */
					for (XcpCanRxPduConnectionInfo xcpCanRxPduConnectionInfo : canConnectionGroup
							.getXcpCanRxPduConnectionInfo()) {

						// Receive blocks mirror transmit ones but use the Rx templates, whose PDU
						// spacer is one character wider and whose end marker has two leading
						// spaces instead of one.
						stringBuffer.append(RX_DAQ_LIST_BEGIN);
						stringBuffer.append(RX_DAQ_INDENT);
						stringBuffer.append(xcpCanRxPduConnectionInfo
								.getdAQListCanRx().getDaqListNum());
						stringBuffer.append(RX_DAQ_LIST_0_COMMENT);
						if (xcpCanRxPduConnectionInfo.getdAQListCanRx()
								.getPduVarOrFix() != null) {
							stringBuffer.append(RX_DAQ_INDENT_PDU);
							stringBuffer.append(xcpCanRxPduConnectionInfo
									.getdAQListCanRx().getPduVarOrFix());
							stringBuffer.append(RX_PDU_SPACER);
						}
						stringBuffer.append(RX_PDU_SPACE);
						if ((xcpCanRxPduConnectionInfo.getdAQListCanRx()
								.getDaqListCanId() != null)
								&& ("FIXED".equals(xcpCanRxPduConnectionInfo.getdAQListCanRx()
										.getPduVarOrFix()))) {
							stringBuffer.append(RX_DAQ_ID_INDENT);

							stringBuffer.append(String.format("0x%02X",
									Integer.valueOf(xcpCanRxPduConnectionInfo
											.getdAQListCanRx()
											.getDaqListCanId())));


							stringBuffer.append(RX_DAQ_CAN_ID_COMMENT);
						}
						stringBuffer.append(RX_DAQ_LIST_END);
					}

					stringBuffer.append(CAN_LIST_SEPARATOR);
				}
				stringBuffer.append(XCP_ON_CAN_END);
			}

			// A second, independent check; since the two literals differ, a given transport type
			// produces at most one layout.
			if (transportData.getTransportType().equals(
					"XcpConnectionOverCANFD")) {

				stringBuffer.append(FD_XCP_ON_CAN_BEGIN);

				if (canData.getCanIdBroadCast() != null) {

					stringBuffer.append(FD_BROADCAST_ID_PREFIX);
					stringBuffer.append(canData.getCanIdBroadCast());
					stringBuffer.append(FD_BROADCAST_COMMENT);

				}

				stringBuffer.append(FD_BROADCAST_SPACER);

				if (canData.getCanIdMaster() != null) {

					stringBuffer.append(FD_MASTER_ID_PREFIX);
					stringBuffer.append(canData.getCanIdMaster());
					stringBuffer.append(FD_MASTER_COMMENT);

				}

				// The FD form ends the incremental-ID line with a break and a tab, and unlike
				// classic CAN no spacer follows the slave ID.
				stringBuffer.append(FD_MASTER_INCREMENTAL_ID);

				if (canData.getCanIdSlave() != null) {
					stringBuffer.append(FD_SLAVE_ID_PREFIX);
					stringBuffer.append(canData.getCanIdSlave());
					stringBuffer.append(FD_SLAVE_COMMENT);
				}

				if (canData.isCanFdMaxDlcRequired()) {
					stringBuffer.append(MAX_DLC_REQUIRED);
				}

				for (CanConnectionGroup canConnectionGroup : canData
						.getCanConnectionGroupList()) {
					for (XcpCanTxPduConnectionInfo xcpCanTxPduConnectionInfo : canConnectionGroup
							.getXcpCanTxPduConnectionInfo()) {
						stringBuffer.append(FD_TX_DAQ_LIST_BEGIN);
						stringBuffer.append(FD_TX_DAQ_INDENT);
						stringBuffer.append(xcpCanTxPduConnectionInfo
								.getdAQListCanTx().getDaqListNum());
						stringBuffer.append(FD_TX_DAQ_LIST_0_COMMENT);
						// In FD the PDU value is wrapped in FD_TX_SPACE on both sides. A
						// tab-indented line break is always written after it, so the CAN ID, if
						// any, sits on its own line.
						if (xcpCanTxPduConnectionInfo.getdAQListCanTx()
								.getPduVarOrFix() != null) {
							stringBuffer.append(FD_TX_SPACE);
							stringBuffer.append(FD_TX_DAQ_INDENT_PDU);
							stringBuffer.append(xcpCanTxPduConnectionInfo
									.getdAQListCanTx().getPduVarOrFix());
							stringBuffer.append(FD_TX_SPACE);
						}
						stringBuffer.append(FD_TX_TAB_INDENT);
						if ((xcpCanTxPduConnectionInfo.getdAQListCanTx()
								.getDaqListCanId() != null)
								&& ("FIXED".equals(xcpCanTxPduConnectionInfo.getdAQListCanTx()
										.getPduVarOrFix()))) {
							stringBuffer.append(FD_TX_DAQ_ID_INDENT);
							stringBuffer.append(String.format("0x%02X",
									Integer.valueOf(xcpCanTxPduConnectionInfo
											.getdAQListCanTx()
											.getDaqListCanId())));
							stringBuffer.append(FD_TX_DAQ_CAN_ID_COMMENT);
						}
						stringBuffer.append(FD_TX_DAQ_LIST_END);
					}

					for (XcpCanRxPduConnectionInfo xcpCanRxPduConnectionInfo : canConnectionGroup
							.getXcpCanRxPduConnectionInfo()) {
						stringBuffer.append(FD_RX_DAQ_LIST_BEGIN);
						stringBuffer.append(FD_RX_DAQ_INDENT);
						stringBuffer.append(xcpCanRxPduConnectionInfo
								.getdAQListCanRx().getDaqListNum());
						stringBuffer.append(FD_RX_DAQ_LIST_0_COMMENT);
						// The FD receive block has no always-written spacer. With no PDU value and
						// no ID, the list comment runs straight into the end marker's two spaces.
						if (xcpCanRxPduConnectionInfo.getdAQListCanRx()
								.getPduVarOrFix() != null) {
							stringBuffer.append(FD_RX_DAQ_INDENT_PDU);
							stringBuffer.append(xcpCanRxPduConnectionInfo
									.getdAQListCanRx().getPduVarOrFix());
							stringBuffer.append(FD_RX_PDU_SPACE);
						}
						if ((xcpCanRxPduConnectionInfo.getdAQListCanRx()
								.getDaqListCanId() != null)
								&& ("FIXED".equals(xcpCanRxPduConnectionInfo.getdAQListCanRx()
										.getPduVarOrFix()))) {
							stringBuffer.append(FD_RX_DAQ_ID_INDENT);
							// Same hex formatting as the transmit side, for example 16 becomes
							// 0x10.
							stringBuffer.append(String.format("0x%02X",
									Integer.valueOf(xcpCanRxPduConnectionInfo
											.getdAQListCanRx()
											.getDaqListCanId())));
							stringBuffer.append(FD_RX_DAQ_CAN_ID_COMMENT);
						}
						stringBuffer.append(FD_RX_DAQ_LIST_END);
					}

					// FD groups are separated by a single space rather than a line break as in the
					// classic layout.
					stringBuffer.append(FD_GROUP_SEPARATOR);
				}

				stringBuffer.append(FD_XCP_ON_CAN_END);

			}

		}
		// Empty when argument was null or its type matched neither layout.
		return stringBuffer.toString();
	}
}
