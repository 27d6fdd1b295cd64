package eb.tresos.a2l.xcpif.internal.model;

/**
 * The direction of a DAQ list, named as the configuration spells it; each name is also the
 * DAQ_LIST_TYPE keyword of the AML.
 */
public enum DaqListType {
    DAQ,
    STIM,
    DAQ_STIM
}
