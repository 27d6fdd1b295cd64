package eb.tresos.a2lgenerator.internal.transformers;

import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcDataInstance;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcSupportData;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.A2LProject;
import eb.tresos.a2l.internal.model.impl.Characteristic;
import eb.tresos.a2l.internal.model.impl.Measurement;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.internal.utils.McDataInstanceVerifier;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

import java.util.Set;

/**
 * Makes the A2L project of the MC data of a set of implementations: a MEASUREMENT for each
 * variable instance and a CHARACTERISTIC for each parameter instance that passes verification.
 */
public class A2LTransformer {

    /**
     * The kind of implementations: the RTE (SWC) or the basic software (BSW).
     */
    public enum Type {
        SWC,
        BSW
    }

    private A2LGeneratorPushEvent event;
    private Set<IBswImplementation> implementations;
    private Type type;

    public A2LTransformer(A2LGeneratorPushEvent event, Set<IBswImplementation> implementations, Type type) {
        this.event = event;
        this.implementations = implementations;
        this.type = type;
    }

    /**
     * An instance that fails verification is skipped, and its status goes on the event.
     * 
     * @param projectName - the name of the project and its module
     * @return the project
     */
    public A2LProject run(String projectName) {
        A2LModule module = A2LModule.createDefaultInstance(projectName, "");
        for (IBswImplementation implementation : implementations) {
            IMcSupportData mcSupport = implementation.getMcSupport();
            if (mcSupport == null) {
                continue;
            }
            for (IMcDataInstance instance : mcSupport.getMcVariableInstances()) {
                if (isValid(instance)) {
                    for (Measurement measurement : new MeasurementTransformer(module, instance, new Helper(instance),
                            event, type).run()) {
                        module.addMeasurement(measurement);
                    }
                }
            }
            for (IMcDataInstance instance : mcSupport.getMcParameterInstances()) {
                if (isValid(instance)) {
                    for (Characteristic characteristic : new CharacteristicTransformer(module, instance,
                            new Helper(instance), event, type).run()) {
                        module.addCharacteristic(characteristic);
                    }
                }
            }
        }
        return new A2LProject(projectName, module);
    }

    private boolean isValid(IMcDataInstance instance) {
        A2lGenerationOperationStatus status = McDataInstanceVerifier.verify(instance);
        if (status != null) {
            event.addMessage(status);
        }
        return status == null;
    }
}
