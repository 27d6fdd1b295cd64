/*
 * Collects the Rx and Tx PDU connection infos of one connection in two lists that start empty and
 * keep the order of adding. The getters return the held lists themselves, so adding through them
 * has the same effect as the add methods.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The Tx and Rx PDU connection infos of one XCP on CAN connection.
 */
public class CanConnectionGroup {

    private Collection<XcpCanRxPduConnectionInfo> xcpCanRxPduConnectionInfo = new ArrayList<>();

    private Collection<XcpCanTxPduConnectionInfo> xcpCanTxPduConnectionInfo = new ArrayList<>();

    public Collection<XcpCanRxPduConnectionInfo> getXcpCanRxPduConnectionInfo() {
        return xcpCanRxPduConnectionInfo;
    }

    /**
     * Duplicates are kept.
     */
    public void addXcpCanRxPduConnectionInfo(XcpCanRxPduConnectionInfo info) {
        this.xcpCanRxPduConnectionInfo.add(info);
    }

    public Collection<XcpCanTxPduConnectionInfo> getXcpCanTxPduConnectionInfo() {
        return xcpCanTxPduConnectionInfo;
    }

    public void addXcpCanTxPduConnectionInfo(XcpCanTxPduConnectionInfo info) {
        this.xcpCanTxPduConnectionInfo.add(info);
    }
}
