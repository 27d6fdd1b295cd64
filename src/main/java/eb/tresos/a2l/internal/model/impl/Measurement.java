package eb.tresos.a2l.internal.model.impl;

/**
 * A MEASUREMENT: the A2L form of an MC variable instance.
 */
public class Measurement extends BaseMCEntity {

}
