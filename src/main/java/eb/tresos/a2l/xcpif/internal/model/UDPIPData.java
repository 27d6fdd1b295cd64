/*
 * Carries one UDP connection's remote address and port as unparsed text, plus the protocol value
 * it was read with; each setter stores its value unchanged and unset fields read as null.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
 * The remote address and port of one UDP socket connection, as configured.
 */
public class UDPIPData {

    /**
     * Set independently, so nothing here ties it to SoAdSocketUdp.
     */
    private SoAdSocketProtocol soAdSocketProtocol;
    private String addressUDPIP;
    private String portUDPIP;

    public SoAdSocketProtocol getSoAdSocketProtocol() {
        return soAdSocketProtocol;
    }

    public void setSoAdSocketProtocol(SoAdSocketProtocol soAdSocketProtocol) {
        this.soAdSocketProtocol = soAdSocketProtocol;
    }

    public String getAddressUDPIP() {
        return addressUDPIP;
    }

    public void setAddressUDPIP(String addressUDPIP) {
        this.addressUDPIP = addressUDPIP;
    }

    public String getPortUDPIP() {
        return portUDPIP;
    }

    public void setPortUDPIP(String portUDPIP) {
        this.portUDPIP = portUDPIP;
    }
}
