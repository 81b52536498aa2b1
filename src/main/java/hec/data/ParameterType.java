package hec.data;

import java.io.Serializable;

/**
 * ParameterType denotes any of a number of ways in which data are represented.
 * <p>
 * <ul>
 * <li><b>Instantaneous:</b> .. point in time</li>
 * <li><b>Total:</b> .. sum of values</li>
 * <li><b>Maximum:</b> .. maximum of values</li>
 * <li><b>Minimum:</b> .. minimum of values</li>
 * <li><b>Average:</b> .. mean (simple average) of values</li>
 * <li><b>Constant</b> .. constant value</li>
 * </ul>
 */
public class ParameterType extends AbstractDataSet implements Serializable {

    public static final String INST = "Inst";
    public static final String TOTAL = "Total";
    public static final String MAX = "Max";
    public static final String MIN = "Min";
    public static final String AVE = "Ave";
    public static final String CONST = "Const";

    /**
     * Written by isValid as a side effect and holds the index in TYPES of the last matched name.
     * It stays -1 until a valid name has been checked.
     */
    int positionInTypesArray = -1;
    public static final String[] TYPES = {INST, TOTAL, MAX, MIN, AVE, CONST};
    String type = "";

    /**
     * Construct from a parameter type.
     */
    public ParameterType(String parameterType) throws DataSetIllegalArgumentException {
        setParameterType(parameterType);
    }

    /**
     * Copy constructor.
     *
     * @param aParameterType
     *            The parameter type
     */
    public ParameterType(ParameterType aParameterType) {
        // Only type is copied. positionInTypesArray is read only just after isValid sets it, so a
        // copy does not need it.
        this.type = aParameterType.type;
    }

    /**
     * Get the hash code.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 23 * hash + this.type != null ? this.type.toUpperCase().hashCode() : 0;
        return hash;
    }

    /**
     * Determine if the specified object is equal to this one.
     *
     * @param obj
     *            The object to compare.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ParameterType other = (ParameterType) obj;
        // Compares ignoring case, although setParameterType always stores the spelling from TYPES.
        if ((this.type == null) ? (other.type != null) : !this.type
            .equalsIgnoreCase(other.type)) {
            return false;
        }
        return true;
    }

    /**
     * Get String representation of Parameter Type.
     *
     * @return The parameter type (in string format).
     */
    @Override
    public String toString() {
        return type;
    }

    /**
     * Get the type of parameterType.
     *
     * <pre>
     * EXAMPLE: INST, (Point in time)
     * 	    TOTAL, (Sum of values)
     *		MAX,  (Maximum of values)
     *		MIN,  (Minimum of values)
     *		AVE,  (Mean value (simple average) of values)
     *		CONST (Constant value)
     * </pre>
     *
     * @return The parameter type.
     */
    public String getParameterType() {
        return type;
    }

    /**
     * Set the parameterType
     *
     * @param parameterType
     *            by example INST, (Point in time) or TOTAL, (Sum of values) or
     *            MAX, (Maximum of values) or MIN, (Minimum of values) or AVE,
     *            (Mean value (simple average) of values) or CONST (Constant
     *            value)
     * @throws DataSetIllegalArgumentException If not valid format for type.
     */
    public void setParameterType(String parameterType) throws DataSetIllegalArgumentException {
        // This check must come before indexing TYPES, because it is what sets
        // positionInTypesArray. On failure type keeps its old value.
        if (isNotValid(parameterType)) {
            throw new DataSetIllegalArgumentException("Parameter type name: \""
                + parameterType + "\" is not valid.");
        }
        // Stores the canonical spelling from TYPES, so "inst" or "INST" becomes "Inst".
        type = TYPES[positionInTypesArray];
    }

    /**
     * Check for Instantaneous Type
     *
     * @return True if Instantaneaous.
     */
    public boolean isInstantaneous() {
        // Ignores case, though type always holds the canonical spelling once set.
        if (type.equalsIgnoreCase(INST)) {
            return true;
        }
        return false;
    }

    /**
     * Check for Total Type.
     *
     * @return True if Total.
     */
    public boolean isTotal() {
        if (type.equalsIgnoreCase(TOTAL)) {
            return true;
        }
        return false;
    }

    /**
     * Check for Average Type
     *
     * @return True if it is Average.
     */
    public boolean isAverage() {
        if (type.equalsIgnoreCase(AVE)) {
            return true;
        }
        return false;
    }

    /**
     * Check for the Minimum Type.
     *
     * @return True if it is the minimum type.
     */
    public boolean isMinimum() {
        if (type.equalsIgnoreCase(MIN)) {
            return true;
        }
        return false;
    }

    /**
     * Check for Maximum Type
     *
     * @return True if it is the maximum type.
     */
    public boolean isMaximum() {
        if (type.equalsIgnoreCase(MAX)) {
            return true;
        }
        return false;
    }

    /**
     * Check if the parameter type is not valid.
     *
     * @param parameterType
     *            The parameter type.
     * @return True if the parameter type is not valid.
     */
    protected boolean isNotValid(String parameterType) {
        return !isValid(parameterType);
    }

    /**
     * Check if the parameter type is valid; remembers its position in TYPES.
     *
     * @param parameterType
     *            The parameter type.
     * @return True if the parameter type is valid.
     */
    protected boolean isValid(String parameterType) {
        for (int i = 0; i < TYPES.length; i++) {
            // A case-insensitive match needs equal lengths, so the length test only skips names
            // that cannot match. A null argument throws NullPointerException here.
            if (parameterType.length() == TYPES[i].length()) {
                if (parameterType.equalsIgnoreCase(TYPES[i])) {
                    positionInTypesArray = i;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get a list of available parameter types.
     *
     * @return The list of available parameter types.
     */
    public static String[] getAvailableParameterTypes() {
        return TYPES;
    }
}
