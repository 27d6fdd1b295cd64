/*
 * Stand-in for the host configuration tool, which cannot be had here: a project with its module
 * configurations (below one top node) and its AUTOSAR model (null when it has none).
 */
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.tresosdb.api.model.IEntity;

public class ConfigurationProject {

    private final ContainerDataNode dataModel;
    private final IEntity modelRoot;

    public ConfigurationProject(ContainerDataNode dataModel, IEntity modelRoot) {
        this.dataModel = dataModel;
        this.modelRoot = modelRoot;
    }

    public ContainerDataNode getDataModel() {
        return dataModel;
    }

    public IEntity getModelRoot() {
        return modelRoot;
    }
}
