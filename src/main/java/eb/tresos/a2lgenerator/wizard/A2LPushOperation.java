/*
 * Turns a push event into A2L output files. It filters implementations from the event and checks
 * that at least one carries MC variable or parameter instances. It then runs the XCP config
 * provider, which may write the common AML file and the IF_DATA A2L file. If the model is valid,
 * it splits the implementations into SWC and BSW sets and writes swc.a2l and bsw.a2l into the
 * event's output folder. Status messages collect on the event, and an error-severity message from
 * any earlier step stops later files from being written. Helpers read the event from a field that
 * doInvoke sets, so they only work after that assignment.
 */
package eb.tresos.a2lgenerator.wizard;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractConfigurablePushOperation;
import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.Files;
import dreisoft.tresos.tresosdb.api.model.v2.bswmoduletemplate.bswimplementation.IBswImplementation;
import dreisoft.tresos.tresosdb.api.model.v2.commonstructure.measurementcalibrationsupport.IMcSupportData;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.internal.model.impl.A2LProject;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.generated.writers.A2LFileWriter;
import eb.tresos.a2lgenerator.generated.writers.XCPDefinitionsFileWriter;
import eb.tresos.a2lgenerator.generated.writers.XCP_v2_0_IF_DATAWriter;
import eb.tresos.a2lgenerator.internal.transformers.A2LTransformer;
import eb.tresos.a2lgenerator.internal.utils.BswImplementationFilter;
import eb.tresos.a2lgenerator.internal.utils.ImplementationFilter;
import eb.tresos.a2lgenerator.internal.utils.SwcImplementationFilter;
import eb.tresos.a2lgenerator.xcpif.internal.transformers.XCPConfigProvider;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 *
 * Operation class for generating A2L files.
 */
public class A2LPushOperation extends AbstractConfigurablePushOperation {

    /**
     * Set by each doInvoke call and read by every helper; getA2lEvent returns null until the first
     * A2LGeneratorPushEvent arrives.
     */
    private A2LGeneratorPushEvent a2lEvent;
    /**
     * Replaced on each runTransformerXCP call, so it holds the provider from the latest
     * invocation.
     */
    private XCPConfigProvider xcpTransformer;
    /**
     * A2L file extension
     */
    private static final String FILE_EXTENSION = ".a2l";

    @Override
    public void doInvoke(AbstractPushEvent event) {
        // Events of any other type are ignored, leaving a2lEvent unchanged from the previous call.
        if (!(event instanceof A2LGeneratorPushEvent)) {
            return; // invalid event type
        }

        this.a2lEvent = (A2LGeneratorPushEvent) event;

        ImplementationFilter filter = new ImplementationFilter(a2lEvent);
        Set<IBswImplementation> implementations = filter.execute();
        boolean isValidDataModel = areImplementationsValid(implementations);
        // The XCP step runs before the validity return, so it also runs when no MC instances
        // exist, with that fact passed on as a flag on the module.
        boolean ifDataPresent = runTransformerXCP(implementations, isValidDataModel);
        if (!isValidDataModel) {
            return;
        }
        // SWCs
        Set<IBswImplementation> swcImpls = new SwcImplementationFilter(implementations).execute();
        // BSWs
        Set<IBswImplementation> bswImpls = new BswImplementationFilter(implementations).execute();

        // SWC runs before BSW, and anyErrors scans every message on the event, so an error
        // recorded by the SWC run also suppresses the BSW file.
        runTransformer(swcImpls, A2LTransformer.Type.SWC, ifDataPresent);
        runTransformer(bswImpls, A2LTransformer.Type.BSW, ifDataPresent);
    }

    /**
     * Run A2L Transformer for the given implementations
     * 
     * @param implementations - implementations of a single type SWC/BSW
     * @param type - SWC/BSW
     */
    private void runTransformer(Set<IBswImplementation> implementations, A2LTransformer.Type type, boolean ifDataPresent) {
        A2LTransformer transformer = new A2LTransformer(a2lEvent, implementations, type);
        // The project name joins the event's project name and the lower-cased type, e.g. "Ecu"
        // with a type printing as SWC gives "Ecu_swc".
        A2LProject project = transformer.run(a2lEvent.getProjectName() + "_" + type.toString().toLowerCase());

        project.setIfDataPresent(ifDataPresent);
        // Gives e.g. "swc.a2l"; it is placed directly in the output folder.
        String fileName =  type.toString().toLowerCase() + FILE_EXTENSION;

        // An empty project, or any error already on the event, records a not-generated message and
        // writes nothing.
        if (project.isEmpty() || anyErrors()) {
            a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_FILE_NOT_GENERATED(fileName));
            return;
        }

        StringBuilder output = new StringBuilder();
        A2LFileWriter writer = new A2LFileWriter();
        output.append(writer.generate(project));

        // Save the A2L file now
        File a2Lfile = new File(a2lEvent.getOutPutFolder().toString() + "/" + fileName);
        try {
            writeFile(a2Lfile, output.toString());
            // The success message is also added when writeFile skipped the write because the file
            // already had this content.
            a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_GENERATION_SUCCESS(a2Lfile.getAbsolutePath()));
        } catch (IOException e) {
            a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_WRITING_A2LFILE(a2Lfile
                    .getAbsolutePath()));
        }

    }

    /**
     * Checks for any errors
     * @return - true if any error
     */
    private boolean anyErrors() {
        // Covers messages from all earlier steps on this event, matching the severity text "ERROR"
        // case-insensitively.
        List<APIOperationStatus> messages = a2lEvent.getMessages();
        for (APIOperationStatus message : messages) {
            if ("ERROR".equalsIgnoreCase(message.getSeverityText())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Writes the given content to the file.
     * @param file - target file
     * @param output - content of the file
     * @throws IOException - throws if any error in writing
     */
    private void writeFile(File file, String output) throws IOException {

        // An unchanged file is left untouched, so its timestamp does not move when output is
        // identical.
        if (alreadyExistsWithSameContent(file, output)) {
            return;
        }

        // Creates missing parent directories so a fresh output folder needs no prior setup.
        Files.mkParentDirs(file);
        FileWriter fw = null;
        try {
            fw = new FileWriter(file);
            fw.write(output);
        } finally {
            // Runs in finally so the writer is closed even when write throws; the exception still
            // reaches the caller.
            Files.close(fw);
        }
    }

    /**
     * @param file
     * @param expectedContent
     * @return true if the given file already exists with the given expected content
     */
    private boolean alreadyExistsWithSameContent(File file, String expectedContent) {
        if (file.exists()) {
            byte[] existingContent;
            try {
                // A read failure returns false, which makes the caller rewrite the file.
                existingContent = Files.read(file);
            } catch (IOException ex) {
                return false;
            }
            // getBytes uses the platform default charset, the same one FileWriter writes with, so
            // unchanged text compares equal byte for byte.
            return existingContent != null && Arrays.equals(existingContent, expectedContent.getBytes());
        } else {
            return false;
        }
    }

    /**
     * Checks if the implementation is valid
     * @param implementations - filtered implementations
     * @return - return true, if any implementation has MC variable or parameter instances
     */
    private boolean areImplementationsValid(Set<IBswImplementation> implementations) {
        // Returns true at the first implementation whose counts sum above zero, e.g. 0 variables
        // and 2 parameters gives 2; an empty set or all-zero counts adds the no-MC-instances
        // message and returns false.
        int size = 0;
        for (IBswImplementation bswImpl : implementations) {
            IMcSupportData mcsupport = bswImpl.getMcSupport();
            if (mcsupport != null) {
                size = mcsupport.getMcVariableInstances().size() + mcsupport.getMcParameterInstances().size();
                if (size > 0) {
                    return true;
                }
            }
        }
        a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_GEN_NO_MC_INSTANCES());
        return false;
    }


    /**
     * Function where the transformer has been invoked.
     * @param isValidDataModel - if data model is valid
     * @return - if ifdata can be generated
     */
    private boolean runTransformerXCP(Set<IBswImplementation> implementations, boolean isValidDataModel) {
        A2LModule xcpmodule = A2LModule.createDefaultInstance(a2lEvent.getProjectName(), "");
        xcpmodule.setProjContainValidDataModel(isValidDataModel);
        xcpTransformer = new XCPConfigProvider(a2lEvent);
        // run fills xcpmodule, which the IF_DATA writer below reads.
        xcpTransformer.run(xcpmodule);

        // Create the AML files and If data A2L file
        if (xcpTransformer.isXCPConfigured() && !anyErrors()) {
            // AMLwriter

            StringBuilder amlFileoutput = new StringBuilder();
            XCPDefinitionsFileWriter xcpDefinitionsFileWriter = new XCPDefinitionsFileWriter();
            // The AML content is built without the module; the writer receives a fresh Object.
            amlFileoutput.append(xcpDefinitionsFileWriter.generate(new Object()));
            // IFDataWriter
            StringBuilder ifDataA2LFileoutput = new StringBuilder();
            XCP_v2_0_IF_DATAWriter xcp_v2_0_IF_DATAWriter = new XCP_v2_0_IF_DATAWriter();
            ifDataA2LFileoutput.append(xcp_v2_0_IF_DATAWriter.generate(xcpmodule));

            // Save the XCP files
            File xcpAMLfile = a2lEvent.getXCPCommonAMLFile();
            File xcpIfDatafile = a2lEvent.getXCPIFDataA2LFile();
            try {
                writeFile(xcpAMLfile, amlFileoutput.toString());
                writeFile(xcpIfDatafile, ifDataA2LFileoutput.toString());
            } catch (IOException ex) {
                // One message naming the IF_DATA path is added whichever write failed; if the AML
                // write throws, the IF_DATA write is not attempted.
                a2lEvent.addMessage(A2lGenerationOperationStatus.A2L_GEN_ERROR_WRITING_A2LFILE(a2lEvent.getXCPIFDataA2LFile()
                                .getAbsolutePath()));
            }
        }
        // Reports whether XCP is configured, regardless of whether the files were written, and
        // doInvoke passes this on as the IF_DATA flag for both A2L projects.
        return xcpTransformer.isXCPConfigured();
    }

    /**
     * get a2l event.
     * @return - a2l event
     */
    public A2LGeneratorPushEvent getA2lEvent() {
        return a2lEvent;
    }
}
