package eb.tresos.a2l.xcpif.internal.model;

/**
 * The DAQ configuration types, named as the configuration spells them.
 */
public enum DaqConfigType {
    DAQ_DYNAMIC,
    DAQ_STATIC
}
