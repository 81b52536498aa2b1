package hec.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The unit systems, and conversion between the units that the valid-parameter file names.
 */
public class Units {

	/**
	 * Only these two values pass isValidUnitsSystem.
	 */
	public static final int ENGLISH_ID = 1;
	public static final int SI_ID = 2;

	/**
	 * Each unit's kind, and the factor and offset that take a value in it to the SI unit of its
	 * kind: si = value * factor + offset.
	 */
	private static final Map<String, Unit> UNITS = new HashMap<String, Unit>();

	static {
		addUnit("m", "Length", 1, 0);
		addUnit("ft", "Length", 0.3048, 0);
		addUnit("mm", "Length", 0.001, 0);
		addUnit("in", "Length", 0.0254, 0);
		addUnit("km", "Length", 1000, 0);
		addUnit("mi", "Length", 1609.344, 0);
		addUnit("cms", "Flow", 1, 0);
		addUnit("cfs", "Flow", 0.028316846592, 0);
		addUnit("m3", "Volume", 1, 0);
		addUnit("ac-ft", "Volume", 1233.48183754752, 0);
		addUnit("km2", "Area", 1.0e6, 0);
		addUnit("mi2", "Area", 2589988.110336, 0);
		addUnit("C", "Temperature", 1, 0);
		// si = (F - 32) * 5/9: 212 F gives 212 * 5/9 - 160/9 = 100 C.
		addUnit("F", "Temperature", 5.0 / 9.0, -32 * 5.0 / 9.0);
		addUnit("kph", "Speed", 1 / 3.6, 0);
		addUnit("mph", "Speed", 0.44704, 0);
	}

	private static final class Unit {
		final String kind;
		final double factor;
		final double offset;

		Unit(String kind, double factor, double offset) {
			this.kind = kind;
			this.factor = factor;
			this.offset = offset;
		}
	}

	/**
	 * A later unit with the same name replaces the earlier one.
	 */
	private static void addUnit(String name, String kind, double factor, double offset) {
		UNITS.put(name, new Unit(kind, factor, offset));
	}

	public static boolean isValidUnitsSystem(int unitSystem) {
		return unitSystem == ENGLISH_ID || unitSystem == SI_ID;
	}

	/**
	 * Converts values in place from one unit to another of the same kind.
	 *
	 * @throws DataSetIllegalArgumentException for an unknown unit, or units of different kinds
	 */
	public static void convertUnits(double[] values, String fromUnits, String toUnits)
		throws DataSetIllegalArgumentException {
		// Names are case-sensitive map keys, so "FT" is unknown, and so is a null name.
		Unit from = UNITS.get(fromUnits);
		Unit to = UNITS.get(toUnits);
		if(from == null || to == null) {
			throw new DataSetIllegalArgumentException("Cannot convert from \"" + fromUnits
				+ "\" to \"" + toUnits + "\": unknown units.");
		}
		// Units of different kinds are refused, for example "ft" to "cfs".
		if(!from.kind.equals(to.kind)) {
			throw new DataSetIllegalArgumentException("Cannot convert from " + from.kind + " units \""
				+ fromUnits + "\" to " + to.kind + " units \"" + toUnits + "\".");
		}
		for(int i = 0; i < values.length; i++) {
			// The conversion goes through the kind's SI unit: 10 ft gives 3.048 m, and 3.048 /
			// 0.0254 = 120 in.
			double si = values[i] * from.factor + from.offset;
			values[i] = (si - to.offset) / to.factor;
		}
	}
}
