package hec.data;

import java.io.Serializable;

/**
 * Base of the data set types and of the parts of a time-series name.
 */
public abstract class AbstractDataSet implements Serializable {

	/**
	 * Splits a base location or parameter from its sub part, as in "Flow-Spill".
	 */
	public static final String subFieldDelimiter = "-";

	/**
	 * The part of name before the first subFieldDelimiter, or the whole name when there is none.
	 */
	protected static String parseBasePart(String name) {
		int pos = name.indexOf(subFieldDelimiter);
		return pos < 0 ? name : name.substring(0, pos);
	}

	/**
	 * The part of name after the first subFieldDelimiter, or null when there is none.
	 */
	protected static String parseSubPart(String name) {
		int pos = name.indexOf(subFieldDelimiter);
		// Only the first delimiter splits: "Flow-Spill-Gate" gives base "Flow" and sub
		// "Spill-Gate". A null name throws NullPointerException.
		return pos < 0 ? null : name.substring(pos + 1);
	}
}
