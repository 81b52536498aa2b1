package hec.data;

/**
 * The duration part of a time-series name; it takes the interval names.
 */
public class Duration extends Interval {

	/**
	 * Throws DataSetIllegalArgumentException when Interval refuses the name.
	 */
	public Duration(String duration) throws DataSetIllegalArgumentException {
		super(duration, null);
	}

	public Duration(Duration duration) {
		super(duration);
	}
}
