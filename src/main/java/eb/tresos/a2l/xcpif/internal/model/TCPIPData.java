/*
 * Carries one TCP connection's remote address and port as unparsed text, plus the protocol value
 * it was read with; each setter stores its value unchanged and unset fields read as null.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
 * The remote address and port of one TCP socket connection, as configured.
 */
public class TCPIPData {

    /**
     * Set independently, so nothing here ties it to SoAdSocketTcp.
     */
    private SoAdSocketProtocol soAdSocketProtocol;
    private String addressTCPIP;
    private String portTCPIP;

    public SoAdSocketProtocol getSoAdSocketProtocol() {
        return soAdSocketProtocol;
    }

    public void setSoAdSocketProtocol(SoAdSocketProtocol soAdSocketProtocol) {
        this.soAdSocketProtocol = soAdSocketProtocol;
    }

    public String getAddressTCPIP() {
        return addressTCPIP;
    }

    public void setAddressTCPIP(String addressTCPIP) {
        this.addressTCPIP = addressTCPIP;
    }

    public String getPortTCPIP() {
        return portTCPIP;
    }

    public void setPortTCPIP(String portTCPIP) {
        this.portTCPIP = portTCPIP;
    }
}
