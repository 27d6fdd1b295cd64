/*
 * Enumerates ten computation-method kinds; declaration order fixes each constant's ordinal value.
 */
package eb.tresos.a2l.internal.model;

public enum CompuMethodType {
    NO_COMPU_METHOD,
    IDENTICAL,
    LINEAR,
    RAT_FUNC,
    TAB_INTP,
    TAB_NOINTP,
    TAB_VERB,
    FORM,
    TEXTTABLE,
    SCALE_LINEAR_AND_TEXTTABLE

}
