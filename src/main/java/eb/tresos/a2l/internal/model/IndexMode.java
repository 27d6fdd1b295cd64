package eb.tresos.a2l.internal.model;

/**
 * The index modes of FNC_VALUES; each name is the A2L keyword.
 */
public enum IndexMode {
    ALTERNATE_CURVES,
    ALTERNATE_WITH_X,
    ALTERNATE_WITH_Y,
    COLUMN_DIR,
    ROW_DIR
}
