/*
 * Builds the axis-description parameters for one calibration data instance, with each concrete
 * subclass deciding in create() which axes become descriptions. A subclass calls
 * setCommonPropertiesofAxisDescr to fill the axis type, long identifier, address and conversion
 * method, then uses getCalprmAxis to list the axis type properties. For each axis it calls
 * setIndividualAxisPointData or setGroupedAxisPointData. Both paths end in setAxisPointData, which
 * reads input quantity, point count and limits from an individual axis. The grouped path first
 * swaps in the first axis of the shared axis type. The module, data instance and event are set
 * once by the constructor and shared by every helper.
 */
package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis.ISwAxisGrouped;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis.ISwAxisIndividual;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxis;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisTypeProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstrRule;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IInternalConstrs;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.AxisDescParameters;
import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2lgenerator.internal.utils.AxisTypeGenerator;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

abstract class AbstractAxisDescriptionCreator<T> {

	/**
	 * Passed on to CompuMethodTransformer, together with the data instance and event, whenever a
	 * conversion method is built.
	 */
	protected A2LModule module;
	protected IMcDataInstance mcDataInstance;
	protected A2LGeneratorPushEvent event;

	abstract public Collection<T> create();

	AbstractAxisDescriptionCreator(A2LModule module,
			IMcDataInstance mcDataInstance, A2LGeneratorPushEvent event) {
		this.module = module;
		this.mcDataInstance = mcDataInstance;
		this.event = event;
	}

	protected void setCommonPropertiesofAxisDescr(
			final AxisDescParameters axisDescParameters) {
		// The axis type comes from the category string of the first axis in the instance's axis
		// set, which AxisTypeGenerator maps to a model type.
		axisDescParameters.setAxisType(AxisTypeGenerator
				.getType((AxisDescriptionHelper.getTypeOfCategory(mcDataInstance))));
		axisDescParameters.setLongIdentifier("\"Comment/description\"");
		// Every description gets the same fixed ECU address.
		axisDescParameters.setEcuAddress("0x0");
		axisDescParameters.setCompuMethod(createCompuMethod());
	}

	/**
	 * Runs a fresh CompuMethodTransformer on the same data instance and keeps only the first
	 * element of its result, so an empty result makes next() throw NoSuchElementException.
	 */
	private CompuMethod createCompuMethod() {
		final CompuMethodTransformer compuMethodTransformer = new CompuMethodTransformer(
				mcDataInstance, module, event);

		return compuMethodTransformer.run().iterator().next();
	}

	/**
	 * Parses both bounds as doubles and returns their difference as text; for example, up "100"
	 * and low "-20" give "120.0". If either string fails to parse, the difference stays 0.0 and
	 * "0.0" is returned. A null bound makes Double.parseDouble throw NullPointerException, which
	 * this catch does not handle.
	 */
	protected String getMaxDiff(final String up, final String low) {
		double diff = 0.0;
		try {
			final double max = Double.parseDouble(up);
			final double min = Double.parseDouble(low);
			diff = max - min;
		} catch (final NumberFormatException ex) {
			return String.valueOf(diff);
		}

		return String.valueOf(diff);
	}

	/**
	 * Collects the type properties of every axis in the instance's resulting axis set, in the
	 * order the set's iterator yields them. It needs non-null resulting properties and a non-null
	 * axis set.
	 */
	protected List<ISwCalprmAxisTypeProps> getCalprmAxis() {
		final List<ISwCalprmAxisTypeProps> props = new LinkedList<ISwCalprmAxisTypeProps>();

		final ISwDataDefProps resultingProperties = mcDataInstance
				.getResultingProperties();

		final ISwCalprmAxisSet axisSet = resultingProperties
				.getSwCalprmAxisSet();

		final Set<? extends ISwCalprmAxis> swCalprmAxiss = axisSet
				.getSwCalprmAxiss();
		for (final ISwCalprmAxis calPrmaxis : swCalprmAxiss) {
			props.add(calPrmaxis.getSwCalprmAxisTypeProps());
		}
		return props;
	}

	/**
	 * Point data and limits are read from this axis itself, and the name comes from its input
	 * variable type.
	 */
	protected void setIndividualAxisPointData(
			final AxisDescParameters axisPoint, ISwCalprmAxisTypeProps axis) {
		setAxisPointData(axisPoint, axis,
				getApplicationDataShortNameFromAxis(axis));

	}

	/**
	 * The name comes from the grouped axis's shared type, but the point data comes from the first
	 * axis declared inside that shared type.
	 */
	protected void setGroupedAxisPointData(
			final AxisDescParameters axisPoint, ISwCalprmAxisTypeProps axis) {
		setAxisPointData(axisPoint, getCalprmAxisFromApplicationData(axis),
				getApplicationDataShortNameFromAxis(axis));
	}

	/**
	 * Precondition: the axis must be an ISwAxisIndividual, since the cast below throws
	 * ClassCastException otherwise.
	 */
	private void setAxisPointData(final AxisDescParameters axisPoint,
			ISwCalprmAxisTypeProps axis, String shortNameOfApplicationData) {

		IMcDataInstance variableReference = null;

		final ISwAxisIndividual iSwAxisIndividual = (ISwAxisIndividual) axis;

		// A null or empty variable list yields the input quantity "NO_INPUT_QUANTITY"; otherwise
		// the first variable's short name is used.
		if ((iSwAxisIndividual.getMcDataInstanceVars() != null) && (!iSwAxisIndividual
				.getMcDataInstanceVars()
				.isEmpty())) {
			variableReference = iSwAxisIndividual
					.getMcDataInstanceVars()
					.iterator()
					.next();
		}

		axisPoint.setName(shortNameOfApplicationData);
		axisPoint
				.setInputQuantity((variableReference == null) ? "NO_INPUT_QUANTITY" : variableReference
						.getShortName());
		axisPoint.setMaxAxisPoints(String.valueOf(iSwAxisIndividual
				.getSwMaxAxisPoints()));

		// Only the first data constraint rule is consulted, and its internal limits are copied as
		// strings without conversion.
		final IInternalConstrs internalConstraint = iSwAxisIndividual
				.getDataConstr()
				.getDataConstrRules()
				.iterator()
				.next()
				.getInternalConstrs();

		axisPoint.setMaxValue(internalConstraint.getUpperLimit());
		axisPoint.setMinValue(internalConstraint.getLowerLimit());
		axisPoint.setMaxDiff(getMaxDiff(internalConstraint.getUpperLimit(),
				internalConstraint.getLowerLimit()));

	}

	private ISwCalprmAxisTypeProps getCalprmAxisFromApplicationData(
			ISwCalprmAxisTypeProps axis) {
		final ISwAxisGrouped iSwAxisGrouped = (ISwAxisGrouped) axis;

		final IApplicationPrimitiveDataType sharedAxisType = iSwAxisGrouped
				.getSharedAxisType();
		final ISwDataDefProps swDataDefProps = sharedAxisType
				.getSwDataDefProps();

		final ISwCalprmAxisSet swCalprmAxisSet = swDataDefProps
				.getSwCalprmAxisSet();
		final ISwCalprmAxis calPrmaxis = swCalprmAxisSet.getSwCalprmAxiss()
				.iterator()
				.next();

		return calPrmaxis.getSwCalprmAxisTypeProps();
	}

	/**
	 * Returns the empty string when the axis is neither individual nor grouped.
	 */
	private String getApplicationDataShortNameFromAxis(
			ISwCalprmAxisTypeProps axis) {
		String shortName = "";
		if (axis instanceof ISwAxisIndividual) {
			final ISwAxisIndividual iSwAxisIndividual = (ISwAxisIndividual) axis;

			IApplicationPrimitiveDataType inputVariableType = iSwAxisIndividual
					.getInputVariableType();
			shortName = inputVariableType.getShortName();
		} else if (axis instanceof ISwAxisGrouped) {
			final ISwAxisGrouped iSwAxisGrouped = (ISwAxisGrouped) axis;

			IApplicationPrimitiveDataType sharedAxisType = iSwAxisGrouped
					.getSharedAxisType();
			shortName = sharedAxisType.getShortName();
		}
		return shortName;
	}

}
