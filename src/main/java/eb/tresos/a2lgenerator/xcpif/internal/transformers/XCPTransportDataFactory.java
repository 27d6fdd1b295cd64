package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.HashMap;

/**
 * This class is an entry point for creating the XCP transport data.
 * It knows about current configuration wrt connection.
 * 
 *
 */
public class XCPTransportDataFactory {
	
	private DCtxt xcpCtx, canIfCtx, xcpConnConfig;
	private A2LGeneratorPushEvent event;
	
	/**
	 * Built once at class load and shared by every instance. Its keys are the four connection
	 * types.
	 */
	private static HashMap<String, String> featureFlag = loadFlagData();
	
	/**
	 * This method returns data containing all transport properties for
	 * transport specified through string passed as argument.
	 * For the concrete transformations see the transformer classes
	 * in this package.
	 * 
	 * @param connectionType - String ( Name of the configurated connection )
	 *        e.g. "XcpConnectionOverFlexRay"
	 * @return XCPTransportData optionally null if given connectionType isn't enabled
	 *         or its data failed verification. 
	 */	
	public XCPTransportData getXCPTransportData(String connectionType) {
		XCPTransportData data = null;		
		
		DCtxt xcpGeneral = xcpCtx.get(XcpConstants.XCPGENERAL);
		// A connection type missing from the map yields a null flag name here.
		boolean enabled = xcpGeneral.var.getBool(featureFlag.get(connectionType));
		
		if(!enabled) {
			return null;
		}
		
		// Verification runs before any transformer. A non-null status is reported through the
		// event, and no data is built.
		A2lGenerationOperationStatus isValid = verifyData(connectionType);
		if(isValid != null){
			event.addMessage(isValid);
			return null;
		}
		
		/* generate A2L-XCP transport data for Ethernet connection */
		if (XcpConstants.XCP_OVER_ETHERNET.equals(connectionType)) {
			data = new XCPEthernetTransformer(xcpCtx, xcpConnConfig, event).getTransportData();
		} 
		
		/* generate A2L-XCP transport data for CAN connection */ 
		if (XcpConstants.XCP_OVER_CAN.equals(connectionType) || XcpConstants.XCP_OVER_CANFD.equals(connectionType)) {
			// CAN and CAN FD share one transformer. connectionType is passed so it can tell them
			// apart.
			data = new XCPCanTransformer(xcpCtx, canIfCtx, xcpConnConfig, connectionType, event).getTransportData();
		}
		
		/* generate A2L-XCP transport data for FlexRay connection */ 
		if (XcpConstants.XCP_OVER_FLEX.equals(connectionType)) {
			data = new XCPFlexRayTransformer(xcpCtx, xcpConnConfig, event).getTransportData();
		}
		
		return data;
	}
	
	/**
	 * Returns null when verification passes or when connectionType has no verifier.
	 */
	private A2lGenerationOperationStatus verifyData(String connectionType){
		A2lGenerationOperationStatus verify = null;
		
		if (XcpConstants.XCP_OVER_ETHERNET.equals(connectionType)) {
			verify = new EthernetDataVerifier(xcpCtx, xcpConnConfig).verify();
		} 
		
		if (XcpConstants.XCP_OVER_CAN.equals(connectionType) || 
				XcpConstants.XCP_OVER_CANFD.equals(connectionType)) {
			verify = new CanDataVerifier(xcpCtx, canIfCtx, xcpConnConfig).verify();
		} 
		
		if (XcpConstants.XCP_OVER_FLEX.equals(connectionType)) {
			verify = new FlexrayDataVerifier(xcpCtx, xcpConnConfig).verify();
		}
		
		return verify;
	}
	
	private static HashMap<String, String> loadFlagData(){
		HashMap<String, String> temp = new HashMap<String, String>();
		temp.put(XcpConstants.XCP_OVER_ETHERNET, XcpConstants.XCPONETHERNET_ENABLED); 
		temp.put(XcpConstants.XCP_OVER_CAN, XcpConstants.XCPONCAN_ENABLED);
		temp.put(XcpConstants.XCP_OVER_CANFD, XcpConstants.XCPONCANFD_ENABLED);
		temp.put(XcpConstants.XCP_OVER_FLEX, XcpConstants.XCPONFLEXRAY_ENABLED);
		return temp;
	}
	
	/**
	 * This method inits all required input for this factory.
	 * 
	 * @param xcpCtx {@link DCtxt} for XCP context
	 * @param xcpConnConfig {@link DCtxt} for XCP connection configuration context
	 * @param canIfCtx {@link DCtxt} for CAN interface context
	 * @param event {@link A2LGeneratorPushEvent} for notifying the user about
	 *        possible problems in the A2L file and errors.
	 */	
	public void setInput(DCtxt xcpCtx, DCtxt xcpConnConfig, DCtxt canIfCtx, A2LGeneratorPushEvent event) {
		// getXCPTransportData reads all of these fields, so this must run first. Without it,
		// xcpCtx is null there.
		this.xcpCtx = xcpCtx;
		this.canIfCtx = canIfCtx;
		this.xcpConnConfig = xcpConnConfig;
		this.event = event;
	}
	
}
