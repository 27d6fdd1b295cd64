package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.xcpif.internal.model.IFData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The MODULE of an A2L project: its name and long identifier and its IF_DATA blocks.
 */
public class A2LModule {

    private String name;
    private String longIdentifier;
    /**
     * True when the project holds MC data, so that the IF_DATA is included from the A2L files
     * instead of standing alone.
     */
    private boolean projContainValidDataModel;
    private Collection<IFData> ifDatas = new ArrayList<>();

    private A2LModule(String name, String longIdentifier) {
        this.name = name;
        this.longIdentifier = longIdentifier;
    }

    /**
     * @return a new, empty module
     */
    public static A2LModule createDefaultInstance(String name, String longIdentifier) {
        return new A2LModule(name, longIdentifier);
    }

    public String getName() {
        return name;
    }

    public String getLongIdentifier() {
        return longIdentifier;
    }

    public boolean isProjContainValidDataModel() {
        return projContainValidDataModel;
    }

    public void setProjContainValidDataModel(boolean projContainValidDataModel) {
        this.projContainValidDataModel = projContainValidDataModel;
    }

    public Collection<IFData> getIFDatas() {
        return ifDatas;
    }

    public void add(IFData ifData) {
        this.ifDatas.add(ifData);
    }
}
