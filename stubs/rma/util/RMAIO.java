/*
 * Stand-in for the outside rma.util library, which no registry serves: only the two members
 * this library calls, written from their callers.
 */
package rma.util;

import java.util.Locale;

public class RMAIO {

	/**
	 * The int the text holds, or Integer.MIN_VALUE (the not-set value) when it holds none.
	 */
	public static int parseInt(String text)
	{
		try {
			return Integer.parseInt(text.trim());
		}
		catch(NumberFormatException | NullPointerException e) {
			return Integer.MIN_VALUE;
		}
	}

	/**
	 * The value with precision decimals; a negative precision prints it as Double.toString does.
	 */
	public static String setPrecision2(double value, int precision)
	{
		if(precision < 0) {
			return Double.toString(value);
		}
		return String.format(Locale.US, "%." + precision + "f", value);
	}
}
