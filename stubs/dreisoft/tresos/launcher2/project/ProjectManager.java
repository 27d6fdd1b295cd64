/*
 * Stand-in for the host configuration tool, which cannot be had here: the projects that are
 * open, by name.
 */
package dreisoft.tresos.launcher2.project;

import java.util.HashMap;
import java.util.Map;

public final class ProjectManager {

    private static final Map<String, ConfigurationProject> PROJECTS = new HashMap<String, ConfigurationProject>();

    private ProjectManager() {
    }

    public static synchronized void register(String name, ConfigurationProject project) {
        PROJECTS.put(name, project);
    }

    /**
     * @return the project of that name, or null
     */
    public static synchronized ConfigurationProject getConfigurationProject(String name) {
        return PROJECTS.get(name);
    }
}
