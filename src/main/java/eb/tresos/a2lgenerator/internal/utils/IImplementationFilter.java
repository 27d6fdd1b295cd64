package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;

import java.util.Set;

/**
 *	The client interface for the {@link ImplementationFilter} implementation
 *
 */
public interface IImplementationFilter {

	/** 
	 * @return list of relevant BSW Implementations to RTE
	 */
	Set<IBswImplementation> execute();
}
