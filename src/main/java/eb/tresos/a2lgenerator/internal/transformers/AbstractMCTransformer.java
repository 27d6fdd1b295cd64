/*
 * Turns one measurement/calibration data instance into model entities of type T for an A2L module.
 * run() returns an empty collection when the instance is null or marked not accessible for
 * calibration. Otherwise it branches on the transformer type: the SWC path may create
 * short-name-based and flat-map-name-based elements depending on user options, while the BSW path
 * creates only short-name-based ones. Subclasses implement both create methods and fill each
 * entity through setCommonProperties. That method pulls names, symbol and dimensions from the
 * Helper, limits from MinMaxGenerator and a conversion method from a new CompuMethodTransformer,
 * and registers the unit in the module.
 */
package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstrRule;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

import eb.tresos.a2l.internal.model.CompuMethodType;
import eb.tresos.a2l.internal.model.IEntity;
import eb.tresos.a2l.internal.model.SwCalibrationAccessType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.ArrayDimensions;
import eb.tresos.a2l.internal.model.impl.BaseMCEntity;
import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2lgenerator.internal.utils.BitMaskCalculator;
import eb.tresos.a2lgenerator.internal.utils.MinMaxGenerator;
import eb.tresos.a2lgenerator.internal.utils.UnitUtility;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

abstract class AbstractMCTransformer<T extends IEntity> implements
        ITransformer<T> {

    /**
     * Used for both the ECU address and the address extension.
     */
    private static final String DEFAULT_ADDRESS = "0x0";
    private IMcDataInstance dataInstance;
    protected A2LGeneratorPushEvent event;
    private A2LTransformer.Type transformerType;

    /**
     * Builds a new map on every call that translates the access enum's string value into the model
     * type. Only the two listed strings map; any other value gives null, which callers replace
     * with the subclass default.
     */
    private static Map<Object, SwCalibrationAccessType> getSwCalAccessType() {

        final Map<Object, SwCalibrationAccessType> ret = new HashMap<Object, SwCalibrationAccessType>();
        ret.put("READ-ONLY", SwCalibrationAccessType.READ_ONLY);
        ret.put("READ-WRITE", SwCalibrationAccessType.READ_WRITE);

        return ret;
    }

    /**
     * When the conversion method's category is FORM or TAB_VERB and the data instance has physical
     * constraints, setCommonProperties flags the entity to check physical constraints.
     */
    private static HashSet<CompuMethodType> getIgnoreList() {
        final HashSet<CompuMethodType> ret = new HashSet<CompuMethodType>();
        ret.add(CompuMethodType.FORM);
        ret.add(CompuMethodType.TAB_VERB);
        return ret;
    }

    private A2LModule module;
    private Helper helper;

    /**
     * @param module
     * @param dataInstance
     * @param helper
     * @param event
     * @param type
     */
    public AbstractMCTransformer(A2LModule module, final IMcDataInstance dataInstance,
            Helper helper, final A2LGeneratorPushEvent event, A2LTransformer.Type type) {
        this.module = module;
        this.dataInstance = dataInstance;
        this.helper = helper;
        this.event = event;
        this.transformerType = type;
    }

    /**
     * 
     * {@inheritDoc}
     */
    public Collection<T> run() {
        Collection<T> result = new ArrayList<T>();

        // This check has to come first, because isSwCalAccessible dereferences dataInstance.
        if (dataInstance == null) {
            return result;
        }

        if (!isSwCalAccessible()) {
            return result;
        }

        // Any other transformer type, including null, returns the empty collection.
        if (transformerType == A2LTransformer.Type.SWC) {
            createSwcElements(result);
        } else if (transformerType == A2LTransformer.Type.BSW) {
            createBswElements(result);
        }
        return result;
    }

    /**
     * With all three options on, a user-defined flat-map entry and a non-null flat-map name, this
     * creates a short-name element first and then a flat-map-name element. The last step is
     * skipped because the flag is already set, so the short-name element is never created twice.
     */
    private void createSwcElements(Collection<T> result) {
        String flatMapBasedName = getFlatMapBasedName();

        boolean isMeasurementCreatedOnShortName = false;

        if (isUserDefinedNameToBeUsed()) {
            isMeasurementCreatedOnShortName = true;
            createShortNameBasedMCElement(result);
        }

        if (isAutoCalculatedNameToBeUsed()) {
            createFlatMapNameBasedMCElement(result, flatMapBasedName);
        }

        // generate measurements based on short name if
        // short name based generation is opted by user
        // short name based generation is not already done before
        if (isShortNameToBeUsed() && !isMeasurementCreatedOnShortName) {
            createShortNameBasedMCElement(result);
        }
    }

    private void createBswElements(Collection<T> result) {
        // BSW measurements are created based on the short name
        // when the BSW option is selected
        if (isBswOptionSelection()) {
            createShortNameBasedMCElement(result);
        }
    }

    abstract void createShortNameBasedMCElement(Collection<T> result);

    abstract void createFlatMapNameBasedMCElement(Collection<T> result,
            String flatMapBasedName);

    /**
     * @param to
     *            - A concrete subclass of
     *            {@link eb.tresos.a2l.internal.model.impl.BaseMCEntity}
     */
    protected void setCommonProperties(final BaseMCEntity to) {
        to.setName(getName());
        to.setLongIdentifier("\"Comment/description\"");
        final CompuMethod compuMethod = getCompuMethod();
        // Checking for physical constraints reads the first data constraint rule, so the resulting
        // properties must carry a data constraint with at least one rule.
        if ((isPhysicalConstrsExist(getMcDataInstance()))
                && (getIgnoreList().contains(compuMethod.getCategory()))) {
            to.setCheckPhysicalConstr(true);
        }

        to.setCompuMethod(compuMethod);
        // Both limits are computed with the conversion method, so they follow whatever conversion
        // the data instance uses.
        to.setMinValue(getMinValue(compuMethod));
        to.setMaxValue(getMaxValue(compuMethod));

        to.setEcuAddress(DEFAULT_ADDRESS);

        // create address extension
        to.setEcuAddressExtension(DEFAULT_ADDRESS);
        to.setDisplayIdentifier(getDisplayIdentifier());
        to.setSymbolLink(getCSymbol());
        to.setBitMask(getBitMask());
        to.setCalibrationAccess(getCalibrationAccessType());

        to.setArrayDimensions(getArrayDimensions());
        to.setPhysicalUnit(getPhysicalUnit());

        // Adds the unit of the resulting properties to the module each time an entity is filled.
        setUnits();
    }

    private String getDisplayIdentifier() {
        return getName();
    }

    protected void setUnits() {
        module.addUnit(UnitUtility.getUnit(dataInstance.getResultingProperties()
                .getUnit(), event));
    }

    ArrayDimensions getArrayDimensions() {
        return helper.getArrayDimensions();
    }

    /**
     * Null properties, a null access value, NOTACCESSIBLE, or a string with no mapping all return
     * the subclass default. Only the two mapped strings give their own type.
     */
    private SwCalibrationAccessType getCalibrationAccessType() {

        final ISwDataDefProps props = dataInstance.getResultingProperties();

        if (props != null) {
            final SwCalibrationAccessEnum calibrationAccess = props
                    .getSwCalibrationAccess();
            if ((calibrationAccess != null)
                    && (SwCalibrationAccessEnum.NOTACCESSIBLE != calibrationAccess)) {

                final SwCalibrationAccessType swCalibrationAccessType = getSwCalAccessType()
                        .get(calibrationAccess.getStringValue());

                return (swCalibrationAccessType != null) ? swCalibrationAccessType
                        : getDefaultCalibrationAccessType();
            }
        }
        // fall back to the default when no mapping is available
        return getDefaultCalibrationAccessType();
    }

    protected abstract SwCalibrationAccessType getDefaultCalibrationAccessType();

    /**
     * Only an explicit NOTACCESSIBLE returns false; missing properties or a missing access value
     * count as accessible.
     */
    protected boolean isSwCalAccessible() {
        final ISwDataDefProps props = dataInstance.getResultingProperties();
        if (props != null) {
            final SwCalibrationAccessEnum calibrationAccess = props
                    .getSwCalibrationAccess();
            if (calibrationAccess != null) {
                if (SwCalibrationAccessEnum.NOTACCESSIBLE == calibrationAccess) {
                    return false;
                }
            }
        }
        return true;
    }

    String getFlatMapBasedName() {
        return helper.getFlatMapBasedName();
    }

    String getName() {
        return helper.getShortName();
    }

    String getCSymbol() {
        return helper.getCSymbol();
    }

    String getMinValue(CompuMethod compuMethod) {
        return MinMaxGenerator.getMin(dataInstance, event, compuMethod);
    }

    String getMaxValue(CompuMethod compuMethod) {
        return MinMaxGenerator.getMax(dataInstance, event, compuMethod);
    }

    /**
     * Each call builds a new CompuMethodTransformer and keeps only the first method it returns.
     */
    CompuMethod getCompuMethod() {
        final CompuMethodTransformer compuMethodTransformer = new CompuMethodTransformer(
                dataInstance, module, event);

        return compuMethodTransformer
                .run()
                .iterator()
                .next();
    }

    String getBitMask() {
        return BitMaskCalculator.getBitMask(dataInstance);
    }

    protected boolean isShortNameToBeUsed() {
        return event.getUserOptions().isUseShortNameOfMcDataInstance();
    }

    protected boolean isAutoCalculatedNameToBeUsed() {
        // Both the user option and a non-null flat-map name from the helper are required.
        return (event.getUserOptions().isUseCalculatedNameBasedOnFlatMapEntry() && getFlatMapBasedName() != null);
    }

    protected boolean isUserDefinedNameToBeUsed() {
        return (event.getUserOptions().isUseUserDefinedFlatMapEntryName() && isFlatmapEntryDefinedByUser());
    }

    /**
     * True only when a flat-map entry exists and its custom attribute equals "true", ignoring
     * case. A missing attribute gives false, because equalsIgnoreCase(null) is false.
     */
    private boolean isFlatmapEntryDefinedByUser() {
        final IFlatInstanceDescriptor flatMapEntry = dataInstance.getFlatMapEntry();
        return flatMapEntry != null && "true".equalsIgnoreCase(flatMapEntry
                .getCustomAttribute("AdminDataSd.EB:EcuExtractCreator0.UserDefined0"));
    }

    protected boolean isBswOptionSelection() {
        // return true always when the option is selected
        return event.getUserOptions().isUseBsw();
    }

    /**
     * @return the module
     */
    public A2LModule getModule() {
        return module;
    }

    /**
     * @return the dataInstance
     */
    public IMcDataInstance getMcDataInstance() {
        return dataInstance;
    }

    /**
     * @return the event
     */
    public A2LGeneratorPushEvent getEvent() {
        return event;
    }

    /**
     * A missing unit yields null rather than a name; the resulting properties themselves must be
     * non-null.
     */
    protected String getPhysicalUnit() {
        final IUnit unit = dataInstance.getResultingProperties().getUnit();
        return unit == null ? null : unit.getShortName();
    }

    private static boolean isPhysicalConstrsExist(IMcDataInstance dataInstance) {
        return getPhysicalConstrs(dataInstance) != null;
    }

    /**
     * Only the first data constraint rule's physical constraints are returned, and null means that
     * rule has none.
     */
    private static IPhysConstrs getPhysicalConstrs(IMcDataInstance dataInstance) {
        ISwDataDefProps properties = dataInstance.getResultingProperties();
        IDataConstr dataConstr = properties.getDataConstr();
        IDataConstrRule dataConstrRule = dataConstr
                .getDataConstrRules()
                .iterator()
                .next();
        return dataConstrRule.getPhysConstrs();

    }
}
