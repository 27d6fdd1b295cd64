package eb.tresos.a2l.internal.model;

/**
 * An entity of an A2L module, known by its name.
 */
public interface IEntity {

    /**
     * @return the name of the entity in the A2L file
     */
    String getName();
}
