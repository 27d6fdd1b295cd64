package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.flatmap.IFlatInstanceDescriptor;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.impl.ArrayDimensions;

import java.util.ArrayList;
import java.util.List;

/**
 * The names and the array dimensions of one MC data instance.
 */
class Helper {

    private final IMcDataInstance dataInstance;

    Helper(IMcDataInstance dataInstance) {
        this.dataInstance = dataInstance;
    }

    String getShortName() {
        return dataInstance.getShortName();
    }

    /**
     * @return the name of the instance's flat map entry, or null when it has none
     */
    String getFlatMapBasedName() {
        IFlatInstanceDescriptor flatMapEntry = dataInstance.getFlatMapEntry();
        return flatMapEntry == null ? null : flatMapEntry.getShortName();
    }

    /**
     * @return the C symbol of the instance, or null when it has none
     */
    String getCSymbol() {
        return dataInstance.getSymbol();
    }

    /**
     * @return the array size of the instance, none for a scalar
     */
    ArrayDimensions getArrayDimensions() {
        List<Integer> dimensions = new ArrayList<Integer>();
        if (dataInstance.getArraySize() != null) {
            dimensions.add(dataInstance.getArraySize());
        }
        return new ArrayDimensions(dimensions);
    }
}
