package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayoutGroup;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.IndexMode;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.FuncValues;
import eb.tresos.a2l.internal.model.impl.RecordLayout;

import java.util.Arrays;
import java.util.Collection;

/**
 *	Class to convert recordlayout from arxml to A2L 
 */
class RecordLayoutTransformer implements ITransformer<RecordLayout> {

	private A2LType type;
	private A2LModule module;
	private IMcDataInstance dataInstance;

	RecordLayoutTransformer(A2LType type, A2LModule module, IMcDataInstance dataInstance){
		this.type = type;
		this.module = module;
		this.dataInstance = dataInstance;
	}

	@Override
	public Collection<RecordLayout> run() {
		// The list always holds exactly one element, and it may be a layout the module already
		// held rather than a new one.
		return Arrays.asList(createRecordLayout());
	}

	/**
	 * 	Creates the record layout
	 *  <p>Checks the {@link RecordLayout} is available for the same {@link FuncValues} type
	 *  then returns the {@link RecordLayout} else creates new {@link RecordLayout}
	 *  <br> For Curve-MAP-Cuboids creates the {@link RecordLayout} form the IMcDataInstance
	 *  <br> For other measurements/characteristics creates a {@link RecordLayout}
	 *  with a static name.</p>
	 */
	private RecordLayout createRecordLayout() {
		// A new layout is added to the module only when none matches, so each A2LType gets at most
		// one layout per module.
		RecordLayout rl = checkIfAlreadyAvailable();
		if (rl == null) {
			rl = createNewRecordLayout();
			module.addRecordLayout(rl);
		}
		return rl;
	}

	private RecordLayout checkIfAlreadyAvailable() {
		// Layouts match by function-value type alone, and the first match is reused even if it was
		// built from a curve instance under another name.
		for (RecordLayout layout : module.getRecordLayouts())
			if (layout.getFncValues().getType() == type)
				return layout;

		return null;
	}

	private RecordLayout createNewRecordLayout() {
		RecordLayout recordLayout = new RecordLayout();
		FuncValues fncValues = new FuncValues();
		if (checkIfCurveWithRecordLayout(dataInstance)) {
			ISwRecordLayout curveRecordLayOutData = getCurveRecordLayOutData(dataInstance);
			recordLayout.setName(curveRecordLayOutData.getShortName());
			String category = null;
			if(checkSizeOfRecordLayoutGroup(curveRecordLayOutData)) {
				for(ISwRecordLayoutGroup swRecordLayoutGroup : curveRecordLayOutData.getSwRecordLayoutGroup().getSwRecordLayoutGroups()) {
					// The last group whose axis is "0" sets the category; if no group has axis
					// "0", the category stays null.
					if(swRecordLayoutGroup.getSwRecordLayoutGroupAxis().equals("0"))
						category = swRecordLayoutGroup.getCategory();
				}
			}else
				category = curveRecordLayOutData.getSwRecordLayoutGroup().getCategory();
			fncValues.setIndexMode(getIndexValue(category));
		} else {
			recordLayout.setName("RL.FNC." + type.toString());
			fncValues.setIndexMode(IndexMode.ROW_DIR);
		}
		fncValues.setAddressType("DIRECT");
		fncValues.setPosition("1");
		fncValues.setType(type);
		recordLayout.setFncValues(fncValues);
		return recordLayout;

	}
	/**
	 * check the size of the record layout group if it is greater than 1 linear array
	 * @param curveRecordLayOutData
	 * @return  if the record layout group size is greater than 1 retuns true else false 
	 */
	private boolean checkSizeOfRecordLayoutGroup(ISwRecordLayout curveRecordLayOutData) {
		return curveRecordLayOutData.getSwRecordLayoutGroup().getSwRecordLayoutGroups().size() > 1 ;
	}
	
	/** 
	 * @return fetch the index mode from the record Layout Category
	 */
	private IndexMode getIndexValue(String category) {
		// Takes the text after the last colon, so "A:B:ROW_DIR" gives "ROW_DIR"; with no colon the
		// whole string is used. The category must be non-null and name an IndexMode constant, else
		// valueOf throws IllegalArgumentException.
		return IndexMode.valueOf(category.split(":")[category.split(":").length - 1]);
	}

	private ISwRecordLayout getCurveRecordLayOutData(IMcDataInstance iMcDataInstance) {
		return iMcDataInstance.getResultingProperties().getSwRecordLayout();
	}

	private boolean checkIfCurveWithRecordLayout(IMcDataInstance mcDataInstance) {
		// The category is compared against CURVE, MAP and CUBOID ignoring case; a null category or
		// a missing record layout takes the static-name path.
		return mcDataInstance.getCategory() != null
				&& getCurveRecordLayOutData(mcDataInstance) != null
				&& (McDataInstanceType.CURVE.toString()
						.equalsIgnoreCase(dataInstance.getCategory())
				|| McDataInstanceType.MAP.toString().equalsIgnoreCase(dataInstance.getCategory())
				|| McDataInstanceType.CUBOID.toString().equalsIgnoreCase(dataInstance.getCategory()));
	}
	

}
