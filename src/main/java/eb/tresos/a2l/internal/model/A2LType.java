package eb.tresos.a2l.internal.model;

/**
 * The ASAP2 data types; each name is the A2L keyword.
 */
public enum A2LType {
    UBYTE,
    SBYTE,
    UWORD,
    SWORD,
    ULONG,
    SLONG,
    FLOAT32_IEEE,
    FLOAT64_IEEE
}
