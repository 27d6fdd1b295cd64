package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.datadefproperties.ISwBitRepresentation;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

/**
 * Computes the BIT_MASK of an MC data instance from its bit representation.
 */
public final class BitMaskCalculator {

    private BitMaskCalculator() {
    }

    /**
     * @return the mask of the bits that hold the value, e.g. "0x38" for 3 bits at position 3;
     *         null when the instance has no bit representation with a position and a number of
     *         bits
     */
    public static String getBitMask(IMcDataInstance dataInstance) {
        ISwBitRepresentation bits = dataInstance.getResultingProperties().getSwBitRepresentation();
        if (bits == null || bits.getBitPosition() == null || bits.getNumberOfBits() == null) {
            return null;
        }
        long mask = ((1L << bits.getNumberOfBits()) - 1) << bits.getBitPosition();
        return String.format("0x%X", mask);
    }
}
