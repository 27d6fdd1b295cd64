/*
 * Stand-in for the host configuration tool, which cannot be had here: the bits of a data
 * instance that hold its value.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwBitRepresentation extends IEntity {

    Integer getBitPosition();
    Integer getNumberOfBits();
}
