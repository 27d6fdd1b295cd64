/*
 * Stand-in for the host configuration tool, which cannot be had here: the type properties of an axis: individual or grouped.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwCalprmAxisTypeProps extends IEntity {
}
