package hec.data;

/**
 * Checked base exception of the rating types.
 */
public class RatingException extends Exception {

	public RatingException(String message) {
		super(message);
	}

	/**
	 * The message becomes the cause's toString(), as Exception(Throwable) sets it.
	 */
	public RatingException(Throwable cause) {
		super(cause);
	}
}
