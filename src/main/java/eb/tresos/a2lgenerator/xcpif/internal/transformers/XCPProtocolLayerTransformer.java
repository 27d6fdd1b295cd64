/*
 * Builds the protocol-layer section of the A2L XCP model from the XcpGeneral container of the
 * configuration. The constructor looks up that container once. configureProtocolLayer then reads
 * its parameters to fill a new ProtocolLayer: a fixed version, byte order and address granularity,
 * timeouts derived from the main function period, and the CTO and DTO sizes, followed by the
 * optional commands and communication modes chosen by feature flags. Each call returns a fresh
 * object, so calling it again does not pile up commands from an earlier call.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.AddressGranularity;
import eb.tresos.a2l.xcpif.internal.model.ByteOrder;
import eb.tresos.a2l.xcpif.internal.model.CommunicationMode;
import eb.tresos.a2l.xcpif.internal.model.DaqConfigType;
import eb.tresos.a2l.xcpif.internal.model.OptionalCmd;
import eb.tresos.a2l.xcpif.internal.model.ProtocolLayer;

/**
 * Class responsible for configuring protocol layer of the XCP Model
 * 
 *
 */
public class XCPProtocolLayerTransformer {
	
	/**
	 * XcpGeneral container resolved in the constructor; every parameter and flag below is read
	 * from it, and its parent is used to find user commands.
	 */
	private DCtxt xcpGeneral;
	private static final String XCP_PROTOCOL_VERSION = "0x0200";
	
	/**
	 * This method creates XCPProtocolLayerTransformer object
	 * 
	 * @param xcpCtx DCtxt context
	 */
	public XCPProtocolLayerTransformer(DCtxt xcpCtx) {
		xcpGeneral = xcpCtx.get(XcpConstants.XCPGENERAL);
	}
	
	/**
	 * This method configures protocol layer for A2L related to {@link DCtxt}
	 * passed in constructor.
	 * 
	 * @return {@link ProtocolLayer} set of properties of protocol layer
	 */
	ProtocolLayer configureProtocolLayer() {
		
		ProtocolLayer protocolLayer = new ProtocolLayer();
		protocolLayer.setVersion(XCP_PROTOCOL_VERSION);
		
		/* Set timeouts: five main function periods, scaled by 1000 */
		Double period = Double.valueOf(xcpGeneral.var.getValue("XcpMainFunctionPeriod")) * 1000.0 * 5.0;
		// The period text is parsed as a double, multiplied by 1000 and by 5, then truncated
		// toward zero by intValue; for example a period of "0.01" gives 50.0, so T1 to T6 become
		// "50". Text that is not a number makes Double.valueOf throw NumberFormatException.
		protocolLayer.setT1(String.valueOf(period.intValue()));
		protocolLayer.setT2(String.valueOf(period.intValue()));		
		protocolLayer.setT3(String.valueOf(period.intValue()));
		protocolLayer.setT4(String.valueOf(period.intValue()));		
		protocolLayer.setT5(String.valueOf(period.intValue()));
		protocolLayer.setT6(String.valueOf(period.intValue()));
		// T7 is five times the already truncated value, so "0.01" gives "250" and any truncation
		// error is multiplied as well.
		protocolLayer.setT7(String.valueOf(period.intValue() * 5));
		
		/* Set maximum CTO and DTO sizes */
		protocolLayer.setMaxCTO(String.valueOf(Integer.parseInt(xcpGeneral.var.getValue("XcpMaxCto"))));
		// Both sizes are parsed and formatted again, which normalises text such as "08" to "8"; a
		// value that is not a decimal int makes parseInt throw.
		protocolLayer.setMaxDTO(String.valueOf(Integer.parseInt(xcpGeneral.var.getValue("XcpMaxDto"))));
		
		/* Set byte order and address granularity */
		protocolLayer.setByteOrder(ByteOrder.BYTE_ORDER_MSB_FIRST);
		protocolLayer.setAddressGranularity(AddressGranularity.ADDRESS_GRANULARITY_WORD);
		
		/* Configure optional commands */
		configureOptionalCommands(protocolLayer);
		
		/* Configure Communication Mode */
		configureCommunicationMode(protocolLayer);
		
		return protocolLayer;
	}
	
	/* Sets the communication modes */
	private void configureCommunicationMode(ProtocolLayer protocolLayer) {
		// Slave and master block modes are checked independently, so either, both or neither mode
		// may be added.
		if(xcpGeneral.var.getBool("XcpSlaveBlockModeSupported")) {
			protocolLayer.addCommunicationMode(CommunicationMode.SLAVE);
		}
		if(xcpGeneral.var.getBool("XcpMasterBlockModeSupported")) {
			protocolLayer.addCommunicationMode(CommunicationMode.MASTER);
			// MaxBS and MinST are only set in master block mode; they are parsed as long, so
			// non-decimal text or a value out of long range throws NumberFormatException.
			protocolLayer.setMaxBS(String.valueOf(Long.parseLong(xcpGeneral.var.getValue("XcpMaxBS"))));
			protocolLayer.setMinST(String.valueOf(Long.parseLong(xcpGeneral.var.getValue("XcpMinST"))));
		}
	}

	/**
	 * Most groups are gated by a boolean parameter of XcpGeneral, SHORT_DOWNLOAD by the CTO size
	 * and USER_CMD by the configured user commands; DOWNLOAD_MAX at the end is always added.
	 */
	private void configureOptionalCommands(ProtocolLayer protocolLayer) {
		// Configure reflash optional commands
		if(xcpGeneral.var.getBool("XcpPgmSupported")) {
			protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM_MAX);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_SECTOR_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_PGM_PROCESSOR_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM_RESET);
			protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM);
			protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM_CLEAR);
			protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM_START);
			// PROGRAM_NEXT needs both programming support and the separate master block mode
			// programming flag.
			if(xcpGeneral.var.getBool("XcpMasterBlockModePgmSupported")) {				
				protocolLayer.addOptionalCommand(OptionalCmd.PROGRAM_NEXT);
			}
		}
		
		// Configure DAQ specific parameters
		if(xcpGeneral.var.getBool(XcpConstants.XCPDAQSUPPORTED)) {
			protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_EVENT_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_RESOLUTION_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_PROCESSOR_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_CLOCK);
			protocolLayer.addOptionalCommand(OptionalCmd.START_STOP_SYNCH);
			protocolLayer.addOptionalCommand(OptionalCmd.START_STOP_DAQ_LIST);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_LIST_MODE);
			protocolLayer.addOptionalCommand(OptionalCmd.SET_DAQ_LIST_MODE);
			protocolLayer.addOptionalCommand(OptionalCmd.WRITE_DAQ);
			protocolLayer.addOptionalCommand(OptionalCmd.SET_DAQ_PTR);

			// The configured text must equal the enum's toString exactly; a value matching neither
			// DAQ_DYNAMIC nor DAQ_STATIC adds none of the allocation or list info commands.
			if(DaqConfigType.DAQ_DYNAMIC.toString().equals(xcpGeneral.var.getValue("XcpDaqConfigType"))) {
				long xcpDaqCount = xcpGeneral.var.getInt("XcpDaqCount");
				// The dynamic allocation commands are only added when at least one DAQ is
				// configured; a count of zero or less skips all four.
				if(xcpDaqCount > 0) {
					protocolLayer.addOptionalCommand(OptionalCmd.ALLOC_ODT_ENTRY);
					protocolLayer.addOptionalCommand(OptionalCmd.ALLOC_ODT);
					protocolLayer.addOptionalCommand(OptionalCmd.ALLOC_DAQ);
					protocolLayer.addOptionalCommand(OptionalCmd.FREE_DAQ);
				}
			} 
			if(DaqConfigType.DAQ_STATIC.toString().equals(xcpGeneral.var.getValue("XcpDaqConfigType"))) {
				protocolLayer.addOptionalCommand(OptionalCmd.GET_DAQ_LIST_INFO);
				protocolLayer.addOptionalCommand(OptionalCmd.CLEAR_DAQ_LIST);
			}
			
			if(xcpGeneral.var.getBool(XcpConstants.XCPSTIMSUPPORTED)) {
				
			}
		}
		
		// Configure calibration specific optional commands
		if(xcpGeneral.var.getBool("XcpCalPagSupported")) {
			protocolLayer.addOptionalCommand(OptionalCmd.COPY_CAL_PAGE);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_SEGMENT_MODE);
			protocolLayer.addOptionalCommand(OptionalCmd.SET_SEGMENT_MODE);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_PAGE_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_SEGMENT_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_PAG_PROCESSOR_INFO);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_CAL_PAGE);
			protocolLayer.addOptionalCommand(OptionalCmd.SET_CAL_PAGE);
			if(xcpGeneral.var.getBool("XcpCalPagStoreSupported")) {
				protocolLayer.addOptionalCommand(OptionalCmd.SET_REQUEST);
			}
		}
		
		// Configure Optional commands for basic DTO transfer
		if(xcpGeneral.var.getBool("XcpModifyBitsSupported")) {
			protocolLayer.addOptionalCommand(OptionalCmd.MODIFY_BITS);
		}
		// The same master block mode flag also adds the MASTER communication mode and sets MaxBS
		// and MinST in configureCommunicationMode.
		if(xcpGeneral.var.getBool("XcpMasterBlockModeSupported")) {
			protocolLayer.addOptionalCommand(OptionalCmd.DOWNLOAD_NEXT);
		}
		
		// Configure other optional commands
		if(xcpGeneral.var.getBool("XcpBuildChecksumSupport")) {
			protocolLayer.addOptionalCommand(OptionalCmd.BUILD_CHECKSUM);
		}
		if(xcpGeneral.var.getBool("XcpSeedAndKeyEnabled")) {
			protocolLayer.addOptionalCommand(OptionalCmd.UNLOCK);
			protocolLayer.addOptionalCommand(OptionalCmd.GET_SEED);
		}
		// SHORT_DOWNLOAD is added only when XcpMaxCto is above 8; a value of exactly 8 leaves it
		// out.
		if(xcpGeneral.var.getInt("XcpMaxCto") > 8L) {
			protocolLayer.addOptionalCommand(OptionalCmd.SHORT_DOWNLOAD);
		}
		// User commands are looked up beside XcpGeneral, under its parent; a single child under
		// XcpUserCommand is enough to add USER_CMD.
		if(xcpGeneral.getParent().get("XcpUserCommand").getChildren().size() > 0) {
			protocolLayer.addOptionalCommand(OptionalCmd.USER_CMD);
		}
		protocolLayer.addOptionalCommand(OptionalCmd.DOWNLOAD_MAX);
	}
}
