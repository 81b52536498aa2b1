/*
 * A checked exception whose constructors each pass their arguments straight to the matching
 * Exception constructor, so message, cause and suppression behave as in the standard library.
 */
package hec.data;

public class DataException extends Exception {
	
	public DataException() {
	}
	
	public DataException(String message, Throwable cause,
			boolean enableSuppression, boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}
	
	public DataException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public DataException(String message) {
		super(message);
	}
	
	public DataException(Throwable cause) {
		super(cause);
	}
}
