/*
 * Stand-in for the host configuration tool, which cannot be had here: the constant of a computation scale, here its text value.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ICompuConst extends IEntity {

    String getVt();
    boolean isVtValid();
}
