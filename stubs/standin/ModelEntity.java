/*
 * Stand-in for the host configuration tool, which cannot be had here: one entity of an AUTOSAR
 * model read from a plain XML file, served through the model interfaces by java.lang.reflect.Proxy.
 *
 * A getter getX or isX reads the attribute x of the entity's element, else its child element x:
 * a scalar from the attribute, an entity from the child (whose attribute ref, when present, gives
 * the AUTOSAR path of the entity it points to), a collection from the child's own children (an
 * entity each, or a scalar from each one's text), a map from them keyed by their shortName.
 * isXValid tells whether x is given. A getter with one argument reads the attribute value of
 * the child x whose attribute key equals the argument.
 * The interface of an element is the one its attribute type or its tag names (without the
 * leading I), else the one the getter declares. The AUTOSAR path of an element joins the
 * shortName attributes of the element and its ancestors.
 */
package standin;

import dreisoft.tresos.tresosdb.api.model.IEntity;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswbehavior.IBswInternalBehavior;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswoverview.IBswModuleDescription;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis.ISwAxisGrouped;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.axis.ISwAxisIndividual;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.basetypes.ISwBaseType;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.datatypes.IApplicationPrimitiveDataType;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.recordlayout.ISwRecordLayout;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ModelEntity implements InvocationHandler {

    /** The interfaces that an element may name by its tag or its attribute type. */
    private static final Class<?>[] NAMED_TYPES = {IAUTOSAR.class, IBswImplementation.class,
            IBswInternalBehavior.class, IBswModuleDescription.class, IMcDataInstance.class, ISwAxisIndividual.class,
            ISwAxisGrouped.class, ISwBaseType.class, IUnit.class, ICompuMethod.class,
            IApplicationPrimitiveDataType.class, ISwRecordLayout.class};

    private final Element element;
    private final Model model;

    /** The elements of one model by their AUTOSAR path, and one entity for each element. */
    private static final class Model {
        private final Map<String, Element> byPath = new HashMap<String, Element>();
        private final Map<Element, IEntity> entities = new HashMap<Element, IEntity>();
    }

    private ModelEntity(Element element, Model model) {
        this.element = element;
        this.model = model;
    }

    /**
     * @return the root entity of the model whose root element is given
     */
    public static IEntity load(Element root) {
        Model model = new Model();
        for (Element element : descendants(root)) {
            if (element.hasAttribute("shortName")) {
                model.byPath.put(pathOf(element), element);
            }
        }
        return entity(root, IEntity.class, model);
    }

    public static ModelEntity of(IEntity entity) {
        return (ModelEntity) Proxy.getInvocationHandler(entity);
    }

    public String getPath() {
        return pathOf(element);
    }

    /**
     * @return every entity below this one whose element names an interface of the given type
     */
    public List<IEntity> findAll(Class<?> type) {
        List<IEntity> result = new ArrayList<IEntity>();
        for (Element element : descendants(this.element)) {
            Class<?> named = namedType(element);
            if (!element.hasAttribute("ref") && named != null && type.isAssignableFrom(named)) {
                result.add(entity(element, named, model));
            }
        }
        return result;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        switch (name) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return getPath().hashCode();
            case "toString":
                return getPath();
            default:
                break;
        }
        if (name.startsWith("is") && name.endsWith("Valid")) {
            String property = decapitalize(name.substring(2, name.length() - 5));
            return element.hasAttribute(property) || child(element, property) != null;
        }
        String property = decapitalize(name.substring(name.startsWith("is") ? 2 : 3));
        if (args != null) {
            for (Element child : children(element)) {
                if (child.getTagName().equals(property) && child.getAttribute("key").equals(args[0])) {
                    return child.getAttribute("value");
                }
            }
            return null;
        }
        Class<?> type = method.getReturnType();
        if (element.hasAttribute(property)) {
            return scalar(element.getAttribute(property), type);
        }
        Element child = child(element, property);
        if (Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)) {
            return collection(child, method.getGenericReturnType(), type);
        }
        if (child == null) {
            return type == boolean.class ? Boolean.FALSE : null;
        }
        return type.isInterface() ? entity(child, type, model) : scalar(child.getTextContent().trim(), type);
    }

    private Object collection(Element holder, Type genericType, Class<?> type) {
        Type[] arguments = ((ParameterizedType) genericType).getActualTypeArguments();
        Type itemType = arguments[arguments.length - 1];
        if (itemType instanceof WildcardType) {
            itemType = ((WildcardType) itemType).getUpperBounds()[0];
        }
        Class<?> itemClass = (Class<?>) itemType;
        List<Object> items = new ArrayList<Object>();
        if (holder != null) {
            for (Element item : children(holder)) {
                items.add(itemClass.isInterface() ? entity(item, itemClass, model)
                        : scalar(item.getTextContent().trim(), itemClass));
            }
        }
        if (Map.class.isAssignableFrom(type)) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            for (Object item : items) {
                map.put(of((IEntity) item).element.getAttribute("shortName"), item);
            }
            return map;
        }
        return Set.class.isAssignableFrom(type) ? new LinkedHashSet<Object>(items) : items;
    }

    private static IEntity entity(Element element, Class<?> declared, Model model) {
        if (element.hasAttribute("ref")) {
            element = model.byPath.get(element.getAttribute("ref"));
            if (element == null) {
                return null;
            }
        }
        IEntity entity = model.entities.get(element);
        if (entity == null) {
            Class<?> type = namedType(element) != null ? namedType(element) : declared;
            entity = (IEntity) Proxy.newProxyInstance(ModelEntity.class.getClassLoader(),
                    new Class<?>[] {type}, new ModelEntity(element, model));
            model.entities.put(element, entity);
        }
        return entity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object scalar(String text, Class<?> type) {
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        }
        if (type == Integer.class || type == int.class) {
            return Integer.decode(text);
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(text);
        }
        if (type.isEnum()) {
            for (Object constant : type.getEnumConstants()) {
                if (((Enum) constant).name().equals(text) || text.equals(stringValue(constant))) {
                    return constant;
                }
            }
            throw new IllegalArgumentException("No " + type.getSimpleName() + " " + text);
        }
        return text;
    }

    private static String stringValue(Object constant) {
        try {
            return (String) constant.getClass().getMethod("getStringValue").invoke(constant);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static Class<?> namedType(Element element) {
        String name = element.hasAttribute("type") ? element.getAttribute("type") : element.getTagName();
        for (Class<?> type : NAMED_TYPES) {
            if (type.getSimpleName().equals("I" + name)) {
                return type;
            }
        }
        return null;
    }

    private static String pathOf(Element element) {
        StringBuilder path = new StringBuilder();
        for (Node node = element; node instanceof Element; node = node.getParentNode()) {
            if (((Element) node).hasAttribute("shortName")) {
                path.insert(0, "/" + ((Element) node).getAttribute("shortName"));
            }
        }
        return path.toString();
    }

    private static Element child(Element element, String tag) {
        for (Element child : children(element)) {
            if (child.getTagName().equals(tag)) {
                return child;
            }
        }
        return null;
    }

    private static List<Element> children(Element element) {
        List<Element> result = new ArrayList<Element>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static List<Element> descendants(Element element) {
        List<Element> result = new ArrayList<Element>();
        for (Element child : children(element)) {
            result.add(child);
            result.addAll(descendants(child));
        }
        return result;
    }

    private static String decapitalize(String text) {
        return Character.toLowerCase(text.charAt(0)) + text.substring(1);
    }
}
