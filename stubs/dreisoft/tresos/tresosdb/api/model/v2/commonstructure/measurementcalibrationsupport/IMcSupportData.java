/*
 * Stand-in for the host configuration tool, which cannot be had here: the measurement and calibration data of an implementation.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.util.Set;

public interface IMcSupportData extends IEntity {

    Set<? extends IMcDataInstance> getMcVariableInstances();
    Set<? extends IMcDataInstance> getMcParameterInstances();
}
