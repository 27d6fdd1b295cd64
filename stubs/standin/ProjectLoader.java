/*
 * Stand-in for the host configuration tool, which cannot be had here: reads a project folder and
 * opens it as a project under the folder's name.
 *
 * Every *.xml file of the folder is read. A file whose root element is AUTOSAR is the AUTOSAR
 * model (see ModelEntity for its format). A file whose root element is module is the
 * configuration of the module its attribute name gives; its elements container, list, choice,
 * var and ref have the attribute name, a var or ref its attribute value (a ref's value is the
 * path of its target, "/" + module name + "/" + the names below it), and a var may be switched
 * off with enabled="false". A choice holds the one container that is selected.
 */
package standin;

import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.tresosdb.api.model.IEntity;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public final class ProjectLoader {

    private ProjectLoader() {
    }

    /**
     * @return the name of the project, which is the folder's name
     */
    public static String load(File folder) throws IOException {
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".xml"));
        if (files == null) {
            throw new IOException("Not a project folder: " + folder);
        }
        Arrays.sort(files);
        ContainerDataNode dataModel = new ContainerDataNode("", "project", null, true);
        IEntity modelRoot = null;
        for (File file : files) {
            Element root = parse(file);
            if ("AUTOSAR".equals(root.getTagName())) {
                modelRoot = ModelEntity.load(root);
            } else if ("module".equals(root.getTagName())) {
                dataModel.add(node(root));
            }
        }
        String name = folder.getAbsoluteFile().toPath().normalize().getFileName().toString();
        ProjectManager.register(name, new ConfigurationProject(dataModel, modelRoot));
        return name;
    }

    private static ContainerDataNode node(Element element) {
        ContainerDataNode node = new ContainerDataNode(element.getAttribute("name"), element.getTagName(),
                element.hasAttribute("value") ? element.getAttribute("value") : null,
                !"false".equals(element.getAttribute("enabled")));
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                node.add(node((Element) child));
            }
        }
        return node;
    }

    private static Element parse(File file) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
        }
    }
}
