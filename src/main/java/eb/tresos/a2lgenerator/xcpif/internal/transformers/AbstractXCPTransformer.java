package eb.tresos.a2lgenerator.xcpif.internal.transformers;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

/**
 * Base of the transformers that turn one XCP connection configuration into its transport data.
 */
public abstract class AbstractXCPTransformer {

    protected DCtxt xcpCtx;
    protected DCtxt xcpConnConfig;
    /**
     * The XcpGeneral container, looked up once here for use by subclasses.
     */
    protected DCtxt xcpGeneral;
    protected A2LGeneratorPushEvent event;

    public AbstractXCPTransformer(DCtxt xcpCtx, DCtxt xcpConnConfig, A2LGeneratorPushEvent event) {
        this.xcpCtx = xcpCtx;
        this.xcpConnConfig = xcpConnConfig;
        this.xcpGeneral = xcpCtx.get(XcpConstants.XCPGENERAL);
        this.event = event;
    }

    /**
     * @return the transport data of the connection
     */
    public abstract XCPTransportData getTransportData();
}
