/*
 * Builds every A2L generation message through one static factory per message. Each factory calls
 * the private constructor with a fixed code, one of three severity texts and a text built from its
 * argument. The severity text and message go to APIOperationStatus, while the code stays in this
 * class. The codes run from A2L_01 to A2L_18, one per factory. For example,
 * A2L_GENERATION_SUCCESS("out.a2l") gives code "A2L_01", severity "INFO" and the text "Generated
 * out.a2l".
 */
package eb.tresos.a2lgenerator.generated.internal.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

/**
 * The messages of the A2L generation, each with its code "A2L_nn", its severity text and a text
 * that names its argument.
 */
public class A2lGenerationOperationStatus extends APIOperationStatus {

    /**
     * Passed to the parent constructor as plain text.
     */
    private static final String INFO = "INFO";
    private static final String WARNING = "WARNING";
    private static final String ERROR = "ERROR";

    /**
     * Kept here because the parent constructor takes only the severity text and the message.
     */
    private final String code;

    /**
     * Private, so the factories below are the only way to get an instance, and each call makes a
     * new one.
     */
    private A2lGenerationOperationStatus(String code, String severityText, String message) {
        super(severityText, message);
        this.code = code;
    }

    /**
     * @return the code of the message, e.g. "A2L_18"
     */
    public String getCode() {
        return code;
    }

    /**
     * The argument is joined by string concatenation, so a null file yields the text "Generated
     * null" rather than an exception; the same holds for every factory that takes an argument.
     */
    public static A2lGenerationOperationStatus A2L_GENERATION_SUCCESS(String file) {
        return new A2lGenerationOperationStatus("A2L_01", INFO, "Generated " + file);
    }

    public static A2lGenerationOperationStatus A2L_FILE_NOT_GENERATED(String file) {
        return new A2lGenerationOperationStatus("A2L_02", WARNING, file + " is not generated");
    }

    public static A2lGenerationOperationStatus A2L_GEN_ERROR_WRITING_A2LFILE(String file) {
        return new A2lGenerationOperationStatus("A2L_03", ERROR, "Cannot write " + file);
    }

    /**
     * Takes no argument; its text is fixed.
     */
    public static A2lGenerationOperationStatus A2L_GEN_NO_MC_INSTANCES() {
        return new A2lGenerationOperationStatus("A2L_04", WARNING,
                "The project has no MC data instances: no A2L file with MC data is generated");
    }

    public static A2lGenerationOperationStatus A2L_GEN_NO_SYSTEM_MODEL(String projectName) {
        return new A2lGenerationOperationStatus("A2L_05", WARNING,
                "Project " + projectName + " has no AUTOSAR system model");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_INVALID_MCDATA_INSTANCE(String path) {
        return new A2lGenerationOperationStatus("A2L_06", WARNING,
                "MC data instance " + path + " lacks its properties, base type or data constraint and is skipped");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_INVALID_NATIVE_DECLARATION(String path) {
        return new A2lGenerationOperationStatus("A2L_07", WARNING,
                "MC data instance " + path + " has no known native declaration and is skipped");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_EMPTY_DATA_CONSTR_RULES(String path) {
        return new A2lGenerationOperationStatus("A2L_08", WARNING,
                "MC data instance " + path + " has no data constraint rule and is skipped");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_EMPTY_INVALID_DATA_CONSTR(String path) {
        return new A2lGenerationOperationStatus("A2L_09", WARNING, "MC data instance " + path
                + " has neither internal nor physical constraints and is skipped");
    }

    /**
     * A2L_10 and A2L_11 are warnings that skip the instance, whereas A2L_12, for neither an
     * internal nor a physical limit, is raised as ERROR.
     */
    public static A2lGenerationOperationStatus A2L_GEN_WARN_NO_LOWERLIMIT(String path) {
        return new A2lGenerationOperationStatus("A2L_10", WARNING,
                "MC data instance " + path + " has no lower limit and is skipped");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_NO_UPPERLIMIT(String path) {
        return new A2lGenerationOperationStatus("A2L_11", WARNING,
                "MC data instance " + path + " has no upper limit and is skipped");
    }

    public static A2lGenerationOperationStatus A2L_GEN_ERROR_INTERNAL_PHYSICAL_CONSTRS(String path) {
        return new A2lGenerationOperationStatus("A2L_12", ERROR,
                "MC data instance " + path + " has neither an internal nor a physical limit");
    }

    /**
     * Takes the compu method category, not an instance path, as its argument.
     */
    public static A2lGenerationOperationStatus A2L_GEN_WARN_PHYSICALCONSTRAINTS_PROVIDED_FOR_COMPUMETHOD(
            String category) {
        return new A2lGenerationOperationStatus("A2L_13", WARNING,
                "Physical constraints cannot be converted for compu method category " + category);
    }

    /**
     * Takes a name rather than a path; the text says the physical limits are then used without
     * conversion.
     */
    public static A2lGenerationOperationStatus A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(
            String name) {
        return new A2lGenerationOperationStatus("A2L_14", WARNING, "No COMPU-PHYS-TO-INTERNAL or "
                + "COMPU-INTERNAL-TO-PHYS is given for " + name + ": physical limits are used unconverted");
    }

    /**
     * ERROR severity like A2L_12 and A2L_16, unlike the skipping warnings A2L_06 to A2L_11.
     */
    public static A2lGenerationOperationStatus A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(String path) {
        return new A2lGenerationOperationStatus("A2L_15", ERROR,
                "The limits of " + path + " need a COMPU-PHYS-TO-INTERNAL of the rational function");
    }

    public static A2lGenerationOperationStatus A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(String path) {
        return new A2lGenerationOperationStatus("A2L_16", ERROR,
                "The physical limits of " + path + " give no finite internal limit");
    }

    /**
     * A missing or invalid required XCP parameter is an ERROR, while a missing optional one,
     * A2L_18 below, is only a WARNING.
     */
    public static A2lGenerationOperationStatus A2L_GEN_ERROR_INVALID_XCP_PARAMETER(String parameter) {
        return new A2lGenerationOperationStatus("A2L_17", ERROR,
                "The XCP parameter " + parameter + " is missing or invalid");
    }

    public static A2lGenerationOperationStatus A2L_GEN_WARN_OPTIONAL_XCP_PARAMETER(String parameter) {
        return new A2lGenerationOperationStatus("A2L_18", WARNING,
                "The optional XCP parameter " + parameter + " is missing");
    }
}
