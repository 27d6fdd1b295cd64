/*
 * Stand-in for the host configuration tool, which cannot be had here: one direction of a
 * computation method (internal to physical, or physical to internal) with its scales.
 */
package dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod;

import dreisoft.tresos.tresosdb.api.model.IEntity;

import java.util.Set;

public interface ICompu extends IEntity {

    Set<? extends ICompuScale> getCompuScales();
}
