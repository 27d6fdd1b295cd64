package eb.tresos.a2lgenerator.internal.transformers;

import java.util.Collection;

/**
 * Turns a piece of the AUTOSAR model into A2L entities.
 */
interface ITransformer<T> {

    /**
     * @return the entities made
     */
    Collection<T> run();
}
