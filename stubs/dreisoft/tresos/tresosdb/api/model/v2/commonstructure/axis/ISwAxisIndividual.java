/*
 * Stand-in for the host configuration tool, which cannot be had here: an axis with its own axis points.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisTypeProps;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;

import java.util.Set;

public interface ISwAxisIndividual extends ISwCalprmAxisTypeProps {

    IApplicationPrimitiveDataType getInputVariableType();
    Set<? extends IMcDataInstance> getMcDataInstanceVars();
    Integer getSwMaxAxisPoints();
    IDataConstr getDataConstr();
}
