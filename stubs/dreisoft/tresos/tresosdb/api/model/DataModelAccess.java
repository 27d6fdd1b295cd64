/*
 * Stand-in for the host configuration tool, which cannot be had here: queries on the AUTOSAR
 * model.
 */
package dreisoft.tresos.tresosdb.api.model;

import standin.ModelEntity;

import java.util.List;

public final class DataModelAccess {

    private DataModelAccess() {
    }

    /**
     * @return every entity of the given type below the given one, in the order of the model
     */
    public static List<IEntity> getEntitiesByType(IEntity root, Class<? extends IEntity> type) {
        return ModelEntity.of(root).findAll(type);
    }

    /**
     * @return the AUTOSAR path of the entity, e.g. "/Pkg/Rte_Impl"
     */
    public static String getASPath(IEntity entity) {
        return ModelEntity.of(entity).getPath();
    }
}
