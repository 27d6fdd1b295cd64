package eb.tresos.a2l.internal.model;

/**
 * The access of a measurement or characteristic; each name is the A2L keyword.
 */
public enum SwCalibrationAccessType {
    READ_ONLY,
    READ_WRITE
}
