/*
 * Builds the DAQ part of the XCP model from configuration contexts. getDaq first runs a
 * DaqDataVerifier over the same contexts and fills the Daq only when it returns no status or the
 * warning code. Filling goes through the basic DAQ settings with timestamps, then DAQ lists with
 * their ODTs and entries, then event channels and flash programming data. Most values are copied
 * as text from each context's var accessors onto model setters. The general container is resolved
 * once in the constructor and shared by addDaqBasic, addTimeStampData and addFlashProgdata.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2l.xcpif.internal.model.Daq;
import eb.tresos.a2l.xcpif.internal.model.DaqConfigType;
import eb.tresos.a2l.xcpif.internal.model.DaqData;
import eb.tresos.a2l.xcpif.internal.model.DaqList;
import eb.tresos.a2l.xcpif.internal.model.DaqListType;
import eb.tresos.a2l.xcpif.internal.model.Event;
import eb.tresos.a2l.xcpif.internal.model.FlashProg;
import eb.tresos.a2l.xcpif.internal.model.Odt;
import eb.tresos.a2l.xcpif.internal.model.OdtEntryData;
import eb.tresos.a2l.xcpif.internal.model.TimeStampData;
import eb.tresos.a2l.xcpif.internal.model.TimeStampType;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.internal.utils.XCPUtility;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

/** 
 *
 * XCPDaqTransformer is used for XCP DAQ related data transformation. 
 *
 */

class XCPDaqTransformer
{
    private DCtxt xcpCtx;
    /**
     * Child of xcpCtx under XCPGENERAL, looked up once at construction; the DAQ-list and
     * event-channel contexts are passed in separately instead.
     */
    private DCtxt xcpGeneral;
    private DCtxt xcpDaqListList;   
    private DCtxt xcpEventChannelList;
    private A2LGeneratorPushEvent event;
    public XCPDaqTransformer(DCtxt xcpCtx, DCtxt xcpDaqListList, 
            DCtxt xcpEventChannelList,
            A2LGeneratorPushEvent event) 
    {
        this.xcpCtx = xcpCtx;
        this.xcpGeneral = xcpCtx.get(XcpConstants.XCPGENERAL);
        this.xcpDaqListList = xcpDaqListList;
        this.xcpEventChannelList = xcpEventChannelList;
        this.event = event;
    } 
    Daq getDaq() 
    {
        // The verifier is built on the same three contexts that the add methods read afterwards.
        final DaqDataVerifier daqDataVerifier=  new DaqDataVerifier(xcpCtx,xcpDaqListList, xcpEventChannelList);
        final A2lGenerationOperationStatus  status =daqDataVerifier.verify();
        final Daq daq = new Daq();
        // A null status or the warning code lets the transformation go ahead. Any status is reported
        // through the push event; with any other, the returned Daq carries no data.
        if ( (status == null) || (XcpConstants.XCP_WARN_CODE.equals(status.getCode())))
        {
            addDaqBasic(daq);
            addDaqLists(daq);
            addEvents(daq);
            addFlashProgdata(daq);
        }
        // The status is reported after the transformation, so a warning goes out together with a
        // filled Daq.
        if (status != null)
        {
            event.addMessage(status);
        }
        return daq;
    }
    private void addDaqBasic(Daq daq)
    {
        final DaqData xcpDaqData = new DaqData(); 
        // The supported flag is stored even when the parameter is disabled; all other settings
        // below need it both enabled and true.
        xcpDaqData.setXcpDaqSupported(xcpGeneral.var.getBool("XcpDaqSupported"));
        if(xcpGeneral.var.isEnabled("XcpDaqSupported") && xcpGeneral.var.getBool("XcpDaqSupported"))
        {
            xcpDaqData.setXcpDaqConfigType(xcpGeneral.var.getValue("XcpDaqConfigType"));
            // The maximum event channel is the number of configured channels, e.g. three children
            // give 3.
            xcpDaqData.setXcpMaxEventChannel(xcpEventChannelList.getChildren().size());
            // The configured text is compared with the enum's toString and replaced by its short
            // form; a value matching neither constant is kept unchanged and gets no DAQ count from
            // this block.
            if(DaqConfigType.DAQ_DYNAMIC.toString().equals(xcpDaqData.getXcpDaqConfigType()))
            {
                xcpDaqData.setXcpDaqConfigType("DYNAMIC");
                xcpDaqData.setXcpDaqCount(xcpGeneral.var.getValue("XcpDaqCount"));
                xcpDaqData.setXcpOdtCount(xcpGeneral.var.getValue("XcpOdtCount"));
                xcpDaqData.setXcpOdtEntriesCount(xcpGeneral.var.getValue("XcpOdtEntriesCount"));
            }
            else if(DaqConfigType.DAQ_STATIC.toString().equals(xcpDaqData.getXcpDaqConfigType()))
            {
                xcpDaqData.setXcpDaqConfigType("STATIC");
                // Static configuration always reports a DAQ count of "0"; the ODT counts are only
                // copied for the dynamic case.
                xcpDaqData.setXcpDaqCount("0");
            }
           
            // The configured value is appended to a fixed prefix, so a value X becomes
            // "IDENTIFICATION_FIELD_TYPE_X".
            xcpDaqData.setXcpIdentificationFieldType(
                    "IDENTIFICATION_FIELD_TYPE_" +
                    xcpGeneral.var.getValue("XcpIdentificationFieldType")
                    );
            xcpDaqData.setXcpMinDaq(xcpGeneral.var.getValue("XcpMinDaq"));
            xcpDaqData.setXcpOdtEntrySizeDaq(xcpGeneral.var.getValue("XcpOdtEntrySizeDaq"));
            xcpDaqData.setXcpPrescalerSupported(xcpGeneral.var.getBool("XcpPrescalerSupported"));
            // The store-DAQ flag is copied only when Ethernet is off; otherwise its setter is not
            // called.
            if(!xcpGeneral.var.getBool("XcpOnEthernetEnabled")){
                xcpDaqData.setXcpStoreDaqSupported(xcpGeneral.var.getBool("XcpStoreDaqSupported"));
            }
            xcpDaqData.setXcpSupportForOverloadMSB(xcpGeneral.var.getBool("XcpSupportForOverloadMSB"));
            xcpDaqData.setXcpStimSupported(xcpGeneral.var.getBool("XcpStimSupported"));
            // The STIM ODT entry size is read only when STIM is supported.
            if(xcpGeneral.var.getBool("XcpStimSupported") )
            {
                xcpDaqData.setXcpOdtEntrySizeStim(xcpGeneral.var.getValue("XcpOdtEntrySizeStim"));
            }
            //Add TimeStampData
            addTimeStampData(xcpDaqData);
        }

        // Event Packet Daq Data
        xcpDaqData.setXcpEventPacketEnabled(xcpGeneral.var.getBool("XcpEventPacketEnabled"));
        // Attached whether or not DAQ is supported; when unsupported, this method has set only the
        // supported and event-packet flags on it.
        daq.setDaqData(xcpDaqData);
    }
    /**
     * Reached only from addDaqBasic under its enabled-and-true check; the TimeStampData is
     * attached only inside the enabled check here, so with DAQ disabled the DaqData gets none.
     */
    private void addTimeStampData(DaqData xcpDaqData) 
    {
        final TimeStampData timeStampData = new TimeStampData();
        if(xcpGeneral.var.isEnabled("XcpDaqSupported"))
        {
            // User timestamp support and the timestamp type are read only when this parameter
            // exists.
            if(xcpGeneral.var.isExisting("XcpUserTimestampSupported")){
                timeStampData.setXcpUserTimestampSupported(xcpGeneral.var.getBool("XcpUserTimestampSupported"));
                
                // set time stamp type if XcpTimestampType is not empty 
                if(! xcpGeneral.var.getValue("XcpTimestampType").isEmpty())
                {
                    // An empty type is skipped by the check above, and valueOf throws
                    // IllegalArgumentException for text that names no TimeStampType constant.
                    timeStampData.setTimeStampType(TimeStampType.valueOf(xcpGeneral.var.getValue("XcpTimestampType")));

                    //Ticks and unit are only set when the time stamp type
                    //is not NO_TIME_STAMP
                    if(!TimeStampType.NO_TIME_STAMP.equals(timeStampData.getTimeStampType())){
                        // Ticks and unit are copied independently, each only if its parameter
                        // exists.
                        if(xcpGeneral.var.isExisting("XcpTimestampTicks")){
                            timeStampData.setXcpTimestampTicks(xcpGeneral.var.getValue("XcpTimestampTicks"));
                        }
                        if(xcpGeneral.var.isExisting("XcpTimestampUnit")){
                            timeStampData.setXcpTimestampUnit(xcpGeneral.var.getValue("XcpTimestampUnit"));
                        }
                    }
                }
            }
            // The fixed flag does not depend on whether the user timestamp parameter exists.
            if(xcpGeneral.var.isExisting("XcpTimestampFixed")){
                timeStampData.setXcpTimestampFixed(xcpGeneral.var.getBool("XcpTimestampFixed"));
            }
            xcpDaqData.setTimeStampData(timeStampData);
        }
    }
    /**
     * Settings are nested: the maximum CTO needs programming support, while block size and minimum
     * separation also need master block mode. The FlashProg is attached in every case.
     */
    private void addFlashProgdata(Daq daq) 
    {
        final FlashProg flashPrg = new FlashProg();
        flashPrg.setXcpPgmSupported(xcpGeneral.var.getBool("XcpPgmSupported"));
        if(flashPrg.isXcpPgmSupported())
        {
            flashPrg.setXcpMaxCtoPgm(xcpGeneral.var.getValue("XcpMaxCtoPgm"));
            flashPrg.setXcpMasterBlockModePgmSupported(xcpGeneral.var.getBool("XcpMasterBlockModePgmSupported"));
            if(flashPrg.isXcpMasterBlockModePgmSupported())
            {
                flashPrg.setXcpMaxBSPgm(xcpGeneral.var.getValue("XcpMaxBSPgm"));
                flashPrg.setXcpMinSTPgm(xcpGeneral.var.getValue("XcpMinSTPgm"));
            }
        }
        daq.setFlashProg(flashPrg);
    }
   /**
    * A null or empty DAQ-list container adds no lists; otherwise one DaqList is added per child,
    * in child order.
    */
   private void addDaqLists(Daq daq)
    {
        //Adding DaqList Information
        if(xcpDaqListList != null && ! xcpDaqListList.getChildren().isEmpty())
        {
            if (xcpDaqListList.getChildren() .size() >= 1)
            {

                for (final DCtxt xcpDaqList : xcpDaqListList.getChildren())
                {
                    final DaqList daqList = new DaqList();

                    daqList.setDaqListNumber(xcpDaqList.var.getValue("XcpDaqListNumber"));
                    // The type is set only when the parameter exists and is non-null; valueOf
                    // throws for a value that names no DaqListType constant.
                    if(xcpDaqList.isExisting("XcpDaqListType") && xcpDaqList.var.getValue("XcpDaqListType")!= null)
                    {
                        daqList.setDaqListType(DaqListType.valueOf(xcpDaqList.var.getValue("XcpDaqListType")));
                    }
                    //Adding ODT
                    if(xcpDaqList.isExisting("XcpOdt")){
                        final DCtxt xcpOdtList=xcpDaqList.get("XcpOdt");
                        if(xcpOdtList != null && !xcpOdtList .getChildren().isEmpty())
                        {
                            for (final DCtxt xcpOdt : xcpOdtList .getChildren())
                            {
                                final Odt odt = new Odt();
                                if(xcpOdt.isExisting("XcpOdtNumber")){
                                    odt.setOdtNumber(xcpOdt.var.getValue("XcpOdtNumber"));
                                }
                                // The entry container is read without an existence check and
                                // iterated directly.
                                final DCtxt xcpOdtEntryList=xcpOdt.get("XcpOdtEntry");
                                //Adding ODTEntry
                                for (final DCtxt xcpOdtEntry : xcpOdtEntryList.getChildren())
                                {
                                    final OdtEntryData odtEntry = new OdtEntryData();

                                    // Address, length and number are each copied only where
                                    // present, so an entry may carry only some of them.
                                    if(xcpOdtEntry.isExisting("XcpOdtEntryAddress")){ 
                                        odtEntry.setOdtEntryAddress(xcpOdtEntry.var.getValue("XcpOdtEntryAddress"));
                                    }

                                    if(xcpOdtEntry.isExisting("XcpOdtEntryLength")){
                                        odtEntry.setOdtEntryLength(xcpOdtEntry.var.getValue("XcpOdtEntryLength"));
                                    }
                                    if(xcpOdtEntry.isExisting("XcpOdtEntryNumber")){
                                        odtEntry.setOdtEntryNumber(xcpOdtEntry.var.getValue("XcpOdtEntryNumber"));
                                    }

                                    odt.addOdtEntry(odtEntry);
                                }
                                daqList.addOdt(odt);
                            }
                        }
                    }        
                    // Both maximum values are guarded by the list-number and maximum-ODT
                    // parameters; XcpMaxOdtEntries is read under the same guard.
                    if(xcpDaqList.var.isExisting("XcpDaqListNumber") && xcpDaqList.var.isExisting("XcpMaxOdt") ){  
                        daqList.setMaxOdt(xcpDaqList.var.getValue("XcpMaxOdt"));
                        daqList.setMaxOdtEntries(xcpDaqList.var.getValue("XcpMaxOdtEntries"));
                    }      
                    daq.addDaqList(daqList);
                }
            }
        }
    }
    private void addEvents(Daq daq)
    {
        // Nothing is added when the channel container or its child list is null.
        if( (xcpEventChannelList != null) && ( xcpEventChannelList.getChildren() != null) )
        {
            if (xcpEventChannelList.getChildren().size() >= 1)
            {
                for (final DCtxt xcpEventChannel : xcpEventChannelList.getChildren())
                {
                    final Event eventChannelData = new Event();
                    // The container's own name serves as both name and short name.
                    eventChannelData.setEventChannelName(xcpEventChannel.getName());
                    eventChannelData.setEventChannelShortName(xcpEventChannel.getName());
                    eventChannelData.setEventChannelNumber(xcpEventChannel.var.getValue("XcpEventChannelNumber"));
                    eventChannelData.setEventChannelTimePriority(xcpEventChannel.var.getValue("XcpEventChannelPriority"));
                    eventChannelData.setEventChannelType(xcpEventChannel.var.getValue("XcpEventChannelType"));
                    eventChannelData.setEventChannelMaxDaqList(xcpEventChannel.var.getValue("XcpEventChannelMaxDaqList"));
                    eventChannelData.setEventChannelTimeCycle(xcpEventChannel.var.getValue("XcpEventChannelTimeCycle"));
                    // The cycle text is parsed as an integer and throws NumberFormatException if
                    // it is not one. A cycle of "0" leaves the time unit unset, while "10" sets
                    // it.
                    if(Integer.parseInt(eventChannelData.getEventChannelTimeCycle()) > 0)
                    {
                        eventChannelData.setEventChannelTimeUnit(getXCPEventChannelValue(xcpEventChannel));
                    }
                    daq.addEvents(eventChannelData);
                }
            }
        }
    }
    /**
     * The time unit's text is converted through XCPUtility.convertToIntegerFormat and returned as
     * an int.
     */
    private int getXCPEventChannelValue(DCtxt xcpEventChannel)
    {
        return XCPUtility.convertToIntegerFormat(xcpEventChannel.var.getValue("XcpEventChannelTimeUnit"));
    }
}
