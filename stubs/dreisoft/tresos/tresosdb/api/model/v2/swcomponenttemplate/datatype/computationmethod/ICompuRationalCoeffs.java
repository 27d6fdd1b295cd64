/*
 * Stand-in for the host configuration tool, which cannot be had here: the coefficients of a
 * rational function, numerator and denominator, each from the constant term upwards.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.math.BigDecimal;
import java.util.List;

public interface ICompuRationalCoeffs extends IEntity {

    List<BigDecimal> getCompuNumerator();
    List<BigDecimal> getCompuDenominator();
}
