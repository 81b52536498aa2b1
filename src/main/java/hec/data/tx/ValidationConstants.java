package hec.data.tx;

public class ValidationConstants {

	/**
	 * A compile-time constant, so code guarded by it is left out of the build while it is false.
	 */
	public static final boolean DEBUG = false;
	
	/**
	 * Property: Determines which validation mode to show.
	 */
	public static final String VERIFY_MODE = "Validation Mode";

	/**
	 * Value possibility for property: VERIFY_MODE.
	 */
	public static final String AD_HOC_MODE = "Icons";

	/**
	 * Value possibility for property: VERIFY_MODE.
	 */
	public static final String LIST_MODE = "List";

	/**
	 * Property: Determines list of time series names in List mode.
	 */
	public static final String SELECTION_LIST = "Selection List";

	/**
	 * Property: Determines what type of time series to display in list.
	 */
	public static final String DISPLAY_MODE = "Display Mode";

	/**
	 * Value possibility for DISPLAY_MODE.
	 */
	public static final String DISPLAY_ALL = "Display All Locations";

	/**
	 * Value possibility for DISPLAY_MODE.
	 */
	public static final String DISPLAY_SPECIFIC = "Display Locations With Specific Quality Flags";

	/**
	 * Property: Show comparison choices.
	 */
	public static final String SHOW_COMPARISONS = "Show Comparisons";


	/**
	 * Quality flag labels, as shown to users and compared as plain strings.
	 */
	public static final String QUESTIONABLE = "Questionable";
	public static final String MISSING = "Missing";
	public static final String REJECTED = "Rejected";


	/**
	*  File extension for data source list file.
	 */
	public static final String DATA_SOURCE_LIST_FILE_EXTENSION = ".validationEditor";

	/**
	*  File extension formatted to use in file choosers
	*/
	public static final String DATA_SOURCE_LIST_FILE_FILTER = "*" + DATA_SOURCE_LIST_FILE_EXTENSION;

	/**
	*  Indicator for time series editing.
	*/
	public static final int TS_EDITING = 0;

	/**
	*  Indicator for data validation.
	*/
	public static final int DATA_VALIDATION = 1;

}
