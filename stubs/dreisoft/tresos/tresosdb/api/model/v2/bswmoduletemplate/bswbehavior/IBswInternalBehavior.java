/*
 * Stand-in for the host configuration tool, which cannot be had here: the internal behavior of a BSW module.
 */
package dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;

public interface IBswInternalBehavior extends IEntity {

    IBswModuleDescription getBswModuleDescription();
}
