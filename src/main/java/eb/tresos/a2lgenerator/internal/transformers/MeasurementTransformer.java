/*
 * Builds the A2L measurement of one MC variable instance. Both naming hooks produce it through
 * createMeasurement, which fills the shared properties through the base class and then the data
 * type from TypeGenerator. The flat-map hook only replaces the name afterwards.
 */
package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;

import eb.tresos.a2l.internal.model.SwCalibrationAccessType;
import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.Measurement;
import eb.tresos.a2lgenerator.internal.utils.TypeGenerator;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Collection;

/**
 * Makes the MEASUREMENTs of an MC variable instance.
 */
class MeasurementTransformer extends AbstractMCTransformer<Measurement> {

    MeasurementTransformer(A2LModule module, IMcDataInstance dataInstance, Helper helper,
            A2LGeneratorPushEvent event, A2LTransformer.Type type) {
        super(module, dataInstance, helper, event, type);
    }

    @Override
    void createShortNameBasedMCElement(Collection<Measurement> result) {
        result.add(createMeasurement());
    }

    @Override
    void createFlatMapNameBasedMCElement(Collection<Measurement> result, String flatMapBasedName) {
        Measurement measurement = createMeasurement();
        measurement.setName(flatMapBasedName);
        result.add(measurement);
    }

    private Measurement createMeasurement() {
        Measurement measurement = new Measurement();
        setCommonProperties(measurement);
        // Unlike a characteristic, a measurement gets no record layout, maximum difference or axis
        // descriptions.
        measurement.setDataType(TypeGenerator.getType(getMcDataInstance()));
        return measurement;
    }

    @Override
    protected SwCalibrationAccessType getDefaultCalibrationAccessType() {
        // Variables default to READ_ONLY, where CharacteristicTransformer uses READ_WRITE.
        return SwCalibrationAccessType.READ_ONLY;
    }
}
