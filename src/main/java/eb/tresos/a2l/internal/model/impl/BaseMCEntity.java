/*
 * Holds the fields a Measurement and a Characteristic share, as bean properties filled by setters
 * and read back by getters; Characteristic adds its type, record layout, maxDiff and axes. Nothing
 * here converts or validates values: addresses, limits, the bit mask and the identifiers are plain
 * strings. A2LModule.addMeasurement and addCharacteristic add without comparing names, so two
 * entities of the same name are both kept.
 */
package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.IEntity;
import eb.tresos.a2l.internal.model.SwCalibrationAccessType;

/**
 * What a MEASUREMENT and a CHARACTERISTIC share. The long identifier is kept with its quotes;
 * optional fields stay null when they are not set.
 */
public abstract class BaseMCEntity implements IEntity {

    private String name;
    private String longIdentifier;
    /**
     * Set when physical constraints exist for a compu method whose limits cannot be computed from
     * them (FORM, TAB_VERB).
     */
    private boolean checkPhysicalConstr;
    /**
     * One of the A2LType keywords, such as SLONG.
     */
    private A2LType dataType;
    /**
     * May be a LinearCompuMethod, a RatFuncCompuMethod, one of category TAB_VERB that refers to
     * its conversion table, or one of category NO_COMPU_METHOD that stands for none.
     */
    private CompuMethod compuMethod;
    /**
     * Kept as text with no check that it is numeric or below maxValue.
     */
    private String minValue;
    private String maxValue;
    /**
     * Kept as text, so the address is written in whatever notation it was set with.
     */
    private String ecuAddress;
    private String ecuAddressExtension;
    private String displayIdentifier;
    private String symbolLink;
    private String bitMask;
    private SwCalibrationAccessType calibrationAccess;
    /**
     * An ArrayDimensions whose list is empty stands for a scalar, which differs from a null field
     * that was never set.
     */
    private ArrayDimensions arrayDimensions;
    /**
     * Plain text held apart from the unit string of the compu method and from the Unit entities of
     * the module.
     */
    private String physicalUnit;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongIdentifier() {
        return longIdentifier;
    }

    public void setLongIdentifier(String longIdentifier) {
        this.longIdentifier = longIdentifier;
    }

    /**
     * Only a setter exists; the flag is read nowhere in this class.
     */
    public void setCheckPhysicalConstr(boolean checkPhysicalConstr) {
        this.checkPhysicalConstr = checkPhysicalConstr;
    }

    public A2LType getDataType() {
        return dataType;
    }

    public void setDataType(A2LType dataType) {
        this.dataType = dataType;
    }

    public CompuMethod getCompuMethod() {
        return compuMethod;
    }

    public void setCompuMethod(CompuMethod compuMethod) {
        this.compuMethod = compuMethod;
    }

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getEcuAddress() {
        return ecuAddress;
    }

    public void setEcuAddress(String ecuAddress) {
        this.ecuAddress = ecuAddress;
    }

    public String getEcuAddressExtension() {
        return ecuAddressExtension;
    }

    public void setEcuAddressExtension(String ecuAddressExtension) {
        this.ecuAddressExtension = ecuAddressExtension;
    }

    public String getDisplayIdentifier() {
        return displayIdentifier;
    }

    public void setDisplayIdentifier(String displayIdentifier) {
        this.displayIdentifier = displayIdentifier;
    }

    public String getSymbolLink() {
        return symbolLink;
    }

    public void setSymbolLink(String symbolLink) {
        this.symbolLink = symbolLink;
    }

    public String getBitMask() {
        return bitMask;
    }

    public void setBitMask(String bitMask) {
        this.bitMask = bitMask;
    }

    public SwCalibrationAccessType getCalibrationAccess() {
        return calibrationAccess;
    }

    public void setCalibrationAccess(SwCalibrationAccessType calibrationAccess) {
        this.calibrationAccess = calibrationAccess;
    }

    public ArrayDimensions getArrayDimensions() {
        return arrayDimensions;
    }

    public void setArrayDimensions(ArrayDimensions arrayDimensions) {
        this.arrayDimensions = arrayDimensions;
    }

    public String getPhysicalUnit() {
        return physicalUnit;
    }

    public void setPhysicalUnit(String physicalUnit) {
        this.physicalUnit = physicalUnit;
    }
}
