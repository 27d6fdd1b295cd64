/*
 * Enumerates six module names, each holding a label string that toString returns; every label
 * equals its constant's name.
 */
package eb.tresos.a2l.xcpif.internal.model;

/**
* Corresponding modules.
*
*/
public enum Module {
    Xcp("Xcp"),
    SoAd("SoAd"),
    Can("Can"),
    EcuC("EcuC"),
    CanIf("CanIf"),
    FrIf("FrIf");

    private final String value;

    private Module(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
