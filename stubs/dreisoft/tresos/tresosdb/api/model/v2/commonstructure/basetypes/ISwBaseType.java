/*
 * Stand-in for the host configuration tool, which cannot be had here: a base type.
 */
package dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes;

import dreisoft.tresos.tresosdb.api.model.IEntity;

public interface ISwBaseType extends IEntity {

    String getNativeDeclaration();
}
