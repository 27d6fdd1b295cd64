/*
 * Keeps only those BSW implementations from the given set whose internal behavior references a
 * module description with the short name "rte", compared ignoring case. The result is a new set,
 * and the input set is left unchanged.
 */
package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * This class filters out all SwcImplementations not referencing the module
 * description <code>rte</code> <code>AUTOSAR Implementation</code>
 * <code>BSWModuleDescription</code> within an
 * <code>AUTOSAR BSW Internal Behavior</code>
 *
 */
public class SwcImplementationFilter implements IImplementationFilter {

    /**
     * Stored by reference, so changes the caller makes to this set before execute() runs are seen
     * by the filter.
     */
    private Set<IBswImplementation> impls;

    public SwcImplementationFilter(Set<IBswImplementation> impls) {
        this.impls = impls;
    }

    @Override
    public Set<IBswImplementation> execute() {
        Set<IBswImplementation> result = new HashSet<IBswImplementation>();
        for (IBswImplementation bswImp : impls) {
            IBswInternalBehavior internalBehavior = bswImp.getBehavior();
            // Implementations without a behavior, or whose behavior has no module description, are
            // skipped rather than causing a failure.
            if (internalBehavior != null && bswImp.getBehavior().getBswModuleDescription() != null) {
                IBswModuleDescription moduleDescription = internalBehavior.getBswModuleDescription();
                // Calling equalsIgnoreCase on the constant also handles a null short name, which
                // simply does not match.
                if ("rte".equalsIgnoreCase(moduleDescription.getShortName())) {
                    result.add(bswImp);
                }
            }
        }
        return result;
    }

}
