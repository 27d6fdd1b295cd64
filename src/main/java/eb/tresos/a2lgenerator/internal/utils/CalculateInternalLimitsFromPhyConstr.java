/*
 * Converts a physical lower or upper limit into its internal value through a linear or rational
 * computation method and returns the result as formatted text. Linear limits use whichever
 * direction the method has configured: physical-to-internal is applied directly, and
 * internal-to-physical is inverted. Rational limits need physical-to-internal. Model problems are
 * reported by adding messages to the push event passed in. A result of NaN or an infinity still
 * gets returned after its error message is added. Every method is static and no state is shared
 * between calls.
 */
package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.DataModelAccess;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IPhysConstrs;

import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;

import java.util.Locale;

/**
 *calculate Values for Upperlimit and lowerlimit 
 */
public class CalculateInternalLimitsFromPhyConstr {
	
	/**
	 *  Avoid instantiating a Utility class
	 */
	private CalculateInternalLimitsFromPhyConstr() {
	}

	/**
	 * These are the exact texts String.format produces for NaN and infinite doubles, so
	 * isInvalidLimitValue can spot a bad division after the number has already been formatted.
	 */
	private static final String NOT_A_NUMBER = "NaN";
	private static final String INFINITY = "Infinity";
	private static final String NEG_INFINITY = "-Infinity";
	
	/**
	 * Calculates lowerlimit and upperlimit value of Linear
	 */
	static String calculateLimitValueOfLinear(String limit, 
			IPhysConstrs physicalConstr, LinearCompuMethod linearCompumethod, AbstractPushEvent event) {
		// These zero defaults are overwritten below before use, because the method returns early
		// whenever they would stay zero.
		double linearNumeratorCofficientNum0 = 0.0;
		double linearNumeratorCofficientNum1 = 0.0;
		double linearDenominatorCofficientNum = 0.0;
		// Stays empty if the calculation throws before assigning it, so the catch below then hands
		// back an empty string.
		String limitValueOfLinear = "";	
		// With neither conversion direction configured there is no formula to apply, so only the
		// warning is added and the physical limit is returned unchanged, e.g. "100" stays "100".
		if (!linearCompumethod.isPhysConstrsConfigured() && 
				!linearCompumethod.isInternalConstrsConfigured()) { 
			event.addMessage(A2lGenerationOperationStatus.A2L_GEN_WARN_NO_COMPUPHYSTOINTERNAL_COMPUINTERNALTOPHYS_PROVIDED(DataModelAccess.getASPath(physicalConstr)));
			return limit;
		}

		linearNumeratorCofficientNum1 = linearCompumethod.getCoefficientA().doubleValue();
		linearNumeratorCofficientNum0 = linearCompumethod.getCoefficientB().doubleValue();
		linearDenominatorCofficientNum = linearCompumethod.getCoefficientDenominator().doubleValue();
		// Parsed outside the try block, so a limit text that is not a number raises
		// NumberFormatException to the caller instead of being caught here.
		double limitValue = Double.parseDouble(limit);

		try {
			// Physical-to-internal wins when both directions are configured; the
			// internal-to-physical branch runs only when it is the sole one.
			if(linearCompumethod.isPhysConstrsConfigured()) {
				/**
				 *  when CompuPhysToInternal method is configured in the model 
				 *  g(x) = (coCoefficientA*x+coCoefficientB)/coCoefficientDenominator
				 */ 
				limitValueOfLinear = getCalculatedValueOfLinear(
						linearNumeratorCofficientNum0, linearNumeratorCofficientNum1,
						linearDenominatorCofficientNum, limitValue);
			} else if(linearCompumethod.isInternalConstrsConfigured()) {
				/**
				 *  when CompuInternalToPhys method is configured in the model
				 *  f(x) =(x*coCoefficientDenominator - coCoefficientB)/coCoefficientA
				 */
				limitValueOfLinear = getCalculatedValueOfLinearFrmIntToPhys(linearNumeratorCofficientNum0, linearNumeratorCofficientNum1,
						linearDenominatorCofficientNum, limitValue);
			}
		} catch (Exception e) {
			// Returns whatever was assigned before the failure, and no validity message is added
			// on this path.
			return limitValueOfLinear;
		}
		// Dividing doubles by zero does not throw; it yields an infinity or NaN, which arrives
		// here as text, gets the error message, and is still returned to the caller.
		if(isInvalidLimitValue(limitValueOfLinear)) {
			event.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
		}
			return limitValueOfLinear;
	}

	/**
	 * calculated value Of Linear With Linear Formula
	 * <br> (linearNumeratorCofficientNum1 * limitValue + linearNumeratorCofficientNum0) / linearDenominatorCofficientNum 			
	 */
	private static String getCalculatedValueOfLinear(double linearNumeratorCofficientNum0, 
			double linearNumeratorCofficientNum1, double linearDenominatorCofficientNum0, double limitValue) {
		// Example: A=2, B=1, denominator 4 and limit 10.5 give (1 + 2 * 10.5) / 4 = 5.5, formatted
		// as "5.5".
		double numerator = (linearNumeratorCofficientNum0 + (linearNumeratorCofficientNum1 * limitValue));

		double limitValueOfLinear = numerator / linearDenominatorCofficientNum0;
		// Locale.ROOT keeps a dot as the decimal separator whatever the default locale is, and
		// only one decimal place is kept, so finer precision is rounded away.
		return String.format(Locale.ROOT, "%.1f", limitValueOfLinear);
	}

	/**
	 * calculated value Of Linear With Linear Formula from InternalToPhys
	 * <br> (linearDenominatorCofficientNum * limitValue - linearNumeratorCofficientNum0) / linearNumeratorCofficientNum1
	 */ 

	private static String getCalculatedValueOfLinearFrmIntToPhys(double linearNumeratorCofficientNum0, 
			double linearNumeratorCofficientNum1, double linearDenominatorCofficientNum0, double limitValue) {
		// Inverse of the linear formula: with the same A=2, B=1 and denominator 4, a limit of 5.5
		// gives (4 * 5.5 - 1) / 2 = 10.5, so "10.5". An A of zero makes the result infinite or
		// NaN.
		double numerator = (linearDenominatorCofficientNum0 * limitValue) - linearNumeratorCofficientNum0;
		double limitValueOfLinear = numerator / linearNumeratorCofficientNum1;
		return String.format(Locale.ROOT, "%.1f", limitValueOfLinear);
	}

	/**
	 * Calculating lowerlimit of rational function
	 * when CompuPhystoInternal is configured
	 */
	public static String calculatingLowerLimitValueOfRatFunction(IPhysConstrs physicalConstr,
			RatFuncCompuMethod ratFuncCompuMethod, AbstractPushEvent event) {
		double numeratorCofficientNum0 = 0.0;
		double numeratorCofficientNum1 = 0.0;
		double numeratorCofficientNum2 = 0.0;
		double denominatorCofficientNum0 = 0.0;
		double denominatorCofficientNum1 = 0.0;
		double denominatorCofficientNum2 = 0.0;
		String lowerLimitValueOfRatFunc = "";
		// A, B and C feed the numerator's squared, linear and constant terms, and D, E and F feed
		// the denominator's terms in the same order.
		if (ratFuncCompuMethod.isPhysConstrsConfigured()) {
			numeratorCofficientNum2 = ratFuncCompuMethod.getCoefficientA()
					.doubleValue();
			numeratorCofficientNum1 = ratFuncCompuMethod.getCoefficientB()
					.doubleValue();
			numeratorCofficientNum0 = ratFuncCompuMethod.getCoefficientC()
					.doubleValue();
			denominatorCofficientNum2 = ratFuncCompuMethod.getCoefficientD()
					.doubleValue();
			denominatorCofficientNum1 = ratFuncCompuMethod.getCoefficientE()
					.doubleValue();
			denominatorCofficientNum0 = ratFuncCompuMethod.getCoefficientF()
					.doubleValue();
		} else {
			// The coefficients then stay zero, so the formula below evaluates 0/0 to NaN. The
			// validity check then adds a second error message, and "NaN" is what gets returned.
			event.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(DataModelAccess.getASPath(physicalConstr)));
		}

		// As in the linear case, a non-numeric lower limit throws NumberFormatException from here,
		// outside the try.
		double limitValue = Double.parseDouble(physicalConstr.getLowerLimit());
		
		try {
		lowerLimitValueOfRatFunc = getCalculatedValueOfRatFunction(
				numeratorCofficientNum0, numeratorCofficientNum1, numeratorCofficientNum2,
				denominatorCofficientNum0, denominatorCofficientNum1,
				denominatorCofficientNum2, limitValue);
		} catch ( NumberFormatException e) {
			return lowerLimitValueOfRatFunc;
		}
		if (isInvalidLimitValue(lowerLimitValueOfRatFunc)) {
			event.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
		}
		return lowerLimitValueOfRatFunc;
	}

	/**
	 * Calculating upperlimit of rational function
	 * when CompuPhystoInternal is configured
	 */
	public static String calculatingUpperLimitValueOfRatFunction(IPhysConstrs physicalConstr,
			RatFuncCompuMethod ratFuncCompuMethod, AbstractPushEvent event) {
		// Mirrors the lower-limit method step for step, except that it reads the upper limit from
		// the constraints.
		double numeratorCofficientNum0 = 0.0;
		double numeratorCofficientNum1 = 0.0;
		double numeratorCofficientNum2 = 0.0;
		double denominatorCofficientNum0 = 0.0;
		double denominatorCofficientNum1 = 0.0;
		double denominatorCofficientNum2 = 0.0;

		String upperLimitValueOfRatFunc = "";
		if (ratFuncCompuMethod.isPhysConstrsConfigured()) {
			numeratorCofficientNum2 = ratFuncCompuMethod.getCoefficientA()
					.doubleValue();
			numeratorCofficientNum1 = ratFuncCompuMethod.getCoefficientB()
					.doubleValue();
			numeratorCofficientNum0 = ratFuncCompuMethod.getCoefficientC()
					.doubleValue();
			denominatorCofficientNum2 = ratFuncCompuMethod.getCoefficientD()
					.doubleValue();
			denominatorCofficientNum1 = ratFuncCompuMethod.getCoefficientE()
					.doubleValue();
			denominatorCofficientNum0 = ratFuncCompuMethod.getCoefficientF()
					.doubleValue();
		} else {
			event.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_INVALID_COMPUPHYSTOINTERNAL(DataModelAccess.getASPath(physicalConstr)));
		}

		// An unparseable upper limit throws NumberFormatException here, before the try is entered.
		double limitValue = Double.parseDouble(physicalConstr.getUpperLimit());
		try {
		upperLimitValueOfRatFunc = getCalculatedValueOfRatFunction(
				numeratorCofficientNum0, numeratorCofficientNum1, numeratorCofficientNum2,
				denominatorCofficientNum0, denominatorCofficientNum1,
				denominatorCofficientNum2, limitValue);
		} catch (NumberFormatException e) {
			return upperLimitValueOfRatFunc;
		}
		if(isInvalidLimitValue(upperLimitValueOfRatFunc))
			{
				event.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_VALID_UPPERORLOWERLIMITS_FROM_PHYCONSTR(DataModelAccess.getASPath(physicalConstr)));
			}
		return upperLimitValueOfRatFunc;
	}

	/**
	 * Calculates the limit value of rational function 
	 * Formula:
	 * <br>(ratFuncNumeratorCofficientNum0 + ratFuncNumeratorCofficientNum1
	 * * limitValue +ratFuncNumeratorCofficientNum2 *
	 *    Math.pow(limitValue, 2))
	 * / (ratFuncDenominatorCofficientNum0 + ratFuncDenominatorCofficientNum1 *
	 * limitValue +ratFuncDenominatorCofficientNum2 * Math.pow(limitValue, 2))
	 * 				
	 */
	private static String getCalculatedValueOfRatFunction(double ratFuncNumeratorCofficientNum0,
			double ratFuncNumeratorCofficientNum1,
			double ratFuncNumeratorCofficientNum2,
			double ratFuncDenominatorCofficientNum0,
			double ratFuncDenominatorCofficientNum1,
			double ratFuncDenominatorCofficientNum2, double limitValue) {
		double squareOfLimitValue = Math.pow(limitValue, 2);

		double denominator = ratFuncDenominatorCofficientNum0
				+ (ratFuncDenominatorCofficientNum1 * limitValue)
				+ (ratFuncDenominatorCofficientNum2 * squareOfLimitValue);
		// Example: C=1, B=2, A=0 with F=1, E=0, D=0 and limit 3 give (1 + 2 * 3 + 0) / (1 + 0 + 0)
		// = 7, formatted as "7.00".
		double numerator = ratFuncNumeratorCofficientNum0
				+ (ratFuncNumeratorCofficientNum1 * limitValue)
				+ (ratFuncNumeratorCofficientNum2 * squareOfLimitValue);
		double limitValueOfRatFunction = numerator / denominator;
		// Two decimal places here, against one for the linear results.
		return String.format(Locale.ROOT, "%.2f", limitValueOfRatFunction);

	}

	/**
	 * Checks whether the computed limit value is one of the invalid values
	 * "NaN", "Infinity", "-Infinity"
	 * @param lowerOrUpperlimitValue
	 * @return true if the value is one of these invalid values
	 */
	private static boolean isInvalidLimitValue(String lowerOrUpperlimitValue) {
		// Compares the formatted text, not the double, so any finite value such as "-5.0" fails
		// all three tests.
		return NOT_A_NUMBER.equals(lowerOrUpperlimitValue)
				|| INFINITY.equals(lowerOrUpperlimitValue)
				|| NEG_INFINITY
						.equals(lowerOrUpperlimitValue);

	}
}
