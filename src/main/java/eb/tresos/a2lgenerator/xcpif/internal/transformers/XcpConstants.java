/*
 * Holds the string keys shared by the XCP transformers and the transport data factory: connection
 * type names, module names for context searches, configuration parameter and container names read
 * from the data model, a warning code, and socket remote address parameter names. Nothing here is
 * computed, so changing a value changes which node or flag the readers look up.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

/**
 * Internal constants used by the XCP transformers.
 * 
 *
 */
public final class XcpConstants {

	/**
	 * Connection type String Format "{connectionType}", e.g. "XcpConnectionOverEthernet"
	 */
	public static final String XCP_OVER_ETHERNET = "XcpConnectionOverEthernet";
	/**
	 * These connection type names also key the factory's flag map; CAN and CANFD both lead to the
	 * CAN verifier and transformer, while each has its own enable flag.
	 */
	public static final String XCP_OVER_CAN = "XcpConnectionOverCAN";
	public static final String XCP_OVER_CANFD = "XcpConnectionOverCANFD";
	public static final String XCP_OVER_FLEX = "XcpConnectionOverFlexRay";
	
	/**
	 * Warning code For attribute not being filled  
	 */
	public static final String XCP_WARN_CODE = "A2L_18";
	
	/**
	 * For context search Relative path
	 */
	public static final String CAN = "Can";
	public static final String ECUC = "EcuC";
	public static final String FRIF = "FrIf";
	public static final String CANIF = "CanIf";
	public static final String XCP = "Xcp";
	public static final String SOADCONFIG = "SoAdConfig";
	
	/** 
	 * Configuration node names
	 */
	public static final String XCPONETHERNET_ENABLED = "XcpOnEthernetEnabled";
	/**
	 * Enable flags that the factory reads as booleans from XcpGeneral, one per connection type; a
	 * connection type whose flag is false yields no transport data.
	 */
	public static final String XCPONCANFD_ENABLED = "XcpOnCanFDEnabled";
	public static final String XCPONCAN_ENABLED = "XcpOnCanEnabled"; 
	public static final String XCPONFLEXRAY_ENABLED = "XcpOnFlexRayEnabled";
	public static final String XCPSUPPORT_FOR_FLXTPCOMMANDS = "XcpSupportForFlxTPCommands";
	/**
	 * Name of the general container; the protocol layer transformer and the factory both resolve
	 * it from the XCP context with get.
	 */
	public static final String XCPGENERAL = "XcpGeneral";
	public static final String XCPCONFIG = "XcpConfig";	
	public static final String XCPEVENTCHANNEL = "XcpEventChannel"; 
	public static final String XCPCONNECTIONCFG = "XcpConnectionCfg";	
	public static final String XCPDAQLIST = "XcpDaqList";
	/**
	 * DAQ and STIM support flags, read as booleans by the protocol layer transformer when it
	 * chooses the optional commands.
	 */
	public static final String XCPDAQSUPPORTED = "XcpDaqSupported";
	public static final String XCPSTIMSUPPORTED = "XcpStimSupported";
	public static final String FLX_BUFCFG = "FLX_BUFCfg";   
	public static final String LPDU_IDCFG = "LPDU_IDCfg";

	public static final String XCPCONNECTION_INTERFACE_TYPE ="XcpConnectionInterfaceType";
	public static final String XCPPACK_MULTI_MSG_IN_ONE_FLEXRAYFRAME = "XcpPackMultiMsgInOneFlexRayFrame";
	public static final String XCPFLX_HEADER_ALIGNMENT = "XcpFlxHeaderAlignment";
	public static final String XCPFLEXRAY_BUFFERCFG = "XcpFlexrayBufferCfg";

	public static final String XCPFLX_TXCONNECTION_INFOREF = "XcpFlxTxConnectionInfoRef";
	public static final String XCPFLX_RXCONNECTION_INFOREF = "XcpFlxRxConnectionInfoRef";
	public static final String XCPMAX_FLEX_MSG_LENGTHINIT = "XcpMaxFlexMsgLengthInit";
	
	public static final String XCPPDU_SUPPORT_FOR_RESERRC_TO_TYPE = "XcpPduSupportForResErrCtoType";
	public static final String XCPPDU_SUPPORT_FOR_EVSERVC_TO_TYPE = "XcpPduSupportForEvServCtoType";
	public static final String XCPPDU_SUPPORT_FOR_DAQD_TO_TYPE = "XcpPduSupportForDaqDtoType";
	public static final String XCPPDU_SUPPORT_FOR_CMDC_TO_TYPE = "XcpPduSupportForCmdCtoType";
	public static final String XCPPDU_SUPPORT_FOR_STIMD_TO_TYPE = "XcpPduSupportForStimDtoType";
	
	public static final String SOADSOCKET_REMOTE_ADDRESS = "SoAdSocketRemoteAddress";
	public static final String SOADSOCKET_REMOTE_IPADDRESS = "SoAdSocketRemoteIpAddress";
	public static final String SOADSOCKET_REMOTE_PORT = "SoAdSocketRemotePort";
}
