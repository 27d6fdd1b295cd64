/*
 * Stand-in for the host configuration tool, which cannot be had here: a group of a record layout.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.util.List;

public interface ISwRecordLayoutGroup extends IEntity {

    String getCategory();
    String getSwRecordLayoutGroupAxis();
    List<? extends ISwRecordLayoutGroup> getSwRecordLayoutGroups();
}
