package eb.tresos.a2l.xcpif.internal.model;

/**
 * The size of the DAQ time stamp, named as the configuration spells it; toString gives the
 * keyword of the AML.
 */
public enum TimeStampType {
    NO_TIME_STAMP("NO_TIME_STAMP"),
    ONE_BYTE("SIZE_BYTE"),
    TWO_BYTE("SIZE_WORD"),
    FOUR_BYTE("SIZE_DWORD");

    private final String value;

    private TimeStampType(String value) {
        this.value = value;
    }

    /**
     * Returns the AML keyword, e.g. "SIZE_WORD" for TWO_BYTE.
     */
    @Override
    public String toString() {
        return value;
    }
}
