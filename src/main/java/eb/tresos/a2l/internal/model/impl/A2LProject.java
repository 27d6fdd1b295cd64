package eb.tresos.a2l.internal.model.impl;

/**
 * An A2L project with its one module.
 */
public class A2LProject {

    private final String name;
    private final A2LModule module;
    /**
     * True when the XCP IF_DATA files are included in the module.
     */
    private boolean ifDataPresent;

    public A2LProject(String name, A2LModule module) {
        this.name = name;
        this.module = module;
    }

    public String getName() {
        return name;
    }

    public A2LModule getModule() {
        return module;
    }

    public boolean isIfDataPresent() {
        return ifDataPresent;
    }

    public void setIfDataPresent(boolean ifDataPresent) {
        this.ifDataPresent = ifDataPresent;
    }

    /**
     * @return true when the module holds no measurement and no characteristic
     */
    public boolean isEmpty() {
        return module.getMeasurements().isEmpty() && module.getCharacteristics().isEmpty();
    }
}
