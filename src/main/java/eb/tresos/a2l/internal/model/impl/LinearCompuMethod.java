package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.CompuMethodType;

/**
 * A LINEAR COMPU_METHOD with the coefficients of its AUTOSAR compu method: in the configured
 * direction, out = (A * in + B) / denominator. Without coefficients it is the identity.
 */
public class LinearCompuMethod extends CompuMethod {

    private Number coefficientA = 1;
    private Number coefficientB = 0;
    private Number coefficientDenominator = 1;
    /**
     * True when the coefficients are those of COMPU-PHYS-TO-INTERNAL.
     */
    private boolean physConstrsConfigured;
    /**
     * True when the coefficients are those of COMPU-INTERNAL-TO-PHYS.
     */
    private boolean internalConstrsConfigured;

    public LinearCompuMethod(String name) {
        super(name, CompuMethodType.LINEAR);
    }

    public Number getCoefficientA() {
        return coefficientA;
    }

    public Number getCoefficientB() {
        return coefficientB;
    }

    public Number getCoefficientDenominator() {
        return coefficientDenominator;
    }

    /**
     * Sets the coefficients of the given direction.
     */
    public void setCoefficients(Number a, Number b, Number denominator, boolean physToInternal) {
        this.coefficientA = a;
        this.coefficientB = b;
        this.coefficientDenominator = denominator;
        this.physConstrsConfigured = physToInternal;
        this.internalConstrsConfigured = !physToInternal;
    }

    public boolean isPhysConstrsConfigured() {
        return physConstrsConfigured;
    }

    public boolean isInternalConstrsConfigured() {
        return internalConstrsConfigured;
    }

    /**
     * @return the A2L COEFFS_LINEAR "a b", with physical = a * internal + b
     */
    public String getCoeffsLinear() {
        double a = coefficientA.doubleValue();
        double b = coefficientB.doubleValue();
        double denominator = coefficientDenominator.doubleValue();
        if (physConstrsConfigured) {
            return (denominator / a) + " " + ((0 - b) / a);
        }
        return (a / denominator) + " " + (b / denominator);
    }
}
