package eb.tresos.a2lgenerator.wizard;

import dreisoft.tresos.guidedconfig.api.pushservice.AbstractPushEvent;
import dreisoft.tresos.tresosdb.api.model.v2.autosartoplevelstructure.IAUTOSAR;

import java.io.File;

/**
 *
 * This class holds the details for Generation of a2l/aml
 */
public class A2LGeneratorPushEvent extends AbstractPushEvent {

    /**
     * A2L project name
     */
    private final String projectName;

    /**
     * Location where the a2l file will be generated
     */
    private final File outPutFolder;

    /**
     * Root of the SDO Tree
     */
    private IAUTOSAR autosarRoot;

    /**
     * User provided settings
     */
    private UserOptions userOptions;

    /**
     * @param projectName
     * @param outPutFolder
     * @param userOptions
     */
    public A2LGeneratorPushEvent(String projectName, File outPutFolder, UserOptions userOptions) {
        // Delegates with a null root, so getRootEntity returns null for events built with this
        // constructor and callers must handle that.
        this(null, projectName, outPutFolder, userOptions);
    }
    

    /**
     * @param root
     * @param projectName
     * @param outPutFolder
     * @param userOptions
     */
    public A2LGeneratorPushEvent(IAUTOSAR root, String projectName, File outPutFolder, UserOptions userOptions) {
        this.autosarRoot = root;
        this.projectName = projectName;
        this.outPutFolder = outPutFolder;
        this.userOptions = userOptions;
    }

    /**
     * @return the projectName
     */
    public String getProjectName() {
        return projectName;
    }

    /**
     * @return the AUTOSAR root, may be null
     */
    public IAUTOSAR getRootEntity() {
        return this.autosarRoot;
    }

    /**
     * @return the xcpAmlFileName
     */
    public File getXCPCommonAMLFile() {
        // The file name is fixed, so every run targets the same file in outPutFolder; java.io.File
        // resolves the leading slash in the child under the parent rather than at the file system
        // root.
        return new File(outPutFolder, "/XCP_common_v1_0.aml");
    }

    /**
     * @return the xcpIfDataFileName
     */
    public File getXCPIFDataA2LFile() {
        // Fixed name as above, so each run replaces the IF_DATA file written by the previous one.
        return new File(outPutFolder, "/XCP_v2_0_IF_DATA.a2l");
    }

    /**
     * @return the userOptions
     */
    public UserOptions getUserOptions() {
        return userOptions;
    }

    /**
     * @return the outPutFolder
     */
    public File getOutPutFolder() {
        return outPutFolder;
    }

}
