package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis.ISwAxisGrouped;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisTypeProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.AxisDescription;
import eb.tresos.a2lgenerator.internal.utils.TypeGenerator;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Builds the COM axis descriptions of an MC data instance, one per axis, and adds their axis
 * points to the module.
 */
class ComAxisDescription extends AbstractAxisDescriptionCreator<AxisDescription> {

	ComAxisDescription(A2LModule module, IMcDataInstance mcDataInstance, A2LGeneratorPushEvent event) {
		super(module, mcDataInstance, event);
	}

	/**
	 * A grouped axis takes its points from its shared axis type, an individual one its own. The
	 * axis points have the data type of the instance.
	 */
	@Override
	public Collection<AxisDescription> create() {
		Collection<AxisDescription> descriptions = new LinkedList<AxisDescription>();
		for (ISwCalprmAxisTypeProps axis : getCalprmAxis()) {
			AxisDescription description = new AxisDescription();
			setCommonPropertiesofAxisDescr(description);
			if (axis instanceof ISwAxisGrouped) {
				setGroupedAxisPointData(description, axis);
			} else {
				setIndividualAxisPointData(description, axis);
			}
			description.setDataType(TypeGenerator.getType(mcDataInstance));
			module.addAxisPts(description);
			descriptions.add(description);
		}
		return descriptions;
	}
}
