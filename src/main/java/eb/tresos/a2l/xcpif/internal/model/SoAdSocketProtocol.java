package eb.tresos.a2l.xcpif.internal.model;

/**
 * The protocol of a SoAd socket connection group, named as the configuration's choice spells it.
 */
public enum SoAdSocketProtocol {
    SoAdSocketTcp,
    SoAdSocketUdp
}
