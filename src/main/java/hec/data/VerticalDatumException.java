package hec.data;

/**
 * Thrown for vertical datum information that is missing, unreadable or has no offset asked for.
 */
public class VerticalDatumException extends RuntimeException {

	/**
	 * Unchecked, so the vertical datum methods may throw it without declaring it.
	 */
	public VerticalDatumException(String message) {
		super(message);
	}
}
