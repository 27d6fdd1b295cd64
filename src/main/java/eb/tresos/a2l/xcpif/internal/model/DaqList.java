/*
 * Describes one DAQ_LIST for the Daq part of the IF_DATA: its number, its direction, its ODT
 * limits, and the predefined ODTs added in order.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One DAQ_LIST with its predefined ODTs. Numbers are kept as the configured text; each stays null
 * when it is not configured.
 */
public class DaqList {

    private String daqListNumber;
    /**
     * One of DAQ, STIM or DAQ_STIM, each also the DAQ_LIST_TYPE keyword.
     */
    private DaqListType daqListType;
    private String maxOdt;
    private String maxOdtEntries;
    /**
     * Starts empty and keeps the order in which addOdt is called; getOdt returns this list itself.
     */
    private Collection<Odt> odt = new ArrayList<>();

    public String getDaqListNumber() {
        return daqListNumber;
    }

    public void setDaqListNumber(String daqListNumber) {
        this.daqListNumber = daqListNumber;
    }

    public DaqListType getDaqListType() {
        return daqListType;
    }

    public void setDaqListType(DaqListType daqListType) {
        this.daqListType = daqListType;
    }

    public String getMaxOdt() {
        return maxOdt;
    }

    public void setMaxOdt(String maxOdt) {
        this.maxOdt = maxOdt;
    }

    public String getMaxOdtEntries() {
        return maxOdtEntries;
    }

    public void setMaxOdtEntries(String maxOdtEntries) {
        this.maxOdtEntries = maxOdtEntries;
    }

    public Collection<Odt> getOdt() {
        return odt;
    }

    /**
     * Duplicates are kept, and no check is made against maxOdt.
     */
    public void addOdt(Odt odtEntry) {
        this.odt.add(odtEntry);
    }
}
