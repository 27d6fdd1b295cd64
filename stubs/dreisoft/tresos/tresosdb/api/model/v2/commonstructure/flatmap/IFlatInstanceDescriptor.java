/*
 * Stand-in for the host configuration tool, which cannot be had here: an entry of the flat map.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IFlatInstanceDescriptor extends IEntity {

    String getShortName();
    String getCustomAttribute(String name);
}
