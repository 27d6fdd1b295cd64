/*
 * Builds the A2L characteristic of one MC parameter instance. Both naming hooks produce it through
 * createCharacteristic, and the flat-map hook only replaces the name afterwards.
 * createCharacteristic fills the shared properties through the base class, then sets the data
 * type, record layout, maximum difference and characteristic type. It adds axis descriptions only
 * for curves, maps and cuboids. The record layout comes from RecordLayoutTransformer and the axis
 * descriptions from AxisDescriptionHelper, and both receive the module.
 */
package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.A2LType;
import eb.tresos.a2l.internal.model.SwCalibrationAccessType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.Characteristic;
import eb.tresos.a2lgenerator.internal.utils.MinMaxGenerator;
import eb.tresos.a2lgenerator.internal.utils.TypeGenerator;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collection;

/**
 * Makes the CHARACTERISTICs of an MC parameter instance, with their record layout and, for a
 * curve, map or cuboid, their axis descriptions.
 */
class CharacteristicTransformer extends AbstractMCTransformer<Characteristic> {

    CharacteristicTransformer(A2LModule module, IMcDataInstance dataInstance, Helper helper,
            A2LGeneratorPushEvent event, A2LTransformer.Type type) {
        super(module, dataInstance, helper, event, type);
    }

    @Override
    void createShortNameBasedMCElement(Collection<Characteristic> result) {
        result.add(createCharacteristic());
    }

    @Override
    void createFlatMapNameBasedMCElement(Collection<Characteristic> result, String flatMapBasedName) {
        Characteristic characteristic = createCharacteristic();
        characteristic.setName(flatMapBasedName);
        result.add(characteristic);
    }

    private Characteristic createCharacteristic() {
        IMcDataInstance dataInstance = getMcDataInstance();
        Characteristic characteristic = new Characteristic();
        setCommonProperties(characteristic);
        A2LType type = TypeGenerator.getType(dataInstance);
        characteristic.setDataType(type);
        // Only the first layout of the transformer's result is used; an empty result would throw
        // NoSuchElementException.
        characteristic.setRecordLayout(new RecordLayoutTransformer(type, getModule(), dataInstance).run()
                .iterator().next());
        // getMaxDiff reads the compu method that the earlier steps left on the characteristic, so
        // this call has to stay after them.
        characteristic.setMaxDiff(MinMaxGenerator.getMaxDiff(dataInstance, event, characteristic.getCompuMethod()));
        McDataInstanceType characteristicType = getCharacteristicType(dataInstance);
        characteristic.setCharacteristicType(characteristicType.toString());
        // Scalars and value blocks carry no axes, so only CURVE, MAP and CUBOID get axis
        // descriptions.
        if (characteristicType != McDataInstanceType.VALUE && characteristicType != McDataInstanceType.VAL_BLK) {
            characteristic.setAxisDescriptions(new AxisDescriptionHelper(getModule(), dataInstance, event).create());
        }
        return characteristic;
    }

    /**
     * @return CURVE, MAP or CUBOID by the instance's category, ignoring case; else VAL_BLK for an
     *         array, VALUE for a scalar
     */
    private static McDataInstanceType getCharacteristicType(IMcDataInstance dataInstance) {
        // E.g. category "map" matches MAP despite the case; a null or any other category matches
        // none and falls through to the array size check.
        for (McDataInstanceType type : new McDataInstanceType[] {McDataInstanceType.CURVE, McDataInstanceType.MAP,
                McDataInstanceType.CUBOID}) {
            if (type.toString().equalsIgnoreCase(dataInstance.getCategory())) {
                return type;
            }
        }
        return dataInstance.getArraySize() != null ? McDataInstanceType.VAL_BLK : McDataInstanceType.VALUE;
    }

    @Override
    protected SwCalibrationAccessType getDefaultCalibrationAccessType() {
        // Parameters default to READ_WRITE, where MeasurementTransformer uses READ_ONLY.
        return SwCalibrationAccessType.READ_WRITE;
    }
}
