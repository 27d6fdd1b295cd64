/*
 * Stand-in for the host configuration tool, which cannot be had here: a computation method.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

public interface ICompuMethod extends IEntity {

    String getShortName();
    String getCategory();
    IUnit getUnit();
    ICompu getCompuInternalToPhys();
    ICompu getCompuPhysToInternal();
}
