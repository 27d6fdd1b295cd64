/*
 * Holds the parameters of a COM axis as mutable bean fields; an AxisDescription in a
 * Characteristic and an AXIS_PTS entry in A2LModule share this type. Apart from the enums and the
 * compu method, values are kept as text, and nothing here parses or range-checks them.
 * A2LModule.addAxisPts drops an axis whose name equals one it already holds, so the name should be
 * set before adding, and renaming afterwards is not re-checked.
 */
package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.AxisType;
import eb.tresos.a2l.internal.model.IEntity;

/**
 * The parameters of a COM axis: those of its AXIS_DESCR and those of the AXIS_PTS that holds its
 * axis points, which has the axis's name. The long identifier is kept with its quotes.
 */
public class AxisDescParameters implements IEntity {

    /**
     * The key A2LModule compares with equals; the AXIS_PTS of the axis points carries this same
     * name.
     */
    private String name;
    private String longIdentifier;
    private String ecuAddress;
    /**
     * getValue gives the text of the chosen spelling: COM-AXIS with a hyphen, or COM_AXIS with an
     * underscore.
     */
    private AxisType axisType;
    private String inputQuantity;
    /**
     * A compu method of category NO_COMPU_METHOD stands for none here and is not written.
     */
    private CompuMethod compuMethod;
    /**
     * Kept as text, as are the limits and maxDiff; nothing checks that they are numeric or that
     * minValue is not above maxValue.
     */
    private String maxAxisPoints;
    private String minValue;
    private String maxValue;
    private String maxDiff;
    /**
     * One of the A2LType keywords, such as UWORD.
     */
    private A2LType dataType;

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

    public String getEcuAddress() {
        return ecuAddress;
    }

    public void setEcuAddress(String ecuAddress) {
        this.ecuAddress = ecuAddress;
    }

    public AxisType getAxisType() {
        return axisType;
    }

    public void setAxisType(AxisType axisType) {
        this.axisType = axisType;
    }

    public String getInputQuantity() {
        return inputQuantity;
    }

    public void setInputQuantity(String inputQuantity) {
        this.inputQuantity = inputQuantity;
    }

    public CompuMethod getCompuMethod() {
        return compuMethod;
    }

    public void setCompuMethod(CompuMethod compuMethod) {
        this.compuMethod = compuMethod;
    }

    public String getMaxAxisPoints() {
        return maxAxisPoints;
    }

    public void setMaxAxisPoints(String maxAxisPoints) {
        this.maxAxisPoints = maxAxisPoints;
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

    public String getMaxDiff() {
        return maxDiff;
    }

    public void setMaxDiff(String maxDiff) {
        this.maxDiff = maxDiff;
    }

    /**
     * @return the data type of the axis points
     */
    public A2LType getDataType() {
        return dataType;
    }

    public void setDataType(A2LType dataType) {
        this.dataType = dataType;
    }
}
