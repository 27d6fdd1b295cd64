package eb.tresos.a2lgenerator.internal.transformers;

/**
 * The kinds of characteristic; each name is the A2L CHARACTERISTIC type and, for curves, maps and
 * cuboids, the category of the MC data instance.
 */
enum McDataInstanceType {
    VALUE,
    VAL_BLK,
    CURVE,
    MAP,
    CUBOID
}
