package hec.data.tx;

import hec.data.DataSetException;

/**
 * Thrown when a transaction data set cannot do what is asked of it.
 */
public class DataSetTxException extends DataSetException {

	public DataSetTxException(String message) {
		super(message);
	}
}
