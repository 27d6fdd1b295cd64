package eb.tresos.a2l.internal.model.impl;

import java.util.List;

/**
 * The dimensions of an array instance, written as its MATRIX_DIM; empty for a scalar.
 */
public class ArrayDimensions {

    private final List<Integer> dimensions;

    public ArrayDimensions(List<Integer> dimensions) {
        this.dimensions = dimensions;
    }

    public List<Integer> getDimensions() {
        return dimensions;
    }
}
