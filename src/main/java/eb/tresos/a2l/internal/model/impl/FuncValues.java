/*
 * Holds the four settings of FNC_VALUES for one RecordLayout, as mutable bean fields that start
 * null. Data type and index mode are enums whose names are the A2L keywords.
 */
package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.IndexMode;

/**
 * The FNC_VALUES of a record layout: position, data type, index mode and address type.
 */
public class FuncValues {

    /**
     * Kept as text.
     */
    private String position;
    private A2LType type;
    /**
     * One of the IndexMode keywords, such as ROW_DIR.
     */
    private IndexMode indexMode;
    /**
     * Kept as text, unlike the data type and the index mode.
     */
    private String addressType;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public A2LType getType() {
        return type;
    }

    public void setType(A2LType type) {
        this.type = type;
    }

    public IndexMode getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(IndexMode indexMode) {
        this.indexMode = indexMode;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }
}
