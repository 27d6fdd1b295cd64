/*
 * Gathers every BSW implementation in a project's AUTOSAR model into a new set, with no filtering
 * by module. The model root is taken from the push event. When the event carries none, it is
 * looked up by the event's project name. If that lookup fails, a no-system-model message is added
 * to the event and an empty set is returned.
 */
package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.ProjectAccess;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;

import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImplementationFilter implements IImplementationFilter {

	private A2LGeneratorPushEvent a2lEvent;
	public ImplementationFilter(A2LGeneratorPushEvent a2lEvent) {
		this.a2lEvent = a2lEvent;
	}
	@Override
	public Set<IBswImplementation> execute() {
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		String projectName = a2lEvent.getProjectName();
		IAUTOSAR autosarRoot = a2lEvent.getRootEntity();
		if(autosarRoot == null) {
			// The lookup can report failure through status, so both status and the returned root
			// are checked.
			autosarRoot = (IAUTOSAR) ProjectAccess.getRootEntity(projectName, IAUTOSAR.class, status);
			if (!status.isOk() || autosarRoot == null) {
				a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_GEN_NO_SYSTEM_MODEL(projectName));
				// Collections.emptySet() is immutable, unlike the HashSet returned on success, so
				// callers must not add to it.
				return Collections.emptySet();
			}
		}

		Set<IBswImplementation> result = new HashSet<IBswImplementation>();
		// The HashSet drops duplicates by equals, so each implementation appears once in the
		// result.
		for(IEntity implementation : DataModelAccess.getEntitiesByType(autosarRoot, IBswImplementation.class)) {
			result.add((IBswImplementation)implementation);
		}

		return result;
	}

}
