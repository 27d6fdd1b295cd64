/*
 * Stand-in for the host configuration tool, which cannot be had here: a context on one node of a
 * module configuration, with accessors for its parameters (var), references (ref), sub-containers
 * (ctr) and choices (chc). Lists count their elements from 1 in get(int).
 */
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;

import java.util.ArrayList;
import java.util.List;

public class DCtxt {

    private final ContainerDataNode node;

    public final Var var = new Var();
    public final Ref ref = new Ref();
    public final Ctr ctr = new Ctr();
    public final Chc chc = new Chc();

    public DCtxt(ContainerDataNode node) {
        this.node = node;
    }

    private static DCtxt of(ContainerDataNode node) {
        return node == null ? null : new DCtxt(node);
    }

    /**
     * @return the child node of that name, or null
     */
    public DCtxt get(String name) {
        return of(node.getChild(name));
    }

    /**
     * @return this node
     */
    public DCtxt get() {
        return this;
    }

    /**
     * @return the index-th element of this list, counted from 1
     */
    public DCtxt get(int index) {
        return of(node.getChildren().get(index - 1));
    }

    public int getSize() {
        return node.getChildren().size();
    }

    public List<DCtxt> getChildren() {
        List<DCtxt> result = new ArrayList<DCtxt>();
        for (ContainerDataNode child : node.getChildren()) {
            result.add(new DCtxt(child));
        }
        return result;
    }

    public String getName() {
        return node.getName();
    }

    public DCtxt getParent() {
        return of(node.getParent());
    }

    public boolean isExisting(String name) {
        return node.getChild(name) != null;
    }

    /** Parameters. */
    public class Var {

        public DCtxt get(String name) {
            return DCtxt.this.get(name);
        }

        public String getValue() {
            return node.getValue();
        }

        public String getValue(String name) {
            ContainerDataNode child = node.getChild(name);
            return child == null ? null : child.getValue();
        }

        public boolean getBool() {
            return Boolean.parseBoolean(getValue());
        }

        public boolean getBool(String name) {
            return Boolean.parseBoolean(getValue(name));
        }

        /**
         * @return the integer value of the parameter of that name, 0 when it has none
         */
        public long getInt(String name) {
            String value = getValue(name);
            return value == null || value.isEmpty() ? 0 : Long.decode(value);
        }

        public boolean isExisting(String name) {
            return DCtxt.this.isExisting(name);
        }

        public boolean isEnabled(String name) {
            ContainerDataNode child = node.getChild(name);
            return child != null && child.isEnabled();
        }
    }

    /** References: a reference's value is the path of its target. */
    public class Ref {

        public DCtxt get(String name) {
            return DCtxt.this.get(name);
        }

        /**
         * @return the target of the reference of that name, or null
         */
        public DCtxt getRef(String name) {
            String path = getValue(name);
            return path == null || path.isEmpty() ? null : of(node.resolve(path));
        }

        public String getValue() {
            return node.getValue();
        }

        public String getValue(String name) {
            return var.getValue(name);
        }

        public boolean isExisting(String name) {
            return DCtxt.this.isExisting(name);
        }

        public boolean isValidRef(String name) {
            return getRef(name) != null;
        }
    }

    /** Sub-containers; a choice gives its selected container. */
    public class Ctr {

        public DCtxt get(String name) {
            ContainerDataNode child = node.getChild(name);
            if (child != null && "choice".equals(child.getKind())) {
                child = child.getChildren().isEmpty() ? null : child.getChildren().get(0);
            }
            return of(child);
        }

        public String getName() {
            return node.getName();
        }

        public boolean isExisting(String name) {
            return DCtxt.this.isExisting(name);
        }
    }

    /** Choices. */
    public class Chc {

        /**
         * @return the name of the container selected in the choice of that name, or null
         */
        public String getSelection(String name) {
            DCtxt selected = ctr.get(name);
            return selected == null ? null : selected.getName();
        }
    }
}
