package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;

import java.util.HashSet;
import java.util.Set;

/**
 *	The Class which filters out the RTE module from the BswImplementations
 *
 */
public class BswImplementationFilter implements IImplementationFilter{



	/**
	 * List of Module implementations
	 */
	private Set<IBswImplementation> impls;

	/**
	 * Constructor to get the equivalent {@link BswImplementationFilter}
	 * @param impls list of BswImplementations
	 */
	public BswImplementationFilter(Set<IBswImplementation> impls) {
		this.impls = impls;
	}

	@Override
	public Set<IBswImplementation> execute() {
		// A new set is returned and the given set is left unchanged.
		Set<IBswImplementation> result = new HashSet<IBswImplementation>();
		for(IBswImplementation bswImp : impls) {
			IBswInternalBehavior internalBehavior = bswImp.getBehavior();
			// Implementations with no behavior or no module description are dropped rather than
			// kept.
			if(internalBehavior != null && bswImp.getBehavior().getBswModuleDescription() != null) {
				IBswModuleDescription moduleDescription = internalBehavior.getBswModuleDescription();//need to get short name of the bsw module
				// The comparison ignores case, so "RTE" and "Rte" are excluded too.
				if(!"rte".equalsIgnoreCase(moduleDescription.getShortName())) //get the shortname and compare with rte and collect others
					result.add(bswImp);
			}

		}
		return result;	
	}

}
