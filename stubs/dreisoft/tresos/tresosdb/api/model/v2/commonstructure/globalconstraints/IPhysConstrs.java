/*
 * Stand-in for the host configuration tool, which cannot be had here: the physical limits of a data constraint rule.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.globalconstraints;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface IPhysConstrs extends IEntity {

    String getLowerLimit();
    String getUpperLimit();
    boolean isLowerLimitValid();
    boolean isUpperLimitValid();
}
