package hec.data.tx;

import hec.data.AbstractDataSet;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Base of the transaction data types, with UTC and a date-and-time formatter of their own.
 */
public abstract class AbstractDataSetT extends AbstractDataSet {

	protected static final TimeZone utcTz = TimeZone.getTimeZone("UTC");

	/**
	 * Transient and made lazily, so a deserialized object builds its own formatter on first use.
	 */
	private transient SimpleDateFormat fmtFULL = null;

	/**
	 * This object's formatter of dates with times, made once and in UTC until its zone is set.
	 */
	protected SimpleDateFormat sdfFULL() {
		if(fmtFULL == null) {
			// Locale.US keeps month names English whatever the default locale is, as in "15Mar2020
			// 10:20:00 UTC".
			fmtFULL = new SimpleDateFormat("ddMMMyyyy HH:mm:ss z", Locale.US);
			fmtFULL.setTimeZone(utcTz);
		}
		return fmtFULL;
	}
}
