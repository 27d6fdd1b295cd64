/*
 * Stand-in for the host configuration tool, which cannot be had here: a status with a severity
 * text and a message.
 */
package dreisoft.tresos.lib2.api.log;

public class APIOperationStatus {

    private final String severityText;
    private final String message;

    protected APIOperationStatus(String severityText, String message) {
        this.severityText = severityText;
        this.message = message;
    }

    public static APIOperationStatus getOkStatus() {
        return new APIOperationStatus("OK", "");
    }

    public boolean isOk() {
        return "OK".equals(severityText);
    }

    public String getSeverityText() {
        return severityText;
    }

    public String getMessage() {
        return message;
    }
}
