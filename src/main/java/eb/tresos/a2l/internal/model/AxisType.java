package eb.tresos.a2l.internal.model;

/**
 * The axis types of an AXIS_DESCR, with their text: the AUTOSAR spelling of the COM axis and the
 * A2L keyword.
 */
public enum AxisType {
    COMAXISWITHHYPHEN("COM-AXIS"),
    COMAXISUNDERSCORE("COM_AXIS");

    private final String value;

    private AxisType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
