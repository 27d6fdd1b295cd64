/*
 * Turns the Xcp module configuration of the current project into an IFDataXcp entry of an A2L
 * module. The constructor resolves the project, loads the Xcp configuration and caches its DAQ
 * list, event channel and connection containers. run then builds protocol layer and DAQ data and
 * one transport entry per connection, using the CanIf configuration for CAN ids. The project has
 * to be resolved before any module configuration is looked up, because getDCtxtForModuleConfig
 * returns null without it.
 */
package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.a2l.internal.model.impl.A2LModule;
import eb.tresos.a2l.xcpif.internal.model.IFDataXcp;
import eb.tresos.a2l.xcpif.internal.model.Module;
import eb.tresos.a2lgenerator.generated.internal.operationstatus.A2lGenerationOperationStatus;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

/**
 * 
 * This class transforms the XCP configuration data into a2l module data.
 * 
 */

public class XCPConfigProvider {
    
    private DCtxt xcpCtx;
    private DCtxt xcpDaqListList;
    private DCtxt xcpEventChannelList;
    private DCtxt xcpConnectionCfgList;
    private boolean isXCPConfigured;

    protected A2LGeneratorPushEvent event;

    public XCPConfigProvider(A2LGeneratorPushEvent event) {


        // this is required to retrieve the module configuration data
        this.event = event;
        // Stores the project in the project field; if the lookup finds none, every module lookup
        // that follows returns null.
        getConfigurationProject(event.getProjectName());

        xcpCtx = getDCtxtForModuleConfig(Module.Xcp);

        initXcp();
    }

    /**
     * This method is used to initialize different containers inside XCP Module
     * Configuration
     */
    private void initXcp() {
            if (xcpCtx != null) {
                DCtxt xcpConfigList = xcpCtx.get("XcpConfig");
                // The containers are cached only when exactly one XcpConfig entry exists. With
                // none or several, all three stay null and are passed on as null.
                if ((xcpConfigList != null) && (xcpConfigList.getChildren().size() == 1)) {
                    DCtxt xcpConfig = xcpConfigList.getChildren().get(0);
                    if (xcpConfig.isExisting("XcpDaqList")) {
                        xcpDaqListList = xcpConfig.get("XcpDaqList");
                    }
                    if (xcpConfig.isExisting("XcpEventChannel")) {
                        xcpEventChannelList = xcpConfig.get("XcpEventChannel");
                    }
                    if (xcpConfig.isExisting("XcpConnectionCfg")) {
                        xcpConnectionCfgList = xcpConfig.get("XcpConnectionCfg");
                    }
                }
            }
    }

    /**
     * If configuration data is available, we transform it.
     */
    public void run(A2LModule a2lModule) {

        if (xcpCtx != null) {
            // The flag is set only once an Xcp configuration is found. Without one, the flag stays
            // false and nothing is added to the module.
            setXCPConfigured(true);

            IFDataXcp ifData = new IFDataXcp();

            ifData.setProtocolLayer(new XCPProtocolLayerTransformer(xcpCtx).configureProtocolLayer());

            ifData.setDaq(
                    new XCPDaqTransformer(xcpCtx, xcpDaqListList, xcpEventChannelList, event).getDaq());
            

            // Without connections the protocol layer and DAQ data are added with no transport data.
            if (xcpConnectionCfgList == null || xcpConnectionCfgList.getSize() == 0) {
                event.addMessage(A2lGenerationOperationStatus.A2L_GEN_WARN_OPTIONAL_XCP_PARAMETER("XcpConnectionCfg"));
                a2lModule.add(ifData);
                return;
            }

            // One factory serves all connections: setInput replaces its inputs before each
            // connection is transformed, and null results are skipped.
            XCPTransportDataFactory xcpData = new XCPTransportDataFactory();
            // Null when the project has no CanIf configuration.
            DCtxt canIfCtx = getDCtxtForModuleConfig(Module.CanIf);
         
            // Indices run from 1 to getSize() inclusive.
            for (int index =1;index <= xcpConnectionCfgList.getSize();index++ ) {
                DCtxt xcpConnConfig = xcpConnectionCfgList.get(index);
                String connectionType =
                        xcpConnConfig.chc.getSelection("XcpConnectionInterfaceType");
                xcpData.setInput(xcpCtx, xcpConnConfig, canIfCtx, event);
                    XCPTransportData transData = xcpData.getXCPTransportData(connectionType);
                    if (transData != null) {
                        transData.setTransportType(connectionType);
                        ifData.addTransportData(transData);
                    }
            }

            a2lModule.add(ifData);
        }

    }

    private ConfigurationProject project;

    private ConfigurationProject getConfigurationProject(String projectName) {
        project = ProjectManager.getConfigurationProject(projectName);
        return project;
    }
    
    private DCtxt getDCtxtForModuleConfig(Module mod) {

        if (project == null)
            return null;

        // The lookup reports failure through this status, so a failed status and a null node both
        // lead to a null result.
        OperationStatus status = OperationStatus.getOkStatus();
        ContainerDataNode moduleConfig = ModuleConfiguration.get(project.getDataModel(),
                mod.toString(), mod.toString(), status);

        if (!status.isOk() || moduleConfig == null) {
            return null;
        }

        return new DCtxt(moduleConfig);
    }
    
    public boolean isXCPConfigured() {
        return isXCPConfigured;
    }

    public void setXCPConfigured(boolean isXCPConfigured) {
        this.isXCPConfigured = isXCPConfigured;
    }

}
