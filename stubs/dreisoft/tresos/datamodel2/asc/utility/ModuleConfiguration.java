/*
 * Stand-in for the host configuration tool, which cannot be had here: finds a module
 * configuration in a project's data model.
 */
package dreisoft.tresos.datamodel2.asc.utility;

import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.lib2.util.OperationStatus;

public final class ModuleConfiguration {

    private ModuleConfiguration() {
    }

    /**
     * @return the configuration of the module of that name, or null when the project has none
     */
    public static ContainerDataNode get(ContainerDataNode dataModel, String moduleType, String moduleName,
            OperationStatus status) {
        return dataModel.getChild(moduleName);
    }
}
