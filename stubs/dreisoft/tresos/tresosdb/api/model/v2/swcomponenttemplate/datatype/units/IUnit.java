/*
 * Stand-in for the host configuration tool, which cannot be had here: a unit.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IUnit extends IEntity {

    String getShortName();
    String getDisplayName();
}
