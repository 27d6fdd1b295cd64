/*
 * Stand-in for the host configuration tool, which cannot be had here: a record layout.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwRecordLayout extends IEntity {

    String getShortName();
    ISwRecordLayoutGroup getSwRecordLayoutGroup();
}
