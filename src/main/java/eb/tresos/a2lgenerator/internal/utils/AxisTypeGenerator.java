package eb.tresos.a2lgenerator.internal.utils;

import eb.tresos.a2l.internal.model.AxisType;

/**
 * Converts the category of an AUTOSAR axis to the A2L axis type.
 */
public final class AxisTypeGenerator {

    private AxisTypeGenerator() {
    }

    /**
     * @return COM_AXIS for either spelling of the COM axis, ignoring case; null for any other
     *         category
     */
    public static AxisType getType(String category) {
        if (AxisType.COMAXISWITHHYPHEN.getValue().equalsIgnoreCase(category)
                || AxisType.COMAXISUNDERSCORE.getValue().equalsIgnoreCase(category)) {
            return AxisType.COMAXISUNDERSCORE;
        }
        return null;
    }
}
