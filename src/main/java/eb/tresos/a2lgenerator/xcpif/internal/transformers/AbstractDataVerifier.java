package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * Base for interface-specific XCP checks; each check reports only the first problem found as a
 * status, and null means nothing was found.
 */
public abstract class AbstractDataVerifier {
    /**
     * 
     * Creates new Verifier class instance
     * @param xcpCtx
     * @param xcpConnConfig
     */
    public AbstractDataVerifier(DCtxt xcpCtx, DCtxt xcpConnConfig) {
        this.xcpCtx = xcpCtx;
        // xcpCtx must not be null; XcpGeneral is looked up once here for use by subclasses.
        this.xcpGeneral = xcpCtx.get(XcpConstants.XCPGENERAL);
        this.xcpConnConfig = xcpConnConfig;
    }

    /**
     * Generates Error status message for the mandatory values.
     * @param path - a2l tag name
     * @return - error status for the given parameter
     */
    public A2lGenerationOperationStatus getErrorStatus(String path) {
        return A2lGenerationOperationStatus.A2L_GEN_ERROR_INVALID_XCP_PARAMETER(path);
    }

    /**
     * Generates warning status message for the optional values.
     * @param path - a2l tag name
     * @return - warning status for the given parameter
     */
    public A2lGenerationOperationStatus getWarningStatus(String path) {
        return A2lGenerationOperationStatus.A2L_GEN_WARN_OPTIONAL_XCP_PARAMETER(path);
    }

    /**
     * xcpCtx attribute.
     */
    protected DCtxt xcpCtx;
    /**
     * XcpGeneral attribute.
     */
    protected DCtxt xcpGeneral;
    /**
     * xcpConnConfig attribute.
     */
    protected DCtxt xcpConnConfig;

    /**
     * null check
     * @param parameterToCheck
     * @return - true if its null
     */
    public boolean nullCheck(DCtxt parameterToCheck) {
        return parameterToCheck == null;
    }

    /**
     * null check
     * @param parameterToCheck
     * @return - true if its null
     */
    public boolean nullCheck(String parameterToCheck) {
        return parameterToCheck == null;
    }

    /**
     * Function which verifies for all optional and must not contain values present in the data model
     * @return - status of the optional params
     */
    abstract public A2lGenerationOperationStatus verifyOptionalData();

    /**
     * Function which verifies for all required parameters and values present in the data model
     * @return - returns status of required parameters
     */
    abstract public A2lGenerationOperationStatus verifyRequiredData();

    /**
     * Function which verifies for all optional and must not contain values present in the data model.
     * @return - returns status of the required and optional configs.
     */
    public A2lGenerationOperationStatus verify() {
        // Required checks run first, and optional checks run only when they all pass, so at most
        // one status is returned; null means both passed.
        A2lGenerationOperationStatus status = this.verifyRequiredData();
        if (status != null) {
            return status;
        } else {
            return this.verifyOptionalData();
        }

    }
}
