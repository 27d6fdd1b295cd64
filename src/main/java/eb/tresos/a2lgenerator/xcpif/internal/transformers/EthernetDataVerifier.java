package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * This Class is responsible data verification of Ethernet related parameters
 */
public class EthernetDataVerifier extends AbstractDataVerifier {

    /**
     * The SoAd configuration referenced by XcpConnectionSoAdConfigRef
     */
    private DCtxt soAdConfig;

    /**
     * The SoAd configuration is resolved in verifyRequiredData, not in the constructor.
     */
    public EthernetDataVerifier(DCtxt xcpCtx, DCtxt xcpConnConfig) {
        super(xcpCtx, xcpConnConfig);
    }

    /**
     * This method is responsible for verifying optional parameters related to ethernet.
     * {@link eb.tresos.a2lgenerator.xcpif.internal.transformers.AbstractDataVerifier#verifyOptionalData()}
     */
    @Override
    public A2lGenerationOperationStatus verifyOptionalData() {
        /**
         * It is developers responsibility for adding the required code. This method will be invoked
         * internally by the calling class
         */
        return null;
    }

    /**
     * This method is responsible for verifying required parameters related to ethernet.
     * {@link eb.tresos.a2lgenerator.xcpif.internal.transformers.AbstractDataVerifier#verifyRequiredData()}
     */
    @Override
    public A2lGenerationOperationStatus verifyRequiredData() {
        DCtxt xcpConnectionInterfaceTypeCtr = xcpConnConfig.ctr
                .get("XcpConnectionInterfaceType");
        // Only a valid reference is followed; otherwise soAdConfig keeps its current value. While
        // that value is null, the check below reports XcpConnectionSoAdConfigRef.
        if (xcpConnectionInterfaceTypeCtr.ref.isValidRef("XcpConnectionSoAdConfigRef")) {
            soAdConfig = xcpConnectionInterfaceTypeCtr.ref.getRef("XcpConnectionSoAdConfigRef");
        }
        if (nullCheck(soAdConfig)) {
            return getErrorStatus("XcpConnectionSoAdConfigRef");
        }
        DCtxt soAdSocketConnectionGroup = soAdConfig.get("SoAdSocketConnectionGroup");
        if (nullCheck(soAdSocketConnectionGroup)) {
            return getErrorStatus("SoAdSocketConnectionGroup");
        }
        // Every socket connection of every group must have a remote address with a non-empty IP
        // address and port. The first gap found is returned as an error.
        for (DCtxt soAdSocketConnectionGroupListVal : soAdSocketConnectionGroup.getChildren()) {
            DCtxt soAdSocketConnection = soAdSocketConnectionGroupListVal
                    .get("SoAdSocketConnection");
            if (nullCheck(soAdSocketConnection)) {
                return getErrorStatus("SoAdSocketConnection");
            }
            for (DCtxt soAdSocketConnectionlstMember : soAdSocketConnection.getChildren()) {
                if (nullCheck(soAdSocketConnectionlstMember
                        .get("SoAdSocketRemoteAddress"))) {
                    return getErrorStatus("SoAdSocketRemoteAddress");
                }
                DCtxt remoteAddress = soAdSocketConnectionlstMember
                        .get("SoAdSocketRemoteAddress");
                // An empty string counts as an unset IP address, and the same holds for the port
                // below.
                if (remoteAddress.var.getValue("SoAdSocketRemoteIpAddress")
                        .equals("")) {
                    return getErrorStatus("SoAdSocketRemoteIpAddress");
                }
                if (remoteAddress.var.getValue("SoAdSocketRemotePort").equals(
                        "")) {
                    return getErrorStatus("SoAdSocketRemotePort");
                }
            }
        }
        // Null is returned only when every socket connection has passed.
        return null;
    }
}
