package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.IEntity;
import eb.tresos.a2l.xcpif.internal.model.IFData;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The MODULE of an A2L project: its name and long identifier, its IF_DATA blocks, and the
 * entities of its MC data. Units, compu methods, conversion tables and axis points are shared by
 * name: adding one whose name the module already holds keeps the first.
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
    private Collection<Measurement> measurements = new ArrayList<>();
    private Collection<Characteristic> characteristics = new ArrayList<>();
    private Collection<AxisDescParameters> axisPts = new ArrayList<>();
    private Collection<CompuMethod> compuMethods = new ArrayList<>();
    private Collection<AbstractCompuTab> compuTabs = new ArrayList<>();
    private Collection<Unit> units = new ArrayList<>();
    private Collection<RecordLayout> recordLayouts = new ArrayList<>();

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

    public Collection<Measurement> getMeasurements() {
        return measurements;
    }

    public void addMeasurement(Measurement measurement) {
        this.measurements.add(measurement);
    }

    public Collection<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public void addCharacteristic(Characteristic characteristic) {
        this.characteristics.add(characteristic);
    }

    public Collection<AxisDescParameters> getAxisPts() {
        return axisPts;
    }

    public void addAxisPts(AxisDescParameters axisPoints) {
        addUnique(axisPts, axisPoints);
    }

    public Collection<CompuMethod> getCompuMethods() {
        return compuMethods;
    }

    /**
     * @return the compu method of that name that the module holds
     */
    public CompuMethod addCompuMethod(CompuMethod compuMethod) {
        return addUnique(compuMethods, compuMethod);
    }

    public Collection<AbstractCompuTab> getCompuTabs() {
        return compuTabs;
    }

    /**
     * @return the conversion table of that name that the module holds
     */
    public AbstractCompuTab addCompuTab(AbstractCompuTab compuTab) {
        return addUnique(compuTabs, compuTab);
    }

    public Collection<Unit> getUnits() {
        return units;
    }

    /**
     * Adds the unit unless it is null or the module holds one of its name.
     */
    public void addUnit(Unit unit) {
        if (unit != null) {
            addUnique(units, unit);
        }
    }

    public Collection<RecordLayout> getRecordLayouts() {
        return recordLayouts;
    }

    public void addRecordLayout(RecordLayout recordLayout) {
        this.recordLayouts.add(recordLayout);
    }

    private static <T extends IEntity> T addUnique(Collection<T> entities, T entity) {
        for (T existing : entities) {
            if (existing.getName().equals(entity.getName())) {
                return existing;
            }
        }
        entities.add(entity);
        return entity;
    }
}
