/*
 * Stand-in for the host configuration tool, which cannot be had here: one rule of the data constraints.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IDataConstrRule extends IEntity {

    IInternalConstrs getInternalConstrs();
    IPhysConstrs getPhysConstrs();
}
