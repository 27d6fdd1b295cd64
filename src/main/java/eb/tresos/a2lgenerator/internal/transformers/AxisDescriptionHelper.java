/*
 * Collects the common-axis descriptions for one data instance by passing the matching instances to
 * ComAxisDescription. If the instance has sub-elements, each sub-element whose own category
 * matches either common-axis spelling contributes, and the parent is not examined. Otherwise, when
 * resulting properties exist and the first axis category matches, the instance itself contributes.
 * When neither case applies, a no-instances message is added to the event and an immutable empty
 * list is returned. getTypeOfCategory is also used by AbstractAxisDescriptionCreator to pick the
 * axis type.
 */
package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxis;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.AxisType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.AxisDescription;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

public class AxisDescriptionHelper {

	private A2LModule module;
	private IMcDataInstance mcDataInstance;
	private A2LGeneratorPushEvent event;
	boolean datainstanceValidSubElement = false;

	public AxisDescriptionHelper(A2LModule module,
			IMcDataInstance mcDataInstance, A2LGeneratorPushEvent event) {
		this.module = module;
		this.mcDataInstance = mcDataInstance;
		this.event = event;

	}

	public Collection<AxisDescription> create() {
		Collection<AxisDescription> descriptions = new LinkedList<AxisDescription>();
		if (isValidSubElement()) {
			Collection<? extends IMcDataInstance> mcDataInstances = mcDataInstance
					.getSubElements().values();
			for (IMcDataInstance dataInstance : mcDataInstances) {
				// Sub-elements are matched by their own category, not by the category of an axis
				// in their axis set.
				if (isComAxisFromSubElement(dataInstance)) {
					descriptions.addAll(new ComAxisDescription(module,
							dataInstance, event).create());
				}
			}
			// This returns even when no sub-element matched, so the result is an empty list and no
			// message is added.
			return descriptions;
		}

		if (isValidMcDataInstance()) {
			if (isComAxis(mcDataInstance)) {
				descriptions.addAll(new ComAxisDescription(module,
						mcDataInstance, event).create());
			}
			return descriptions;
		}

		// Reached only when there are no sub-elements and the resulting properties are null.
		event.addMessage(A2lGenerationOperationStatus
				.A2L_GEN_NO_MC_INSTANCES());
		return Collections.emptyList();
	}

	/**
	 * Compares case-insensitively against both common-axis spellings; a null category gives false.
	 */
	private boolean isComAxis(IMcDataInstance dataInstance) {
		return AxisType.COMAXISWITHHYPHEN.getValue().equalsIgnoreCase(
				getTypeOfCategory(dataInstance))
				|| AxisType.COMAXISUNDERSCORE.getValue().equalsIgnoreCase(
						getTypeOfCategory(dataInstance));
	}

	private boolean isValidMcDataInstance() {
		return mcDataInstance.getResultingProperties() != null;
	}

	/**
	 * Uses the category of the first axis in the set, so with several axes the result depends on
	 * the set's iteration order. Null when there is no axis.
	 */
	public static String getTypeOfCategory(IMcDataInstance dataInstance) {

		final ISwCalprmAxisSet axisSet = dataInstance.getResultingProperties()
				.getSwCalprmAxisSet();
		if (axisSet == null || axisSet.getSwCalprmAxiss().isEmpty()) {
			return null;
		}
		final ISwCalprmAxis calPrmaxis = axisSet.getSwCalprmAxiss().iterator()
				.next();
		// The first axis must have a non-null category, because getStringValue is called on it.
		return calPrmaxis.getCategory().getStringValue();

	}

	/**
	 * True only when the sub-element map has at least one value.
	 */
	private boolean isValidSubElement() {
		return mcDataInstance.getSubElements().values() != null
				&& !mcDataInstance.getSubElements().values().isEmpty();
	}

	private boolean isComAxisFromSubElement(IMcDataInstance dataInstance) {
		return AxisType.COMAXISWITHHYPHEN.getValue().equalsIgnoreCase(
				dataInstance.getCategory())
				|| AxisType.COMAXISUNDERSCORE.getValue().equalsIgnoreCase(
						dataInstance.getCategory());
	}

}
