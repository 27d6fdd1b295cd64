/*
 * Stand-in for the host configuration tool, which cannot be had here: one node of a module
 * configuration tree. Its kind is "module", "container", "list", "choice", "var" or "ref"; a var
 * or ref carries a value, a ref's value being the path of the node it points to. The modules of
 * a project hang below one unnamed top node, so the path of a node is "/" + module name + "/" +
 * the names of the nodes below it.
 */
package dreisoft.tresos.datamodel2.data.node.types;

import java.util.ArrayList;
import java.util.List;

public class ContainerDataNode {

    private final String name;
    private final String kind;
    private final String value;
    private final boolean enabled;
    private final List<ContainerDataNode> children = new ArrayList<ContainerDataNode>();
    private ContainerDataNode parent;

    public ContainerDataNode(String name, String kind, String value, boolean enabled) {
        this.name = name;
        this.kind = kind;
        this.value = value;
        this.enabled = enabled;
    }

    public void add(ContainerDataNode child) {
        child.parent = this;
        children.add(child);
    }

    public String getName() {
        return name;
    }

    public String getKind() {
        return kind;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ContainerDataNode getParent() {
        return parent;
    }

    public List<ContainerDataNode> getChildren() {
        return children;
    }

    /**
     * @return the child of that name, or null
     */
    public ContainerDataNode getChild(String childName) {
        for (ContainerDataNode child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    /**
     * @return the node that the path names, searched from the top node, or null
     */
    public ContainerDataNode resolve(String path) {
        ContainerDataNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        for (String segment : path.split("/")) {
            if (node != null && !segment.isEmpty()) {
                node = node.getChild(segment);
            }
        }
        return node;
    }
}
