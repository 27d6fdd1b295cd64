/*
 * Adds to the shared transport data a list of Ethernet connection configurations, each holding
 * SoAd socket connection groups; configurations are appended in call order and the getter returns
 * the live list.
 */
package eb.tresos.a2l.xcpif.internal.model;

import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPTransportData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * XCP on Ethernet transport parameters.
 */
public class XcpOnEthernet extends XCPTransportData {

    private Collection<XcpEthernetConnectionConfig> xcpEthernetConnectionCfgList = new ArrayList<>();

    public Collection<XcpEthernetConnectionConfig> getXcpEthernetConnectionCfgList() {
        return xcpEthernetConnectionCfgList;
    }

    public void addXcpEthernetConnectionCfgList(XcpEthernetConnectionConfig config) {
        this.xcpEthernetConnectionCfgList.add(config);
    }
}
