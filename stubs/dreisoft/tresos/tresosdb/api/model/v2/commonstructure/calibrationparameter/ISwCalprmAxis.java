/*
 * Stand-in for the host configuration tool, which cannot be had here: one axis of a curve or map.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwCalprmAxis extends IEntity {

    CalprmAxisCategoryEnum getCategory();
    ISwCalprmAxisTypeProps getSwCalprmAxisTypeProps();
}
