/*
 * Checks, in a fixed order, that an MC data instance carries everything the A2L generation reads
 * from it. It needs resulting properties, a base type whose native declaration maps to an A2L type
 * through TypeGenerator, and a data constraint whose first rule has valid limits. Each check
 * returns a warning status carrying the instance's AS path as soon as it fails, so only the first
 * problem is reported and the checks after it never run.
 */
package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstrRule;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

/**
 * Utility class which verifies is all parameters of McDataInstance are present
 * 
 */
public class McDataInstanceVerifier {

    /**
     * The method verifies if parameters are present in McDataInstance
     * 
     * @param dataInstance is check with verifier
     * @return {@link A2lGenerationOperationStatus} status with type of error
     *         which contains invalid @link {@link IMcDataInstance}
     */
    public static A2lGenerationOperationStatus verify(IMcDataInstance dataInstance) {
        // Every later check reads from these properties, so a null here must end the walk before
        // any of them is dereferenced.
        ISwDataDefProps resultingProperties = dataInstance.getResultingProperties();
        if (resultingProperties == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_INVALID_MCDATA_INSTANCE(DataModelAccess.getASPath(dataInstance));
        }
        ISwBaseType baseType = resultingProperties.getBaseType();
        if (baseType == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_INVALID_MCDATA_INSTANCE(DataModelAccess.getASPath(dataInstance));
        }
        String nativeDeclaration = baseType.getNativeDeclaration();
        if (nativeDeclaration == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_INVALID_NATIVE_DECLARATION(DataModelAccess.getASPath(dataInstance));
        }
        // A declaration that is present but not in TypeGenerator's table, for example "unsigned
        // long long", yields null and gets the same warning as a missing declaration.
        A2LType a2lType = TypeGenerator.getType(nativeDeclaration);
        if (a2lType == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_INVALID_NATIVE_DECLARATION(DataModelAccess.getASPath(dataInstance));
        }
        IDataConstr dataConstr = resultingProperties.getDataConstr();
        if (dataConstr == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_INVALID_MCDATA_INSTANCE(DataModelAccess.getASPath(dataInstance));
        }
        // Guards the iterator().next() call below, which would throw NoSuchElementException on an
        // empty collection.
        if (dataConstr.getDataConstrRules().isEmpty()) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_EMPTY_DATA_CONSTR_RULES(DataModelAccess.getASPath(dataInstance));
        }
        // Only the first rule the collection yields is examined, and any further rules are
        // ignored.
        IDataConstrRule dataConstrRule = dataConstr.getDataConstrRules().iterator().next();
        // A rule needs at least one of internal or physical constraints, and either one alone is
        // enough to pass this check.
        if (dataConstrRule.getInternalConstrs() == null && dataConstrRule.getPhysConstrs() == null) {
            return A2lGenerationOperationStatus
                    .A2L_GEN_WARN_EMPTY_INVALID_DATA_CONSTR(DataModelAccess.getASPath(dataInstance));
        }
        // When both kinds are present, internal limits are checked first, so a bad internal lower
        // limit is reported even if the physical limits are also bad.
        if (dataConstrRule.getInternalConstrs() != null) {
            if (!dataConstrRule.getInternalConstrs().isLowerLimitValid()) {
                return A2lGenerationOperationStatus
                        .A2L_GEN_WARN_NO_LOWERLIMIT(DataModelAccess.getASPath(dataInstance));
            }
            if (!dataConstrRule.getInternalConstrs().isUpperLimitValid()) {
                return A2lGenerationOperationStatus
                        .A2L_GEN_WARN_NO_UPPERLIMIT(DataModelAccess.getASPath(dataInstance));
            }
        }
        if (dataConstrRule.getPhysConstrs() != null) {
            if (!dataConstrRule.getPhysConstrs().isLowerLimitValid()) {
                return A2lGenerationOperationStatus
                        .A2L_GEN_WARN_NO_LOWERLIMIT(DataModelAccess.getASPath(dataInstance));
            }
            if (!dataConstrRule.getPhysConstrs().isUpperLimitValid()) {
                return A2lGenerationOperationStatus
                        .A2L_GEN_WARN_NO_UPPERLIMIT(DataModelAccess.getASPath(dataInstance));
            }
        }
        // Success is signalled by null rather than by a status object, so callers must null-check
        // the result.
        return null;
    }
}
