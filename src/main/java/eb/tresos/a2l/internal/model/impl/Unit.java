package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.IEntity;

/**
 * A UNIT with the text it is displayed with.
 */
public class Unit implements IEntity {

    private final String name;
    private final String display;

    public Unit(String name, String display) {
        this.name = name;
        this.display = display;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }
}
