package eb.tresos.a2l.xcpif.internal.model;

/**
 * The byte order of the PROTOCOL_LAYER; each name is the AML keyword.
 */
public enum ByteOrder {
    BYTE_ORDER_MSB_FIRST
}
