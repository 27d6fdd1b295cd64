package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstrRule;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IInternalConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

/**
 * Utility for generation of Min and Max value. If internal contraints is filled
 * ( LowerLimit and UpperLimit filled ) then the same value is taken Otherwise
 * this Value is calculated from physical Limit according to the category of
 * the compu method.
 * 
 */
public final class MinMaxGenerator {

    private MinMaxGenerator() {
    }

    /** Identical. */
    private static final String IDENTICAL = "IDENTICAL";
    /** Linear. */
    private static final String LINEAR = "LINEAR";
    /** Rat Func. */
    private static final String RAT_FUNC = "RAT_FUNC";
    /** Form. */
    private static final String FORM = "FORM";
    /** NO Compu Method. */
    private static final String NO_COMPU_METHOD = "NO_COMPU_METHOD";

    /**
     * Function which returns min value for given IMcDataInstance and
     * InternalToPhys Compu method category
     * 
     * @param compuMethod
     * 
     * @param dataInstance is instance from which min value is generated
     * @return min value
     */
    public static String getMin(
            IMcDataInstance dataInstance, A2LGeneratorPushEvent event, CompuMethod compuMethod) {

        // An empty string is returned when no limit can be derived. This happens for FORM, for an
        // unknown category, and when neither constraint has a limit. getMaxDiff depends on this
        // string failing to parse.
        String defaultValue = "";

        // A non-empty internal limit is returned unchanged, and the compu method is not read. The
        // lookup assumes resulting properties, a data constraint and at least one rule exist, as
        // McDataInstanceVerifier ensures. Min and max are chosen independently, so one can come
        // from internal constraints and the other from physical ones.
        if (isInternalConstrsLowerLimitIsNotEmpty(dataInstance)) {
            IInternalConstrs internConstr = getInternalConstrs(dataInstance);
            return internConstr.getLowerLimit();
        } else if (isPhysicalConstrsLowerLimitIsNotEmpty(dataInstance)) {
            IPhysConstrs physicalConstr = getPhysicalConstrs(dataInstance);
            // The category text must equal one of the constants above exactly, otherwise it falls
            // to the default branch.
            String category = compuMethod.getCategory().toString();
            String lowerLimit = physicalConstr.getLowerLimit();

            switch (category) {
                case MinMaxGenerator.IDENTICAL:
                    return lowerLimit;
                case MinMaxGenerator.LINEAR:
                    // The cast assumes a LINEAR category always comes with a LinearCompuMethod.
                    // Any other type throws ClassCastException.
                    LinearCompuMethod linearcompumethod = (LinearCompuMethod) compuMethod;
                    return CalculateInternalLimitsFromPhyConstr
                            .calculateLimitValueOfLinear(lowerLimit, physicalConstr,
                                    linearcompumethod, event);
                case MinMaxGenerator.RAT_FUNC:
                    RatFuncCompuMethod ratFuncCompuMethod = (RatFuncCompuMethod) compuMethod;
                    return CalculateInternalLimitsFromPhyConstr
                            .calculatingLowerLimitValueOfRatFunction(physicalConstr,
                                    ratFuncCompuMethod, event);
                // A physical limit cannot be converted for FORM, so a warning is added and the
                // empty default is returned.
                case MinMaxGenerator.FORM:
                    event.addMessage(A2lGenerationOperationStatus
                            .A2L_GEN_WARN_PHYSICALCONSTRAINTS_PROVIDED_FOR_COMPUMETHOD(
                                    category));
                    break;
                // With no compu method the physical limit is used as the internal value, with a
                // warning.
                case MinMaxGenerator.NO_COMPU_METHOD:
                    event.addMessage(A2lGenerationOperationStatus
                            .A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(
                                    category));
                    return lowerLimit;
                // An unrecognised category yields the empty string without adding any message.
                default:
                    break;
            }
        } else {
            // Reached when neither an internal nor a physical lower limit is non-empty.
            event.addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_INTERNAL_PHYSICAL_CONSTRS(DataModelAccess
                            .getASPath(dataInstance)));
        }
        return defaultValue;
    }

    /**
     * Function which returns max value for given IMcDataInstance and
     * InternalToPhys Compu method category
     * 
     * @param compuMethod
     * 
     * @param dataInstance is instance from which max value is generated
     * @return max value
     */
    public static String getMax(
            IMcDataInstance dataInstance, A2LGeneratorPushEvent event, CompuMethod compuMethod) {

        // Same selection rules as getMin, applied to the upper limits.
        String defaultValue = "";

        if (isInternalConstrsUpperLimitIsNotEmpty(dataInstance)) {
            IInternalConstrs internConstr = getInternalConstrs(dataInstance);
            return internConstr.getUpperLimit();
        } else if (isPhysicalConstrsUpperLimitIsNotEmpty(dataInstance)) {
            IPhysConstrs physicalConstr = getPhysicalConstrs(dataInstance);
            String category = compuMethod.getCategory().toString();
            String upperLimit = physicalConstr.getUpperLimit();

            switch (category) {
                case MinMaxGenerator.IDENTICAL:
                    return upperLimit;
                case MinMaxGenerator.LINEAR:
                    LinearCompuMethod linearcompumethod = (LinearCompuMethod) compuMethod;
                    return CalculateInternalLimitsFromPhyConstr
                            .calculateLimitValueOfLinear(upperLimit, physicalConstr,
                                    linearcompumethod, event);
                case MinMaxGenerator.RAT_FUNC:
                    RatFuncCompuMethod ratFuncCompuMethod = (RatFuncCompuMethod) compuMethod;
                    return CalculateInternalLimitsFromPhyConstr
                            .calculatingUpperLimitValueOfRatFunction(physicalConstr,
                                    ratFuncCompuMethod, event);
                case MinMaxGenerator.FORM:
                    event.addMessage(A2lGenerationOperationStatus
                            .A2L_GEN_WARN_PHYSICALCONSTRAINTS_PROVIDED_FOR_COMPUMETHOD(
                                    category));
                    break;
                case MinMaxGenerator.NO_COMPU_METHOD:
                    event.addMessage(A2lGenerationOperationStatus
                            .A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(
                                    category));
                    return upperLimit;
                default:
                    break;
            }
        } else {
            // Reached when neither an internal nor a physical upper limit is non-empty.
            event.addMessage(A2lGenerationOperationStatus
                    .A2L_GEN_ERROR_INTERNAL_PHYSICAL_CONSTRS(DataModelAccess
                            .getASPath(dataInstance)));
        }
        return defaultValue;
    }

    /**
     * Function which returns max diff value for given IMcDataInstance and
     * InternalToPhys Compu method category
     * 
     * @param compuMethod
     * 
     * @param dataInstance is instance from which max diff is generated
     * @return max diff
     */
    public static String getMaxDiff(
            IMcDataInstance dataInstance, A2LGeneratorPushEvent event, CompuMethod compuMethod) {
        // getMax runs before getMin, so both can add messages to the event, and those messages may
        // repeat ones from separate getMin or getMax calls. If max fails to parse, getMin is not
        // called at all. Any empty or non-numeric limit yields "0.0". Example: max "100" and min
        // "-20" give "120.0". The result is always in double format, even for integer limits.
        double diff = 0;
        try {
            double max = Double.parseDouble(getMax(dataInstance, event, compuMethod));
            double min = Double.parseDouble(getMin(dataInstance, event, compuMethod));
            diff = max - min;
        } catch (NumberFormatException ex) {
            return String.valueOf(diff);
        }
        return String.valueOf(diff);

    }

    /**
     * Function which returns Internal Constraints from IMcDataInstance. This
     * will be like LowerLimit e.g. "0" or UpperLimit e.g. "1"
     * 
     * @param dataInstance is instance from which Internal constraints will be
     *            generated
     * @return Internal constraints
     */
    private static IInternalConstrs getInternalConstrs(IMcDataInstance dataInstance) {
        // Reads the first rule only, to match McDataInstanceVerifier. The result may be null when
        // the rule has only physical constraints.
        ISwDataDefProps properties = dataInstance.getResultingProperties();
        IDataConstr dataConstr = properties.getDataConstr();
        IDataConstrRule dataConstrRule = dataConstr.getDataConstrRules().iterator().next();
        return dataConstrRule.getInternalConstrs();
    }

    /**
     * Function which returns Physical Constraints from IMcDataInstance. This
     * will be like LowerLimit e.g. "0.0" or UpperLimit e.g. "100.0"
     * 
     * @param dataInstance is instance from which Physical Constraints will be
     *            generated
     * @return Physical Constraints
     */
    private static IPhysConstrs getPhysicalConstrs(IMcDataInstance dataInstance) {
        ISwDataDefProps properties = dataInstance.getResultingProperties();
        IDataConstr dataConstr = properties.getDataConstr();
        IDataConstrRule dataConstrRule = dataConstr.getDataConstrRules().iterator().next();
        return dataConstrRule.getPhysConstrs();
    }

    /**
     * Function which checks if PhysicalConstrs Lowerlimit isn't empty or null
     * 
     * @param dataInstance is instance from which Physical lowerlimit will be
     *            checked
     * @return result if physicalConstrs lowerlimit isn't empty or null
     */
    private static boolean isPhysicalConstrsLowerLimitIsNotEmpty(
            IMcDataInstance dataInstance) {
        // An empty string counts as absent. This is why an empty internal limit falls through to
        // the physical branch instead of being returned.
        IPhysConstrs physicalConstrs = getPhysicalConstrs(dataInstance);
        return physicalConstrs != null
                && physicalConstrs.getLowerLimit() != null
                && !physicalConstrs.getLowerLimit().isEmpty();
    }

    /**
     * Function which checks if PhysicalConstrs Upperlimit isn't empty or null
     * 
     * @param dataInstance is instance from which Physical upperlimit will be
     *            checked
     * @return result if physicalConstrs upperlimit isn't empty or null
     */
    private static boolean isPhysicalConstrsUpperLimitIsNotEmpty(
            IMcDataInstance dataInstance) {
        IPhysConstrs physicalConstrs = getPhysicalConstrs(dataInstance);
        return physicalConstrs != null
                && physicalConstrs.getUpperLimit() != null
                && !physicalConstrs.getUpperLimit().isEmpty();
    }

    /**
     * Function which checks if InternalConstrs Lowerlimit isn't empty or null
     * 
     * @param dataInstance is instance from which internal lowerlimit will be
     *            checked
     * @return result if internalConstrs lowerlimit isn't empty or null
     */
    private static boolean isInternalConstrsLowerLimitIsNotEmpty(
            IMcDataInstance dataInstance) {
        IInternalConstrs internalConstrs = getInternalConstrs(dataInstance);
        return internalConstrs != null
                && internalConstrs.getLowerLimit() != null
                && !internalConstrs.getLowerLimit().isEmpty();
    }

    /**
     * Function which checks if InternalConstrs Upperlimit isn't empty or null
     * 
     * @param dataInstance is instance from which internal upperlimit will be
     *            checked
     * @return result if internalConstrs upperlimit isn't empty or null
     */
    private static boolean isInternalConstrsUpperLimitIsNotEmpty(
            IMcDataInstance dataInstance) {
        IInternalConstrs internalConstrs = getInternalConstrs(dataInstance);
        return internalConstrs != null
                && internalConstrs.getUpperLimit() != null
                && !internalConstrs.getUpperLimit().isEmpty();
    }
}
