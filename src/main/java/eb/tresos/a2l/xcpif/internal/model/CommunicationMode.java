package eb.tresos.a2l.xcpif.internal.model;

/**
 * The block communication modes of COMMUNICATION_MODE_SUPPORTED; each name is the AML keyword.
 */
public enum CommunicationMode {
    SLAVE,
    MASTER
}
