/*
 * Stand-in for the host configuration tool, which cannot be had here: one scale of a computation method.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ICompuScale extends IEntity {

    String getLowerLimit();
    String getUpperLimit();
    boolean isLowerLimitValid();
    boolean isUpperLimitValid();
    ICompuConst getCompuConst();
    boolean isCompuConstValid();
    ICompuRationalCoeffs getCompuRationalCoeffs();
}
