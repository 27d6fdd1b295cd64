/*
 * Turns an A2LProject into the text of an A2L file in one pass. Generate appends fixed keyword
 * strings and model values to a single buffer, section by section in a fixed order, and returns
 * the whole text. Every keyword string is an instance field built from NL at construction, and
 * create sets the static nl around that construction so a caller can choose the line separator.
 * Distinct AXIS_PTS data types are collected on the way and get extra record layouts after the
 * module's own.
 */
package eb.tresos.a2lgenerator.generated.writers;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.CompuMethodType;
import eb.tresos.a2l.internal.model.SwCalibrationAccessType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.A2LProject;
import eb.tresos.a2l.internal.model.impl.AbstractCompuTab;
import eb.tresos.a2l.internal.model.impl.AxisDescParameters;
import eb.tresos.a2l.internal.model.impl.AxisDescription;
import eb.tresos.a2l.internal.model.impl.BaseMCEntity;
import eb.tresos.a2l.internal.model.impl.Characteristic;
import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2l.internal.model.impl.CompuVTab;
import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.Measurement;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2l.internal.model.impl.RecordLayout;
import eb.tresos.a2l.internal.model.impl.Unit;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds an A2L file (ASAM MCD-2 MC, ASAP2 version 1.61) from an A2LProject: one PROJECT with its
 * HEADER and one MODULE holding the XCP includes, when the project has IF_DATA, and the
 * MEASUREMENT, CHARACTERISTIC, AXIS_PTS, COMPU_METHOD, COMPU_VTAB, COMPU_VTAB_RANGE, UNIT and
 * RECORD_LAYOUT blocks of its module. Optional fields that the model leaves null are left out.
 */
public class A2LFileWriter {

	/**
	 * Read only by the NL initializer; create keeps it non-null just for the length of its own
	 * constructor call and null otherwise.
	 */
	protected static String nl;

	/**
	 * The separator goes through the static nl because the NL initializer runs in the constructor.
	 * It is reset so later instances use the system separator.
	 */
	public static synchronized A2LFileWriter create(String lineSeparator) {
		nl = lineSeparator;
		// Every separator-bearing field below is computed during this construction, so the
		// instance keeps the chosen separator after nl is cleared.
		A2LFileWriter result = new A2LFileWriter();
		nl = null;
		return result;
	}

	/**
	 * Must stay declared above the fields whose initializers read it, since instance fields are
	 * initialized in textual order; with nl null it falls back to the line.separator system
	 * property.
	 */
	public final String NL = nl == null ? System.getProperties()
			.getProperty("line.separator") : nl;

	protected final String PROJECT_BEGIN = "ASAP2_VERSION 1 61" + NL + "/begin PROJECT ";

	protected final String EMPTY_LONG_IDENTIFIER = " \"\"";

	protected final String HEADER = NL + "  /begin HEADER \"\"" + NL + "  /end HEADER" + NL
			+ "  /begin MODULE ";

	protected final String XCP_INCLUDES = NL + "    /include \"XCP_common_v1_0.aml\"" + NL
			+ "    /include \"XCP_v2_0_IF_DATA.a2l\"";

	protected final String MEASUREMENT_BEGIN = NL + "    /begin MEASUREMENT ";

	protected final String MEASUREMENT_END = NL + "    /end MEASUREMENT";

	protected final String CHARACTERISTIC_BEGIN = NL + "    /begin CHARACTERISTIC ";

	protected final String CHARACTERISTIC_END = NL + "    /end CHARACTERISTIC";

	protected final String AXIS_DESCR_BEGIN = NL + "      /begin AXIS_DESCR ";

	protected final String AXIS_PTS_REF = NL + "        AXIS_PTS_REF ";

	protected final String AXIS_DESCR_END = NL + "      /end AXIS_DESCR";

	protected final String AXIS_PTS_BEGIN = NL + "    /begin AXIS_PTS ";

	protected final String AXIS_PTS_END = NL + "    /end AXIS_PTS";

	/**
	 * Joined with a data type's text both in each AXIS_PTS line and in the generated record layout
	 * names; for a type whose text is T both read RL.AXIS_PTS.T, so the two must stay built the
	 * same way.
	 */
	protected final String AXIS_PTS_RECORD_LAYOUT = "RL.AXIS_PTS.";

	protected final String COMPU_METHOD_BEGIN = NL + "    /begin COMPU_METHOD ";

	/**
	 * Writes the display format, then opens the quote of the unit, which generate closes after the
	 * unit text.
	 */
	protected final String COMPU_METHOD_FORMAT = " \"%8.3\" \"";

	protected final String COMPU_METHOD_END = NL + "    /end COMPU_METHOD";

	protected final String COMPU_VTAB_BEGIN = NL + "    /begin COMPU_VTAB ";

	protected final String COMPU_VTAB_END = NL + "    /end COMPU_VTAB";

	protected final String COMPU_VTAB_RANGE_BEGIN = NL + "    /begin COMPU_VTAB_RANGE ";

	protected final String COMPU_VTAB_RANGE_END = NL + "    /end COMPU_VTAB_RANGE";

	protected final String UNIT_BEGIN = NL + "    /begin UNIT ";

	/**
	 * Begins with the quote that closes the display text opened in generate, then the DERIVED unit
	 * type.
	 */
	protected final String UNIT_END = "\" DERIVED" + NL + "    /end UNIT";

	protected final String RECORD_LAYOUT_BEGIN = NL + "    /begin RECORD_LAYOUT ";

	protected final String FNC_VALUES = NL + "      FNC_VALUES ";

	protected final String AXIS_PTS_X = NL + "      AXIS_PTS_X 1 ";

	protected final String RECORD_LAYOUT_END = NL + "    /end RECORD_LAYOUT";

	protected final String FIELD = NL + "      ";

	protected final String MODULE_END = NL + "  /end MODULE" + NL + "/end PROJECT" + NL;

	/**
	 * The argument must be an A2LProject, otherwise the cast throws ClassCastException.
	 */
	public String generate(Object argument) {
		final StringBuffer stringBuffer = new StringBuffer();
		A2LProject project = (A2LProject) argument;
		A2LModule module = project.getModule();
		stringBuffer.append(PROJECT_BEGIN);
		stringBuffer.append(project.getName());
		stringBuffer.append(EMPTY_LONG_IDENTIFIER);
		stringBuffer.append(HEADER);
		stringBuffer.append(module.getName());
		stringBuffer.append(" \"" + module.getLongIdentifier() + "\"");
		// The XCP includes come right after the module name, and only when the project says
		// IF_DATA is present.
		if (project.isIfDataPresent()) {
			stringBuffer.append(XCP_INCLUDES);
		}

		for (Measurement measurement : module.getMeasurements()) {
			stringBuffer.append(MEASUREMENT_BEGIN);
			// The measurement's long identifier is appended as given, without the quotes added
			// around the module's.
			stringBuffer.append(measurement.getName() + " " + measurement.getLongIdentifier());
			// Resolution and accuracy are 0.
			stringBuffer.append(FIELD + measurement.getDataType() + " " + getConversion(measurement.getCompuMethod())
					+ " 0 0 " + measurement.getMinValue() + " " + measurement.getMaxValue());
			appendField(stringBuffer, "ECU_ADDRESS ", measurement.getEcuAddress());
			appendOptionalFields(stringBuffer, measurement);
			// A measurement is read-only unless it says otherwise.
			if (measurement.getCalibrationAccess() == SwCalibrationAccessType.READ_WRITE) {
				stringBuffer.append(FIELD + "READ_WRITE");
			}
			stringBuffer.append(MEASUREMENT_END);
		}

		for (Characteristic characteristic : module.getCharacteristics()) {
			stringBuffer.append(CHARACTERISTIC_BEGIN);
			stringBuffer.append(characteristic.getName() + " " + characteristic.getLongIdentifier());
			// getRecordLayout().getName() and getConversion both dereference their objects. So
			// each characteristic needs a record layout and a compu method object, the latter with
			// category NO_COMPU_METHOD when there is no conversion.
			stringBuffer.append(FIELD + characteristic.getCharacteristicType() + " " + characteristic.getEcuAddress()
					+ " " + characteristic.getRecordLayout().getName() + " " + characteristic.getMaxDiff() + " "
					+ getConversion(characteristic.getCompuMethod()) + " " + characteristic.getMinValue() + " "
					+ characteristic.getMaxValue());
			for (AxisDescription axis : characteristic.getAxisDescriptions()) {
				stringBuffer.append(AXIS_DESCR_BEGIN);
				// Each axis description writes its attributes and then an AXIS_PTS_REF carrying
				// the axis's own name.
				stringBuffer.append(axis.getAxisType().getValue() + " " + axis.getInputQuantity() + " "
						+ getConversion(axis.getCompuMethod()) + " " + axis.getMaxAxisPoints() + " "
						+ axis.getMinValue() + " " + axis.getMaxValue());
				stringBuffer.append(AXIS_PTS_REF);
				stringBuffer.append(axis.getName());
				stringBuffer.append(AXIS_DESCR_END);
			}
			appendOptionalFields(stringBuffer, characteristic);
			// A characteristic is writable unless it says otherwise.
			if (characteristic.getCalibrationAccess() == SwCalibrationAccessType.READ_ONLY) {
				stringBuffer.append(FIELD + "READ_ONLY");
			}
			stringBuffer.append(CHARACTERISTIC_END);
		}

		// Each distinct data type of axis points gets a record layout of its own, written below.
		Set<A2LType> axisPointTypes = new LinkedHashSet<A2LType>();
		for (AxisDescParameters axisPoints : module.getAxisPts()) {
			// The set keeps first-seen order and ignores repeats: types A, B, A give two layouts,
			// A then B.
			axisPointTypes.add(axisPoints.getDataType());
			stringBuffer.append(AXIS_PTS_BEGIN);
			stringBuffer.append(axisPoints.getName() + " " + axisPoints.getLongIdentifier());
			stringBuffer.append(FIELD + axisPoints.getEcuAddress() + " " + axisPoints.getInputQuantity() + " "
					+ AXIS_PTS_RECORD_LAYOUT + axisPoints.getDataType() + " " + axisPoints.getMaxDiff() + " "
					+ getConversion(axisPoints.getCompuMethod()) + " " + axisPoints.getMaxAxisPoints() + " "
					+ axisPoints.getMinValue() + " " + axisPoints.getMaxValue());
			stringBuffer.append(AXIS_PTS_END);
		}

		for (CompuMethod compuMethod : module.getCompuMethods()) {
			stringBuffer.append(COMPU_METHOD_BEGIN);
			stringBuffer.append(compuMethod.getName() + EMPTY_LONG_IDENTIFIER);
			stringBuffer.append(FIELD + compuMethod.getCategory() + COMPU_METHOD_FORMAT + compuMethod.getUnit() + "\"");
			if (compuMethod instanceof LinearCompuMethod) {
				appendField(stringBuffer, "COEFFS_LINEAR ", ((LinearCompuMethod) compuMethod).getCoeffsLinear());
			}
			if (compuMethod instanceof RatFuncCompuMethod) {
				RatFuncCompuMethod ratFunc = (RatFuncCompuMethod) compuMethod;
				// The six coefficients are joined into one string, which is never null, so COEFFS
				// is always written and a null coefficient shows as "null".
				appendField(stringBuffer, "COEFFS ", ratFunc.getCoefficientA() + " " + ratFunc.getCoefficientB() + " "
						+ ratFunc.getCoefficientC() + " " + ratFunc.getCoefficientD() + " "
						+ ratFunc.getCoefficientE() + " " + ratFunc.getCoefficientF());
			}
			if (compuMethod.getCategory() == CompuMethodType.TAB_VERB) {
				appendField(stringBuffer, "COMPU_TAB_REF ", compuMethod.getCompuTab().getName());
			}
			stringBuffer.append(COMPU_METHOD_END);
		}

		for (AbstractCompuTab compuTab : module.getCompuTabs()) {
			// Any table that is not a CompuVTab is written as a COMPU_VTAB_RANGE.
			boolean range = !(compuTab instanceof CompuVTab);
			stringBuffer.append(range ? COMPU_VTAB_RANGE_BEGIN : COMPU_VTAB_BEGIN);
			stringBuffer.append(compuTab.getName() + EMPTY_LONG_IDENTIFIER);
			// A plain table writes TAB_VERB and the row count, e.g. "TAB_VERB 3"; a range table
			// writes only the count.
			stringBuffer.append(FIELD + (range ? "" : "TAB_VERB ") + compuTab.getRows().size());
			// Each row holds the internal value or range, then its text.
			for (String[] row : compuTab.getRows()) {
				stringBuffer.append(FIELD);
				// All cells but the last get a trailing space and the last is quoted: row {"0",
				// "Off"} gives 0 "Off" and {"0", "10", "Low"} gives 0 10 "Low". An empty row makes
				// the last-cell index -1 and throws ArrayIndexOutOfBoundsException.
				for (int i = 0; i < row.length - 1; i++) {
					stringBuffer.append(row[i] + " ");
				}
				stringBuffer.append("\"" + row[row.length - 1] + "\"");
			}
			stringBuffer.append(range ? COMPU_VTAB_RANGE_END : COMPU_VTAB_END);
		}

		for (Unit unit : module.getUnits()) {
			stringBuffer.append(UNIT_BEGIN);
			// The display text gets only its opening quote here; UNIT_END supplies the closing
			// one.
			stringBuffer.append(unit.getName() + EMPTY_LONG_IDENTIFIER + FIELD + "\"" + unit.getDisplay());
			stringBuffer.append(UNIT_END);
		}

		for (RecordLayout recordLayout : module.getRecordLayouts()) {
			stringBuffer.append(RECORD_LAYOUT_BEGIN);
			stringBuffer.append(recordLayout.getName());
			stringBuffer.append(FNC_VALUES);
			stringBuffer.append(recordLayout.getFncValues().getPosition() + " " + recordLayout.getFncValues().getType()
					+ " " + recordLayout.getFncValues().getIndexMode() + " "
					+ recordLayout.getFncValues().getAddressType());
			stringBuffer.append(RECORD_LAYOUT_END);
		}
		// These layouts come after the module's own, one per type collected while writing
		// AXIS_PTS.
		for (A2LType axisPointType : axisPointTypes) {
			stringBuffer.append(RECORD_LAYOUT_BEGIN);
			stringBuffer.append(AXIS_PTS_RECORD_LAYOUT + axisPointType);
			stringBuffer.append(AXIS_PTS_X + axisPointType + " INDEX_INCR DIRECT");
			stringBuffer.append(RECORD_LAYOUT_END);
		}

		stringBuffer.append(MODULE_END);
		return stringBuffer.toString();
	}

	/**
	 * Writes the fields that a MEASUREMENT and a CHARACTERISTIC share, each when it is set.
	 */
	private void appendOptionalFields(StringBuffer stringBuffer, BaseMCEntity entity) {
		// Each field is written only when non-null, in this fixed order.
		appendField(stringBuffer, "BIT_MASK ", entity.getBitMask());
		appendField(stringBuffer, "DISPLAY_IDENTIFIER ", entity.getDisplayIdentifier());
		appendField(stringBuffer, "ECU_ADDRESS_EXTENSION ", entity.getEcuAddressExtension());
		List<Integer> dimensions = entity.getArrayDimensions().getDimensions();
		// An empty list writes no MATRIX_DIM. Otherwise [4, 2] prints as "[4, 2]", loses brackets
		// and commas to give "4 2", and gains one " 1" to give "4 2 1"; [5] gives "5 1 1". With
		// more than three dimensions the repeat count is negative and String.repeat throws
		// IllegalArgumentException.
		if (!dimensions.isEmpty()) {
			// ASAP2 1.61 takes xDim yDim zDim; the unused dimensions are written as 1.
			appendField(stringBuffer, "MATRIX_DIM ", dimensions.toString().replaceAll("[\\[\\],]", "")
					+ " 1".repeat(3 - dimensions.size()));
		}
		if (entity.getPhysicalUnit() != null) {
			appendField(stringBuffer, "PHYS_UNIT ", "\"" + entity.getPhysicalUnit() + "\"");
		}
		if (entity.getSymbolLink() != null) {
			appendField(stringBuffer, "SYMBOL_LINK ", "\"" + entity.getSymbolLink() + "\" 0");
		}
	}

	private void appendField(StringBuffer stringBuffer, String keyword, String value) {
		// Only null suppresses a field; an empty string still writes the keyword alone.
		if (value != null) {
			stringBuffer.append(FIELD + keyword + value);
		}
	}

	/**
	 * @return the name of the compu method, or NO_COMPU_METHOD when there is none
	 */
	private String getConversion(CompuMethod compuMethod) {
		// Dereferences the method, so a null one throws NullPointerException; any category other
		// than NO_COMPU_METHOD writes the method's own name.
		return compuMethod.getCategory() == CompuMethodType.NO_COMPU_METHOD ? "NO_COMPU_METHOD"
				: compuMethod.getName();
	}
}
