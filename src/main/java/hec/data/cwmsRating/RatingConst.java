package hec.data.cwmsRating;

public class RatingConst {

	/**
	 * How a rating finds a value: between two points, or outside the table.
	 */
	public enum RatingMethod {
		/**
		 * Reordering these constants changes their ordinal() and compareTo results.
		 */
		ERROR,
		NULL,
		NEXT,
		NEAREST,
		HIGHER,
		CLOSEST,
		PREVIOUS,
		LOWER,
		LOGARITHMIC,
		LOG_LIN,
		LIN_LOG
	}
}
