package eb.tresos.a2l.internal.model.impl;

/**
 * A COMPU_VTAB: one internal value per text.
 */
public class CompuVTab extends AbstractCompuTab {

    public void addPair(String value, String text) {
        getRows().add(new String[] {value, text});
    }
}
