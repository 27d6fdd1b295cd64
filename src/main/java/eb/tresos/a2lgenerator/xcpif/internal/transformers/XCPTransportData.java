package eb.tresos.a2lgenerator.xcpif.internal.transformers;

/**
 * Base of the transport data of one XCP connection. The transport type is the name of the
 * connection's selected interface type, e.g. "XcpConnectionOverCAN", which decides the writer.
 */
public abstract class XCPTransportData {

    private String transportType;

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }
}
