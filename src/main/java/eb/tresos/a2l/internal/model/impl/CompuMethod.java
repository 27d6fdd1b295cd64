package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.CompuMethodType;
import eb.tresos.a2l.internal.model.IEntity;

/**
 * A COMPU_METHOD. One of category NO_COMPU_METHOD stands for none and is not written; one of
 * category TAB_VERB refers to its conversion table.
 */
public class CompuMethod implements IEntity {

    private final String name;
    private final CompuMethodType category;
    private String unit;
    private AbstractCompuTab compuTab;

    public CompuMethod(String name, CompuMethodType category) {
        this.name = name;
        this.category = category;
    }

    @Override
    public String getName() {
        return name;
    }

    public CompuMethodType getCategory() {
        return category;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public AbstractCompuTab getCompuTab() {
        return compuTab;
    }

    public void setCompuTab(AbstractCompuTab compuTab) {
        this.compuTab = compuTab;
    }
}
