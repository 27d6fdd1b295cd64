/*
 * Stand-in for the host configuration tool, which cannot be had here: an application primitive data type.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;

public interface IApplicationPrimitiveDataType extends IEntity {

    String getShortName();
    ISwDataDefProps getSwDataDefProps();
}
