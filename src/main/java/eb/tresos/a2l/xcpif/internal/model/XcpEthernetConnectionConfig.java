package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The socket connection groups of the SoAd configuration that an XCP on Ethernet connection
 * refers to.
 */
public class XcpEthernetConnectionConfig {

    private Collection<SoAdSocketConnectionGroup> soAdSocketConnectionGroupLst = new ArrayList<>();

    public Collection<SoAdSocketConnectionGroup> getSoAdSocketConnectionGroupLst() {
        return soAdSocketConnectionGroupLst;
    }

    public void addSoAdSocketConnectionGroupList(SoAdSocketConnectionGroup group) {
        this.soAdSocketConnectionGroupLst.add(group);
    }
}
