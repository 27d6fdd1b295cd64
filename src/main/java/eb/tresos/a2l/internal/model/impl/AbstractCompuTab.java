package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.IEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A conversion table of a TAB_VERB COMPU_METHOD: rows of internal values with the text they
 * stand for, the text last.
 */
public abstract class AbstractCompuTab implements IEntity {

    private String name;
    private final List<String[]> rows = new ArrayList<>();

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String[]> getRows() {
        return rows;
    }
}
