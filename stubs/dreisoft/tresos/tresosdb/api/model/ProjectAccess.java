/*
 * Stand-in for the host configuration tool, which cannot be had here: access to the AUTOSAR
 * model of a project.
 */
package dreisoft.tresos.tresosdb.api.model;

import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public final class ProjectAccess {

    private ProjectAccess() {
    }

    /**
     * @return the root of the model of the project of that name, or null when there is none
     */
    public static IEntity getRootEntity(String projectName, Class<? extends IEntity> type, APIOperationStatus status) {
        ConfigurationProject project = ProjectManager.getConfigurationProject(projectName);
        return project == null ? null : project.getModelRoot();
    }
}
