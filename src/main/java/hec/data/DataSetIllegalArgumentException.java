package hec.data;

/**
 * Thrown for a value that a data set or one of its parts does not accept.
 */
public class DataSetIllegalArgumentException extends DataSetException {

	/**
	 * Checked, unlike IllegalArgumentException, so callers must catch or declare it.
	 */
	public DataSetIllegalArgumentException(String message) {
		super(message);
	}
}
