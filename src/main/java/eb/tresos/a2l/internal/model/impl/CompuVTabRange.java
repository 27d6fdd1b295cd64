package eb.tresos.a2l.internal.model.impl;

/**
 * A COMPU_VTAB_RANGE: a range of internal values per text.
 */
public class CompuVTabRange extends AbstractCompuTab {

    public void addPair(String lowerLimit, String upperLimit, String text) {
        getRows().add(new String[] {lowerLimit, upperLimit, text});
    }
}
