/*
 * Stand-in for the host configuration tool, which cannot be had here: the axes of a curve or map.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.util.Set;

public interface ISwCalprmAxisSet extends IEntity {

    Set<? extends ISwCalprmAxis> getSwCalprmAxiss();
}
