/*
 * Stand-in for the host configuration tool, which cannot be had here: the implementation of a BSW module or of the RTE.
 */
package dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcSupportData;

public interface IBswImplementation extends IEntity {

    IBswInternalBehavior getBehavior();
    IMcSupportData getMcSupport();
}
