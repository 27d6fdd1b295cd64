package eb.tresos.a2l.internal.model.impl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A CHARACTERISTIC: the A2L form of an MC parameter instance, with its record layout and, for a
 * curve or map, its axes.
 */
public class Characteristic extends BaseMCEntity {

    /**
     * VALUE, VAL_BLK, CURVE, MAP or CUBOID.
     */
    private String characteristicType;
    private RecordLayout recordLayout;
    private String maxDiff;
    private Collection<AxisDescription> axisDescriptions = new ArrayList<>();

    public String getCharacteristicType() {
        return characteristicType;
    }

    public void setCharacteristicType(String characteristicType) {
        this.characteristicType = characteristicType;
    }

    public RecordLayout getRecordLayout() {
        return recordLayout;
    }

    public void setRecordLayout(RecordLayout recordLayout) {
        this.recordLayout = recordLayout;
    }

    public String getMaxDiff() {
        return maxDiff;
    }

    public void setMaxDiff(String maxDiff) {
        this.maxDiff = maxDiff;
    }

    public Collection<AxisDescription> getAxisDescriptions() {
        return axisDescriptions;
    }

    public void setAxisDescriptions(Collection<AxisDescription> axisDescriptions) {
        this.axisDescriptions = axisDescriptions;
    }
}
