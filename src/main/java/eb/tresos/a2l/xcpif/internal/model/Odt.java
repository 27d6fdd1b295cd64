/*
 * Holds one predefined ODT's number as text and its entries in the order they are added; entries
 * are only appended, never removed here.
 */
package eb.tresos.a2l.xcpif.internal.model;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One predefined ODT of a DAQ list with its entries.
 */
public class Odt {

    private String odtNumber;
    private Collection<OdtEntryData> odtEntry = new ArrayList<>();

    public String getOdtNumber() {
        return odtNumber;
    }

    public void setOdtNumber(String odtNumber) {
        this.odtNumber = odtNumber;
    }

    /**
     * Returns the live list, not a copy.
     */
    public Collection<OdtEntryData> getOdtEntry() {
        return odtEntry;
    }

    public void addOdtEntry(OdtEntryData entry) {
        this.odtEntry.add(entry);
    }
}
