/*
 * Exercises Interval and IntervalOffset: parsing interval names into a canonical spelling and a
 * minute count, aligning an instant onto the previous or next interval boundary with an optional
 * offset in a given zone, stepping by one interval, counting intervals between two dates, and
 * parsing and bounding offsets. The utc and offset helpers let each expectation be written as an
 * ISO instant or offset text.
 */
package hec.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class IntervalTest {

	/**
	 * UTC keeps boundaries on whole UTC hours and month starts, so expectations can be read
	 * straight off the ISO strings; only the daily case uses another zone.
	 */
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/**
	 * Turns an ISO-8601 instant ending in Z into epoch milliseconds, the form the alignment
	 * methods take and return.
	 */
	private static long utc(String time) {
		return Instant.parse(time).toEpochMilli();
	}

	/**
	 * Builds an offset from text such as "20m", "1h30m" or "20D"; setIntervalOffset can throw, so
	 * the helper declares Exception.
	 */
	private static IntervalOffset offset(String text) throws Exception {
		IntervalOffset offset = new IntervalOffset();
		offset.setIntervalOffset(text);
		return offset;
	}

	@Test
	public void namesMinutesAndFlags() throws Exception {
		// Names are matched without regard to case and stored in canonical spelling, so "1hour"
		// reads back as "1Hour" with 60 minutes.
		Interval hour = new Interval("1hour");
		assertEquals("1Hour", hour.getInterval());
		assertEquals(60, hour.getMinutes());
		assertTrue(hour.isHourly() && hour.isRegular() && !hour.isDaily());
		// The minutes constructor maps 1440 back to the "1Day" name.
		assertEquals("1Day", new Interval(1440).getInterval());
		assertTrue(new Interval("1Day").isDaily());
		// A leading tilde and the "0" name both report as not regular.
		assertFalse(new Interval("~1Day").isRegular());
		assertFalse(new Interval("0").isRegular());
		// Unknown names and unknown minute counts fail differently: text throws
		// IllegalArgumentException, the int form DataSetIllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> new Interval("7Hours"));
		assertThrows(DataSetIllegalArgumentException.class, () -> new Interval(7));
	}

	@Test
	public void alignsHourly() throws Exception {
		Interval hour = new Interval("1Hour");
		long time = utc("2020-03-15T10:20:00Z");
		// With no offset, 10:20 aligns down to 10:00 and up to 11:00.
		assertEquals(utc("2020-03-15T10:00:00Z"), Interval.getTimeOnPreviousInterval(time, hour, null, UTC));
		assertEquals(utc("2020-03-15T11:00:00Z"), Interval.getTimeOnNextInterval(time, hour, null, UTC));
		// With a 20-minute offset the boundaries sit at :20, so 10:20 is already on one and next
		// returns it unchanged rather than an hour later.
		assertEquals(time, Interval.getTimeOnNextInterval(time, hour, offset("20m"), UTC));
		// A 30-minute offset puts boundaries at :30, so previous from 10:20 is 09:30 and next is
		// 10:30.
		assertEquals(utc("2020-03-15T09:30:00Z"), Interval.getTimeOnPreviousInterval(time, hour, offset("30m"), UTC));
		assertEquals(utc("2020-03-15T10:30:00Z"), Interval.getTimeOnNextInterval(time, hour, offset("30m"), UTC));
		// Day boundaries move with the zone: the expected 06:00 UTC is midnight at a UTC−6 offset.
		assertEquals(utc("2020-03-15T06:00:00Z"), Interval.getTimeOnPreviousInterval(time,
			new Interval("1Day"), null, TimeZone.getTimeZone("America/Chicago")));
	}

	@Test
	public void alignsMonthlyAndYearly() throws Exception {
		long time = utc("2020-03-15T10:20:00Z");
		Interval month = new Interval("1Month");
		// Without an offset, previous is the first midnight of the current month and next the
		// first of the following month.
		assertEquals(utc("2020-03-01T00:00:00Z"), Interval.getTimeOnPreviousInterval(time, month, null, UTC));
		assertEquals(utc("2020-04-01T00:00:00Z"), Interval.getTimeOnNextInterval(time, month, null, UTC));
		// A 20-day offset moves month boundaries to the 21st (day 1 plus 20 days); from the 15th,
		// previous is the prior month's 21st and next this month's 21st.
		assertEquals(utc("2020-02-21T00:00:00Z"), Interval.getTimeOnPreviousInterval(time, month, offset("20D"), UTC));
		assertEquals(utc("2020-03-21T00:00:00Z"), Interval.getTimeOnNextInterval(time, month, offset("20D"), UTC));
		Interval year = new Interval("1Year");
		assertEquals(utc("2020-01-01T00:00:00Z"), Interval.getTimeOnPreviousInterval(time, year, null, UTC));
		assertEquals(utc("2021-01-01T00:00:00Z"), Interval.getTimeOnNextInterval(time, year, null, UTC));
		// A decade aligns to the same year start here because the test's year is a multiple of
		// ten.
		assertEquals(utc("2020-01-01T00:00:00Z"),
			Interval.getTimeOnPreviousInterval(time, new Interval("1Decade"), null, UTC));
		// The irregular "0" interval cannot be aligned and throws.
		assertThrows(DataSetIllegalArgumentException.class,
			() -> Interval.getTimeOnPreviousInterval(time, new Interval("0"), null, UTC));
	}

	@Test
	public void stepsAndCounts() throws Exception {
		long time = utc("2020-01-31T00:00:00Z");
		// Stepping a month from the last day of a 31-day month clamps to the last day of the next
		// month, 29 in this leap year.
		assertEquals(utc("2020-02-29T00:00:00Z"), Interval.getNextIntervalTime(time, new Interval("1Month"), UTC));
		assertEquals(utc("2020-01-30T00:00:00Z"), Interval.getPreviousIntervalTime(time, new Interval("1Day"), UTC));
		// Irregular "~1Day" has no fixed step, so stepping throws.
		assertThrows(DataSetIllegalArgumentException.class,
			() -> Interval.getNextIntervalTime(time, new Interval("~1Day"), UTC));
		// Expects 2 full hourly intervals between 10:20 and 13:00, and 3 monthly ones between
		// mid-month dates three months apart.
		assertEquals(2, Interval.calcNumberOfIntervals(new Date(utc("2020-03-15T10:20:00Z")),
			new Date(utc("2020-03-15T13:00:00Z")), new Interval("1Hour"), null, UTC));
		assertEquals(3, Interval.calcNumberOfIntervals(new Date(utc("2020-01-15T00:00:00Z")),
			new Date(utc("2020-04-15T00:00:00Z")), new Interval("1Month"), null, UTC));
	}

	@Test
	public void intervalOffsets() throws Exception {
		// "1h30m" is 3600 + 1800 = 5400, so getOffset is in seconds while getOffsetMillis is in
		// milliseconds.
		IntervalOffset parsed = offset("1h30m");
		assertEquals(5400, parsed.getOffset());
		assertEquals(0, offset("0").getOffset());
		// Formatting puts a space between units; Integer.MIN_VALUE renders as "N/A".
		assertEquals("1h 30m", parsed.getIntervalOffsetString());
		assertEquals("N/A", IntervalOffset.getIntervalOffsetString(Integer.MIN_VALUE));
		// Both ints are seconds: 3600 names the 1Hour interval and the 1800-second offset is
		// 1800000 ms.
		IntervalOffset offset = new IntervalOffset(1800, 3600);
		assertEquals("1Hour", offset.getInterval().getInterval());
		assertEquals(1800000L, offset.getOffsetMillis());
		// The offset must lie in [0, interval): an offset equal to the interval, a negative one or
		// a zero interval throws, and bare "30" without a unit is rejected.
		assertThrows(IntervalOffsetException.class, () -> new IntervalOffset(3600, 3600));
		assertThrows(IntervalOffsetException.class, () -> new IntervalOffset(-60, 3600));
		assertThrows(IntervalOffsetException.class, () -> new IntervalOffset(60, 0));
		assertThrows(IntervalOffsetException.class, () -> offset("30"));
	}
}
