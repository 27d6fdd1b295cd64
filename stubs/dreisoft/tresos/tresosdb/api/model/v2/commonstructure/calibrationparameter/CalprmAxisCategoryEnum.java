/*
 * Stand-in for the host configuration tool, which cannot be had here: the category of an axis,
 * with its AUTOSAR text.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter;

public enum CalprmAxisCategoryEnum {
    STD_AXIS("STD-AXIS"),
    FIX_AXIS("FIX-AXIS"),
    COM_AXIS("COM-AXIS"),
    RES_AXIS("RES-AXIS");

    private final String stringValue;

    CalprmAxisCategoryEnum(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
