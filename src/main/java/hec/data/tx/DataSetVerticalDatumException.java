package hec.data.tx;

import hec.data.VerticalDatumException;

/**
 * A VerticalDatumException met while a data set combines its values.
 */
public class DataSetVerticalDatumException extends DataSetTxException {

	/**
	 * Keeps the message of the VerticalDatumException.
	 */
	public DataSetVerticalDatumException(VerticalDatumException cause) {
		super(cause.getMessage());
		// Allowed because super(String) leaves the cause unset; a second initCause would throw
		// IllegalStateException.
		initCause(cause);
	}
}
