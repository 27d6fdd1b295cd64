package eb.tresos.a2l.internal.model.impl;

import eb.tresos.a2l.internal.model.CompuMethodType;

/**
 * A RAT_FUNC COMPU_METHOD: internal = (A x^2 + B x + C) / (D x^2 + E x + F) of the physical x, the
 * coefficients of the COMPU-PHYS-TO-INTERNAL of its AUTOSAR compu method. Without that direction
 * all coefficients are 0.
 */
public class RatFuncCompuMethod extends CompuMethod {

    private Number[] coefficients = {0, 0, 0, 0, 0, 0};
    private boolean physConstrsConfigured;

    public RatFuncCompuMethod(String name) {
        super(name, CompuMethodType.RAT_FUNC);
    }

    /**
     * Sets A to F from COMPU-PHYS-TO-INTERNAL.
     */
    public void setCoefficients(Number a, Number b, Number c, Number d, Number e, Number f) {
        this.coefficients = new Number[] {a, b, c, d, e, f};
        this.physConstrsConfigured = true;
    }

    public boolean isPhysConstrsConfigured() {
        return physConstrsConfigured;
    }

    public Number getCoefficientA() {
        return coefficients[0];
    }

    public Number getCoefficientB() {
        return coefficients[1];
    }

    public Number getCoefficientC() {
        return coefficients[2];
    }

    public Number getCoefficientD() {
        return coefficients[3];
    }

    public Number getCoefficientE() {
        return coefficients[4];
    }

    public Number getCoefficientF() {
        return coefficients[5];
    }
}
