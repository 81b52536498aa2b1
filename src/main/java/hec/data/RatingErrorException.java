/*
 * Forwards a message or a cause to RatingException and adds no state.
 */
package hec.data;

public class RatingErrorException extends RatingException {
	
	public RatingErrorException(String msg) {
		super(msg);
	}
	
	public RatingErrorException(Throwable t) {
		super(t);
	}
}
