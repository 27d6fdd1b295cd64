/*
 * Stand-in for the host configuration tool, which cannot be had here: the data definition properties of a data instance or data type.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.calibrationparameter.ISwCalprmAxisSet;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints.IDataConstr;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

public interface ISwDataDefProps extends IEntity {

    ISwBaseType getBaseType();
    IDataConstr getDataConstr();
    SwCalibrationAccessEnum getSwCalibrationAccess();
    IUnit getUnit();
    ISwBitRepresentation getSwBitRepresentation();
    ICompuMethod getCompuMethod();
    ISwCalprmAxisSet getSwCalprmAxisSet();
    ISwRecordLayout getSwRecordLayout();
}
