/*
 * Stand-in for the host configuration tool, which cannot be had here: the status of a lookup in
 * the configuration data. The stand-in's lookups do not fail; a missing module is null.
 */
package dreisoft.tresos.lib2.util;

public class OperationStatus {

    public static OperationStatus getOkStatus() {
        return new OperationStatus();
    }

    public boolean isOk() {
        return true;
    }
}
