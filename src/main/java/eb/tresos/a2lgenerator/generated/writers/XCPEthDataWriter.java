/*
 * Renders XCP-over-Ethernet settings as A2L-style XCP_ON_TCP_IP and XCP_ON_UDP_IP blocks. As in
 * the CAN writer, create fixes the line separator used by the templates. generate walks the
 * connection configs, their socket connection groups, and each group's TCP and UDP entries. It
 * writes one port-and-address block per entry whose protocol matches its list, and appends fixed
 * indentation at each level whether or not a block follows.
 */
package eb.tresos.a2lgenerator.generated.writers;

import eb.tresos.a2l.xcpif.internal.model.SoAdSocketConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.SoAdSocketProtocol;
import eb.tresos.a2l.xcpif.internal.model.TCPIPData;
import eb.tresos.a2l.xcpif.internal.model.UDPIPData;
import eb.tresos.a2l.xcpif.internal.model.XcpEthernetConnectionConfig;
import eb.tresos.a2l.xcpif.internal.model.XcpOnEthernet;
import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

public class XCPEthDataWriter {

	protected static String nl;

	/**
	 * Sets nl only while the instance is constructed so its NL captures lineSeparator;
	 * synchronized keeps concurrent calls from mixing separators.
	 */
	public static synchronized XCPEthDataWriter create(String lineSeparator) {
		nl = lineSeparator;
		XCPEthDataWriter result = new XCPEthDataWriter();
		nl = null;
		return result;
	}

	/**
	 * Must precede the templates, which are built in source order and read NL as they are
	 * initialized.
	 */
	public final String NL = nl == null ? System.getProperties()
			.getProperty("line.separator") : nl;

	protected final String TAB_INDENT = "\t";

	protected final String CONNECTION_INDENT = "      ";

	protected final String SOCKET_GROUP_INDENT = "      ";

	protected final String TCP_LIST_INDENT = "      ";

	protected final String TCP_ENTRY_INDENT = "      ";

	protected final String TCP_PROTOCOL_INDENT = "   ";

	protected final String XCP_ON_TCP_IP_BEGIN = NL
			+ "    /begin XCP_ON_TCP_IP" + NL
			+ "    0x0100 /* XCP on TCP_IP version */";

	protected final String TCP_PORT_PREFIX = NL + "    ";

	protected final String TCP_PORT_TO_ADDRESS = " /*  Port */" + NL
			+ "    ADDRESS \"";

	/**
	 * Closes the TCP block and leaves a tab on the following line for whatever comes next.
	 */
	protected final String TCP_ADDRESS_END = "\" /* Address */" + NL
			+ "    /end  XCP_ON_TCP_IP " + NL + "	";

	protected final String TCP_ENTRY_SPACE = " ";

	protected final String TCP_LIST_SPACE = " ";

	protected final String UDP_INDENT = "    ";

	protected final String XCP_ON_UDP_IP_BEGIN = NL + "    /begin XCP_ON_UDP_IP" + 
			NL	+ "    0x0100 /* XCP_ON_UDP_IP version */";

	protected final String UDP_PORT_PREFIX = NL + "    ";

	protected final String UDP_PORT_TO_ADDRESS = " /* Port */" + NL
			+ "    ADDRESS \"";

	protected final String UDP_ADDRESS_END = "\" /* Address */" + NL
			+ "	/end  XCP_ON_UDP_IP " + NL + "	";

	/**
	 * Output always starts with a tab, so a null argument yields just that tab. A non-null
	 * argument must be an XcpOnEthernet that is also an XCPTransportData, or a cast throws
	 * ClassCastException.
	 */
	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("	");
		XCPTransportData transportData = (XCPTransportData) argument;
		if (transportData != null) {
			XcpOnEthernet etherData = (XcpOnEthernet) argument;
			for (XcpEthernetConnectionConfig xcpConnectionCfg : etherData
					.getXcpEthernetConnectionCfgList()) {
				stringBuffer.append(CONNECTION_INDENT);
				// An empty group list skips the group indent, but the connection indent above is
				// still written.
				if (!xcpConnectionCfg.getSoAdSocketConnectionGroupLst()
						.isEmpty()) {
					stringBuffer.append(SOCKET_GROUP_INDENT);
					for (SoAdSocketConnectionGroup soADConnGrpVal : xcpConnectionCfg
							.getSoAdSocketConnectionGroupLst()) {
						stringBuffer.append(TCP_LIST_INDENT);

						if (!soADConnGrpVal.getTCPIPData().isEmpty()) {
							stringBuffer.append(TCP_ENTRY_INDENT);
							for (TCPIPData tcpIpData : soADConnGrpVal
									.getTCPIPData()) {
								stringBuffer.append(TCP_PROTOCOL_INDENT);
								// Protocols are compared by string form, so a TCP-list entry is
								// written only if its protocol prints like SoAdSocketTcp. Other
								// entries still get the protocol indent and the trailing space,
								// and a null protocol throws NullPointerException from toString.
								if ((tcpIpData.getSoAdSocketProtocol()
										.toString())
										.equals(SoAdSocketProtocol.SoAdSocketTcp
												.toString())) {
								

									stringBuffer.append(XCP_ON_TCP_IP_BEGIN);

									stringBuffer.append(TCP_PORT_PREFIX);
									stringBuffer.append(tcpIpData
											.getPortTCPIP());
									stringBuffer.append(TCP_PORT_TO_ADDRESS);
									// The address is inserted verbatim between the quotes.
									stringBuffer.append(tcpIpData
											.getAddressTCPIP());
									stringBuffer.append(TCP_ADDRESS_END);
								}
								stringBuffer.append(TCP_ENTRY_SPACE);
							}
							stringBuffer.append(TCP_LIST_SPACE);
						}
						if (!soADConnGrpVal.getUDPIPData().isEmpty()) {
							stringBuffer.append(UDP_INDENT);
							for (UDPIPData udpIpData : soADConnGrpVal
									.getUDPIPData()) {
								// Unlike the TCP loop, no per-entry indent or space is appended,
								// so a UDP entry with another protocol adds nothing.
								if ((udpIpData.getSoAdSocketProtocol()
										.toString())
										.equals(SoAdSocketProtocol.SoAdSocketUdp
												.toString())) {
									stringBuffer.append(XCP_ON_UDP_IP_BEGIN);

									stringBuffer.append(UDP_PORT_PREFIX);
									stringBuffer.append(udpIpData
											.getPortUDPIP());
									stringBuffer.append(UDP_PORT_TO_ADDRESS);
									stringBuffer.append(udpIpData
											.getAddressUDPIP());
									stringBuffer.append(UDP_ADDRESS_END);
								}
							}
						}
					}
				}
			}
		}
		return stringBuffer.toString();
	}
}
