/*
 * Names a RECORD_LAYOUT and holds its one FuncValues. A Characteristic refers to it, and
 * A2LModule.addRecordLayout keeps every layout added, even two of the same name.
 */
package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.IEntity;

/**
 * A RECORD_LAYOUT of function values.
 */
public class RecordLayout implements IEntity {

    private String name;
    private FuncValues fncValues;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FuncValues getFncValues() {
        return fncValues;
    }

    public void setFncValues(FuncValues fncValues) {
        this.fncValues = fncValues;
    }
}
