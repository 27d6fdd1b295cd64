/*
 * Stand-in for the host configuration tool, which cannot be had here: one measurement or calibration data instance.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwDataDefProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;

import java.util.Map;

public interface IMcDataInstance extends IEntity {

    String getShortName();
    String getCategory();
    String getSymbol();
    Integer getArraySize();
    ISwDataDefProps getResultingProperties();
    IFlatInstanceDescriptor getFlatMapEntry();
    Map<String, ? extends IMcDataInstance> getSubElements();
}
