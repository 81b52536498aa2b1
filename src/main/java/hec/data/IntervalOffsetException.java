/*
 * Carries only a message, passed up to DataSetIllegalArgumentException, so a handler for that type
 * also catches this one.
 */
package hec.data;

public class IntervalOffsetException extends DataSetIllegalArgumentException {

	public IntervalOffsetException(String s) {
		super(s);
	}
}
