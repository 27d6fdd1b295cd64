package eb.tresos.a2l.xcpif.internal.model;

import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The IF_DATA XCP block: the protocol layer, the DAQ data and the transport data of each
 * configured connection.
 */
public class IFDataXcp implements IFData {

    private ProtocolLayer protocolLayer;

    private Daq daq;

    /**
     * One entry per connection, in configuration order.
     */
    private Collection<XCPTransportData> transportData = new ArrayList<>();

    public ProtocolLayer getProtocolLayer() {
        return protocolLayer;
    }

    public void setProtocolLayer(ProtocolLayer protocolLayer) {
        this.protocolLayer = protocolLayer;
    }

    public Daq getDaq() {
        return daq;
    }

    public void setDaq(Daq daq) {
        this.daq = daq;
    }

    public Collection<XCPTransportData> getTransportData() {
        return transportData;
    }

    public void addTransportData(XCPTransportData data) {
        this.transportData.add(data);
    }
}
