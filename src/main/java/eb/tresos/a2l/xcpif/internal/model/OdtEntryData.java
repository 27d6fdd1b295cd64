package eb.tresos.a2l.xcpif.internal.model;

/**
 * One ODT_ENTRY: its number, address and length as configured; each stays null when it is not
 * configured.
 */
public class OdtEntryData {

    private String odtEntryNumber;
    private String odtEntryAddress;
    private String odtEntryLength;

    public String getOdtEntryNumber() {
        return odtEntryNumber;
    }

    public void setOdtEntryNumber(String odtEntryNumber) {
        this.odtEntryNumber = odtEntryNumber;
    }

    public String getOdtEntryAddress() {
        return odtEntryAddress;
    }

    public void setOdtEntryAddress(String odtEntryAddress) {
        this.odtEntryAddress = odtEntryAddress;
    }

    public String getOdtEntryLength() {
        return odtEntryLength;
    }

    public void setOdtEntryLength(String odtEntryLength) {
        this.odtEntryLength = odtEntryLength;
    }
}
