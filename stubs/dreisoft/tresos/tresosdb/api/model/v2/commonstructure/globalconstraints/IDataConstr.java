/*
 * Stand-in for the host configuration tool, which cannot be had here: data constraints.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.util.Set;

public interface IDataConstr extends IEntity {

    Set<? extends IDataConstrRule> getDataConstrRules();
}
