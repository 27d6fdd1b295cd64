package eb.tresos.a2lgenerator.internal.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Conversions of XCP configuration values.
 */
public final class XCPUtility {

    /**
     * The time units of an XCP EVENT, in the order of their numbers: 0 is 1 ns, 9 is 1 s.
     */
    private static final List<String> TIME_UNITS = Arrays.asList("1NS", "10NS", "100NS", "1US", "10US",
            "100US", "1MS", "10MS", "100MS", "1S");

    private XCPUtility() {
    }

    /**
     * Converts an event channel time unit to the XCP EVENT time unit number, e.g.
     * "TIMESTAMP_UNIT_1MS" (or "UNIT_1MS") to 6.
     * 
     * @param timeUnit - the configured time unit
     * @return the time unit number
     * @throws IllegalArgumentException - if the text names no time unit
     */
    public static int convertToIntegerFormat(String timeUnit) {
        int index = TIME_UNITS.indexOf(timeUnit.substring(timeUnit.lastIndexOf('_') + 1));
        if (index < 0) {
            throw new IllegalArgumentException("Unknown XCP time unit " + timeUnit);
        }
        return index;
    }
}
