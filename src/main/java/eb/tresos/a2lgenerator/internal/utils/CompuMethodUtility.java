package eb.tresos.a2lgenerator.internal.utils;

import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuMethod;
import dreisoft.tresos.tresosdb.api.model.v2.swcomponenttemplate.datatype.computationmethod.ICompuScale;

import eb.tresos.a2l.internal.model.impl.AbstractCompuTab;
import eb.tresos.a2l.internal.model.impl.CompuMethod;
import eb.tresos.a2l.internal.model.impl.CompuVTab;
import eb.tresos.a2l.internal.model.impl.CompuVTabRange;

import java.util.Set;

/**
 * Utility methods for creating A2L computation tables and units
 */
public final class CompuMethodUtility {

	/**
	 * Private constructor for avoiding object creation of utility class
	 */
	private CompuMethodUtility() {
	}

	/**
	 * Function to fetch the {@link AbstractCompuTab}
	 * @param compuScales
	 * @return  the {@link AbstractCompuTab}
	 */
	public static AbstractCompuTab getVTab(Set<? extends ICompuScale> compuScales) {
		boolean isTabWithrange = false;
		for (ICompuScale compuscl : compuScales) {
			// A single scale with valid, unequal lower and upper limits and a text value switches
			// the whole table to the range form.
			if (compuscl.isLowerLimitValid() && compuscl.isUpperLimitValid()
					&& compuscl.isCompuConstValid()
					&& compuscl.getCompuConst().isVtValid()
					&& !compuscl.getLowerLimit().equals(
							compuscl.getUpperLimit())) {
				isTabWithrange = true;
				break;
			}

		}
		if (isTabWithrange)
			return getCompuVTabRange(compuScales);
		else
			return getCompuVTab(compuScales);
	}

	/**
	 * Function to create {@link CompuVTabRange} 
	 * @param compuScales
	 * @return the created {@link CompuVTabRange}
	 */
	public static AbstractCompuTab getCompuVTabRange(Set<? extends ICompuScale> compuScales) {
		CompuVTabRange compuVTabRange = new CompuVTabRange();
		for (ICompuScale compuscl : compuScales) {
			// Scales lacking either limit or a text value are skipped, while scales whose limits
			// are equal are still added as ranges.
			if (compuscl.isLowerLimitValid() && compuscl.isUpperLimitValid()
					&& compuscl.isCompuConstValid()
					&& compuscl.getCompuConst().isVtValid())
				compuVTabRange.addPair(compuscl.getLowerLimit(),
						compuscl.getUpperLimit(), compuscl.getCompuConst().getVt());
		}
		return compuVTabRange;
	}
	
	/**
	 * Function to create {@link CompuVTab}
	 * @param compuScales
	 * @return the created {@link CompuVTab}
	 */
	public static AbstractCompuTab getCompuVTab(Set<? extends ICompuScale> compuScales) {
		CompuVTab vtab = new CompuVTab();
		for (ICompuScale compuscl : compuScales) {
			// Only the lower limit serves as the key, and any upper limit is ignored.
			if (compuscl.isLowerLimitValid()
					&& compuscl.isCompuConstValid()
					&& compuscl.getCompuConst().isVtValid()) 
				vtab.addPair(compuscl.getLowerLimit(), compuscl.getCompuConst().getVt());
			
		}
		return vtab;
	}
	
	/**
	 * Sets the unit for the {@link CompuMethod} the abstract {@link ICompuMethod} if the unit is available in the ARXML for {@link CompuMethod}
	 * otherwise A2L treats as Dimension-less Unit, so we need to set the Unit as NO_UNIT for Dimaension-less Units.
	 * @param compuMethod
	 * @param a2lCompuMethod
	 */
	public static void setUnit(ICompuMethod compuMethod, CompuMethod a2lCompuMethod) {
		
		// A missing unit becomes "NO_UNIT", the marker for a dimension-less unit.
		if(compuMethod.getUnit() != null)
			a2lCompuMethod.setUnit(compuMethod.getUnit().getShortName());
		else
			a2lCompuMethod.setUnit("NO_UNIT");
	}
	
	
}
