package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompu;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuRationalCoeffs;

import eb.tresos.a2l.internal.model.CompuMethodType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.AbstractCompuTab;
import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2l.internal.model.impl.LinearCompuMethod;
import eb.tresos.a2l.internal.model.impl.RatFuncCompuMethod;
import eb.tresos.a2lgenerator.internal.utils.CompuMethodUtility;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Converts the AUTOSAR compu method of an MC data instance to its COMPU_METHOD: IDENTICAL, LINEAR
 * and RAT_FUNC with their coefficients, TEXTTABLE to TAB_VERB with its conversion table. Any other
 * category, or none, gives NO_COMPU_METHOD.
 */
class CompuMethodTransformer implements ITransformer<CompuMethod> {

    private IMcDataInstance dataInstance;
    private A2LModule module;

    CompuMethodTransformer(IMcDataInstance dataInstance, A2LModule module, A2LGeneratorPushEvent event) {
        this.dataInstance = dataInstance;
        this.module = module;
    }

    /**
     * The result holds one compu method; a COMPU_METHOD is added to the module, or the one of the
     * same name that it already holds is returned.
     */
    @Override
    public Collection<CompuMethod> run() {
        ICompuMethod compuMethod = dataInstance.getResultingProperties().getCompuMethod();
        String category = compuMethod == null ? "" : compuMethod.getCategory();
        CompuMethod a2lCompuMethod;
        switch (category) {
            case "IDENTICAL":
                a2lCompuMethod = new CompuMethod(compuMethod.getShortName(), CompuMethodType.IDENTICAL);
                break;
            case "LINEAR":
                a2lCompuMethod = getLinearCompuMethod(compuMethod);
                break;
            case "RAT_FUNC":
                a2lCompuMethod = getRatFuncCompuMethod(compuMethod);
                break;
            case "TEXTTABLE":
                a2lCompuMethod = new CompuMethod(compuMethod.getShortName(), CompuMethodType.TAB_VERB);
                AbstractCompuTab compuTab = CompuMethodUtility.getVTab(compuMethod.getCompuInternalToPhys()
                        .getCompuScales());
                compuTab.setName(compuMethod.getShortName() + "_VTAB");
                a2lCompuMethod.setCompuTab(module.addCompuTab(compuTab));
                break;
            default:
                return Collections.singletonList(new CompuMethod("NO_COMPU_METHOD", CompuMethodType.NO_COMPU_METHOD));
        }
        CompuMethodUtility.setUnit(compuMethod, a2lCompuMethod);
        return Collections.singletonList(module.addCompuMethod(a2lCompuMethod));
    }

    /**
     * Takes the coefficients of COMPU-PHYS-TO-INTERNAL, else those of COMPU-INTERNAL-TO-PHYS.
     */
    private CompuMethod getLinearCompuMethod(ICompuMethod compuMethod) {
        LinearCompuMethod linear = new LinearCompuMethod(compuMethod.getShortName());
        ICompuRationalCoeffs physToInternal = getCoeffs(compuMethod.getCompuPhysToInternal());
        ICompuRationalCoeffs coeffs = physToInternal != null ? physToInternal
                : getCoeffs(compuMethod.getCompuInternalToPhys());
        if (coeffs != null) {
            List<BigDecimal> numerator = coeffs.getCompuNumerator();
            linear.setCoefficients(getCoefficient(numerator, 1), getCoefficient(numerator, 0), getDenominator(coeffs, 0),
                    physToInternal != null);
        }
        return linear;
    }

    private CompuMethod getRatFuncCompuMethod(ICompuMethod compuMethod) {
        RatFuncCompuMethod ratFunc = new RatFuncCompuMethod(compuMethod.getShortName());
        ICompuRationalCoeffs coeffs = getCoeffs(compuMethod.getCompuPhysToInternal());
        if (coeffs != null) {
            List<BigDecimal> numerator = coeffs.getCompuNumerator();
            ratFunc.setCoefficients(getCoefficient(numerator, 2), getCoefficient(numerator, 1), getCoefficient(numerator, 0),
                    getCoefficient(coeffs.getCompuDenominator(), 2), getCoefficient(coeffs.getCompuDenominator(), 1),
                    getDenominator(coeffs, 0));
        }
        return ratFunc;
    }

    /**
     * @return the rational coefficients of the first scale of the direction, or null
     */
    private static ICompuRationalCoeffs getCoeffs(ICompu compu) {
        if (compu == null || compu.getCompuScales().isEmpty()) {
            return null;
        }
        return compu.getCompuScales().iterator().next().getCompuRationalCoeffs();
    }

    /**
     * @return the coefficient of the given power, 0 when it is not given
     */
    private static BigDecimal getCoefficient(List<BigDecimal> values, int power) {
        return power < values.size() ? values.get(power) : BigDecimal.ZERO;
    }

    /**
     * @return the denominator coefficient of the given power; a missing denominator is 1
     */
    private static BigDecimal getDenominator(ICompuRationalCoeffs coeffs, int power) {
        return coeffs.getCompuDenominator().isEmpty() ? BigDecimal.ONE : getCoefficient(coeffs.getCompuDenominator(), power);
    }
}
