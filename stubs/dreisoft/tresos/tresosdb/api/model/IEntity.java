/*
 * Stand-in for the host configuration tool, which cannot be had here: an entity of the AUTOSAR
 * model, the base of every model interface.
 */
package dreisoft.tresos.tresosdb.api.model;

public interface IEntity {
}
