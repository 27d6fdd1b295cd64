/*
 * Stand-in for the host configuration tool, which cannot be had here: an axis shared through an axis data type.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisTypeProps;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;

public interface ISwAxisGrouped extends ISwCalprmAxisTypeProps {

    IApplicationPrimitiveDataType getSharedAxisType();
}
