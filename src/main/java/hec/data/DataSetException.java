package hec.data;

/**
 * Checked base exception of the data set types.
 */
public class DataSetException extends Exception {

	/**
	 * Message only, no cause; subclasses pass their message through here.
	 */
	public DataSetException(String message) {
		super(message);
	}
}
