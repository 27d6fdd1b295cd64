package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.units.IUnit;

import eb.tresos.a2l.internal.model.impl.Unit;
import eb.tresos.a2lgenerator.wizard.A2LGeneratorPushEvent;

/**
 * Makes the A2L UNIT of an AUTOSAR unit.
 */
public final class UnitUtility {

    private UnitUtility() {
    }

    /**
     * @param unit - the AUTOSAR unit, may be null
     * @param event - the event of the generation
     * @return the UNIT, displayed by the unit's display name or else its short name; null for no
     *         unit
     */
    public static Unit getUnit(IUnit unit, A2LGeneratorPushEvent event) {
        if (unit == null) {
            return null;
        }
        String display = unit.getDisplayName() != null ? unit.getDisplayName() : unit.getShortName();
        return new Unit(unit.getShortName(), display);
    }
}
