/*
 * Builds the Ethernet transport data for XCP by following the connection configuration to its
 * referenced SoAd configuration and walking its socket connection groups. Each group's protocol
 * selection sends it to getTCPIPData or getUDPIPData. These turn every socket connection's remote
 * IP address and port into one data item, collect the items into one SoAdSocketConnectionGroup,
 * and add it to a single connection config shared by all groups. That config is the only entry
 * added to the returned XcpOnEthernet.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.SoAdSocketConnectionGroup;
import eb.tresos.a2l.xcpif.internal.model.SoAdSocketProtocol;
import eb.tresos.a2l.xcpif.internal.model.TCPIPData;
import eb.tresos.a2l.xcpif.internal.model.UDPIPData;
import eb.tresos.a2l.xcpif.internal.model.XcpEthernetConnectionConfig;
import eb.tresos.a2l.xcpif.internal.model.XcpOnEthernet;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

public class XCPEthernetTransformer extends AbstractXCPTransformer
{
    /**
     * Reassigned on each getTransportData call and read only there.
     */
    private DCtxt soAdSocketConnectionGroupList;
    public XCPEthernetTransformer(DCtxt xcpCtx, DCtxt xcpConnConfig, A2LGeneratorPushEvent event)
    {
        super(xcpCtx,xcpConnConfig,event);
    }

    /*
     * This method gets the UDP IP data 
     */
    public void getUDPIPData(XcpEthernetConnectionConfig xcpConnectionconfigVal,SoAdSocketProtocol socketProtocolValue,
            DCtxt soAdSocketConnection)
    {
        // One model group is created per call, so each SoAd group yields exactly one group, even
        // if it has no connections.
        SoAdSocketConnectionGroup soAdSocketConnectionGroupListObj =new SoAdSocketConnectionGroup();
        //code for UDP
        for(DCtxt soAdSocketConnectionlstMember:soAdSocketConnection.getChildren())
        {
            UDPIPData uDPIPData = new UDPIPData();
            uDPIPData.setSoAdSocketProtocol(socketProtocolValue);
            // Every socket connection is expected to have a remote address container; its IP
            // address and port are copied as text.
            DCtxt remoteAddr=soAdSocketConnectionlstMember.get("SoAdSocketRemoteAddress");
            uDPIPData.setAddressUDPIP(remoteAddr.var.getValue("SoAdSocketRemoteIpAddress"));
            uDPIPData.setPortUDPIP(remoteAddr.var.getValue("SoAdSocketRemotePort"));
            // SoAdSocketConnectionGroupList Value setting
            soAdSocketConnectionGroupListObj.adduDPIPDataList(uDPIPData); 
        }

        xcpConnectionconfigVal.addSoAdSocketConnectionGroupList(soAdSocketConnectionGroupListObj);
    } 

    /*
     * This method gets the TCP IP data 
     */
    public void getTCPIPData(XcpEthernetConnectionConfig xcpConnectionconfigVal,SoAdSocketProtocol socketProtocolValue,
            DCtxt soAdSocketConnection)
    {
        SoAdSocketConnectionGroup soAdSocketConnectionGroupListObj =new SoAdSocketConnectionGroup();
        //code for TCP
        for(DCtxt soAdSocketConnectionlstMember:soAdSocketConnection.getChildren())
        {
            // Mirrors getUDPIPData but fills TCP data items and adds them to the group's TCP list.
            TCPIPData tCPIPData = new TCPIPData();
            tCPIPData.setSoAdSocketProtocol(socketProtocolValue);
            DCtxt remoteAddr=soAdSocketConnectionlstMember.get("SoAdSocketRemoteAddress");
            tCPIPData.setAddressTCPIP(remoteAddr.var.getValue("SoAdSocketRemoteIpAddress"));
            tCPIPData.setPortTCPIP(remoteAddr.var.getValue("SoAdSocketRemotePort"));
            // SoAdSocketConnectionGroupList Value setting
            soAdSocketConnectionGroupListObj.addtCPIPDataList(tCPIPData);
        }

        xcpConnectionconfigVal.addSoAdSocketConnectionGroupList(soAdSocketConnectionGroupListObj);
    }
    
    /*
     * Get Transport Data containing Transport layer information
     * @returns XCPTransportData 
     */
    @Override
    public XCPTransportData getTransportData()
    {
        XcpOnEthernet ethernetData=new XcpOnEthernet();

        XcpEthernetConnectionConfig xcpConnectionconfigVal=new XcpEthernetConnectionConfig();
        // The path runs from the interface-type container through the SoAd config reference to its
        // SoAdSocketConnectionGroup list.
        DCtxt xcpConnectionInterfaceTypeCtr=xcpConnConfig.ctr.get("XcpConnectionInterfaceType");
        DCtxt soAdConfig=xcpConnectionInterfaceTypeCtr.ref.getRef("XcpConnectionSoAdConfigRef");
        soAdSocketConnectionGroupList=soAdConfig.get("SoAdSocketConnectionGroup");

        for(DCtxt soAdSocketConnectionGroupListVal:soAdSocketConnectionGroupList.getChildren())
        {
            // The choice selection is converted with valueOf, which throws for text that names no
            // SoAdSocketProtocol constant.
            SoAdSocketProtocol soAdSocketProtocolValue=SoAdSocketProtocol.valueOf(soAdSocketConnectionGroupListVal.
                    chc.getSelection("SoAdSocketProtocol"));
            DCtxt soAdSocketConnection=soAdSocketConnectionGroupListVal.get("SoAdSocketConnection");

            //code for TCP
            if(soAdSocketProtocolValue.equals(SoAdSocketProtocol.SoAdSocketTcp))
            {
                getTCPIPData(xcpConnectionconfigVal, soAdSocketProtocolValue,soAdSocketConnection);
            }

            //code for UDP
            if(soAdSocketProtocolValue.equals(SoAdSocketProtocol.SoAdSocketUdp))
            {
                getUDPIPData(xcpConnectionconfigVal, soAdSocketProtocolValue,soAdSocketConnection);
            }

        }

        // All groups share this one connection config, which becomes the only config added to the
        // Ethernet data.
        ethernetData.addXcpEthernetConnectionCfgList(xcpConnectionconfigVal);
        return ethernetData;
    }

}
