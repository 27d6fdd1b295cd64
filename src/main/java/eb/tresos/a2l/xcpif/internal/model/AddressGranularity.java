package eb.tresos.a2l.xcpif.internal.model;

/**
 * The address granularity of the PROTOCOL_LAYER; each name is the AML keyword.
 */
public enum AddressGranularity {
    ADDRESS_GRANULARITY_WORD
}
