/*
 * Keeps the TCP and UDP connections of one group in two separate insertion-ordered lists. The two
 * add methods fill them, and the getters hand out the live lists.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The TCP or UDP socket connections of one SoAd socket connection group.
 */
public class SoAdSocketConnectionGroup {

    private Collection<TCPIPData> tCPIPData = new ArrayList<>();

    private Collection<UDPIPData> uDPIPData = new ArrayList<>();

    public Collection<TCPIPData> getTCPIPData() {
        return tCPIPData;
    }

    public void addtCPIPDataList(TCPIPData data) {
        this.tCPIPData.add(data);
    }

    public Collection<UDPIPData> getUDPIPData() {
        return uDPIPData;
    }

    public void adduDPIPDataList(UDPIPData data) {
        this.uDPIPData.add(data);
    }
}
