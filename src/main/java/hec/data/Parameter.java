package hec.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A parameter name, a base parameter with an optional sub parameter such as "Flow-Spill". The base
 * parameter must be one of the definitions that ParameterLoading reads from the loaders under
 * ParameterLoader.LOOKUP_PATH; a parameter's id is its definition's index in that list.
 */
public class Parameter extends AbstractDataSet {

	/**
	 * Null until first use; filled once by getParameterDefinitions and not reloaded after that.
	 */
	private static List<ParameterDefinition> parameterDefinitions = null;

	private String parameter;

	/**
	 * @throws DataSetIllegalArgumentException when the name is empty or its base parameter is not
	 *             defined
	 */
	public Parameter(String parameter) throws DataSetIllegalArgumentException {
		if(parameter == null || parameter.isEmpty()) {
			throw new DataSetIllegalArgumentException("Parameter string is empty.");
		}
		// Only the base part is checked, so "Flow-Anything" is accepted whenever "Flow" is
		// defined.
		if(findBaseParameter(parseBaseParameter(parameter)) < 0) {
			throw new DataSetIllegalArgumentException("Parameter: \"" + parameter
				+ "\" is not valid: its base parameter is not defined.");
		}
		this.parameter = parameter;
	}

	/**
	 * No check here; every Parameter's name has already passed the one above.
	 */
	public Parameter(Parameter parameter) {
		this.parameter = parameter.parameter;
	}

	public String getBaseParameter() {
		return parseBaseParameter(parameter);
	}

	/**
	 * @return the sub parameter, or null when there is none
	 */
	public String getSubParameter() {
		return parseSubParameter(parameter);
	}

	public String getParameter() {
		return parameter;
	}

	@Override
	public String toString() {
		return parameter;
	}

	@Override
	public int hashCode() {
		// Upper-cased to match the case-blind equals below.
		return parameter.toUpperCase().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return parameter.equalsIgnoreCase(((Parameter)obj).parameter);
	}

	public static String parseBaseParameter(String parameter) {
		return parseBasePart(parameter);
	}

	/**
	 * @return the sub parameter, or null when there is none
	 */
	public static String parseSubParameter(String parameter) {
		return parseSubPart(parameter);
	}

	/**
	 * The units of the parameter with that id in the unit system Units.SI_ID or Units.ENGLISH_ID;
	 * null for an id that has no definition.
	 */
	public static String getUnitsStringForSystem(int parameterId, int unitSystem) {
		List<ParameterDefinition> definitions = getParameterDefinitions();
		// A null entry is treated like an id out of range.
		if(parameterId < 0 || parameterId >= definitions.size()
			|| definitions.get(parameterId) == null) {
			return null;
		}
		ParameterDefinition definition = definitions.get(parameterId);
		if(unitSystem == Units.SI_ID) {
			return definition.getSiUnits();
		}
		// Any unit system other than these two gives null.
		return unitSystem == Units.ENGLISH_ID ? definition.getEnglishUnits() : null;
	}

	/**
	 * @return the index of the definition of that base parameter, case ignored, or -1
	 */
	private static int findBaseParameter(String baseParameter) {
		List<ParameterDefinition> definitions = getParameterDefinitions();
		for(int i = 0; i < definitions.size(); i++) {
			// The first match wins, so a base parameter defined twice resolves to its earlier
			// index.
			if(definitions.get(i) != null
				&& definitions.get(i).getBaseParameter().equalsIgnoreCase(baseParameter)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The definitions are loaded once, on first use.
	 */
	private static synchronized List<ParameterDefinition> getParameterDefinitions() {
		// Synchronized so concurrent first callers load only once. The list is assigned only after
		// loading returns, so a load that throws leaves the field null and the next call tries
		// again.
		if(parameterDefinitions == null) {
			List<ParameterDefinition> definitions = new ArrayList<ParameterDefinition>();
			ParameterLoading.loadParameters(definitions,
				new HashMap<ParameterDefinition, List<SubParameterDefinition>>());
			parameterDefinitions = definitions;
		}
		return parameterDefinitions;
	}
}
