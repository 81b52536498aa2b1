package hec.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/*
 Class Interval denotes either an exact (regular) or not applicable (irregular) interval.
 <p>
 Parameter interval may be specified by name or number of minutes.
 <p>
 <ul>
 <li><b>Names are composed of a number and a time unit:</b><br>
 <ul>
 <li>Allowable number values: 1,2,3,4,5,6,8,10,12,15,20,30</li>
 <li>Allowable unit values: Minute(s), Hour(s), Day(s), Week, Month, Year, Decade</li>
 <li>Legal names (exact,case insensitive): 1Minute, 2Minutes, ..., 8Minutes, 10Minutes, etc.</li>
 <li>Irregular names: "0"</li>
 </ul>
 </li>
 <p>
 <li><b>Number values are the number of minutes measured by the interval.</b><br>These value can be used if an
 interval name is not available.</li>
 <p>
 <li><b> An Interval object knows about itself and provides a number of useful utilities</b></li>
 */
public class Interval extends AbstractDataSet implements Serializable {

        /**
         * Fixed stream identifier for Java serialization; changing it makes previously serialized
         * Interval objects unreadable.
         */
        private static final long serialVersionUID = -8511673889338772969L;

        public static final String LocalRegularTimeIntervalPrefix = "~";
        /**
         * Length of the interval in seconds, not minutes: setInterval(int) and parseIntervalName
         * both multiply the table minutes by 60. It holds 0 for every irregular name, and -1 only
         * before a setter has run.
         */
        int interval = -1;
        public static final int SECONDS_IN_DAY = 86400; // 3600 * 24;
        public static final long MILLIS_IN_DAY = 86400000; // 1000 * 3600 * 24;
        String numberPartString = "";
        int numberPartValue = -1;
        String namePart = "";
        String intervalName = "";
        boolean isRegular = false;
        boolean isHourly = false;
        boolean isDaily = false;
        boolean isWeekly = false;
        boolean isMonthly = false;
        boolean isYearly = false;
        /**
         * These are thresholds, not calendar lengths: a month is taken as 30 days and a year as
         * 365, so 1Month is exactly 2,592,000 seconds and 1Year exactly 31,536,000. Real month and
         * year boundaries are found with GregorianCalendar in the alignment methods.
         */
        public static final int YEAR_SECONDS = 60 * 60 * 24 * 365;
        public static final int MONTH_SECONDS = 60 * 60 * 24 * 30;
        public static final int WEEK_SECONDS = 60 * 60 * 24 * 7;
        public static final int DAY_SECONDS = 60 * 60 * 24;
        public static final int HOUR_SECONDS = 60 * 60;
        public static final int MINUTE_SECONDS = 60;
        /**
         * The four interval tables are parallel: index i in each describes one interval, so an
         * entry must be added or removed in all of them at the same position. The first 30 entries
         * are the regular names. From index 30 on, every "~" name has 0 minutes, number part "0"
         * and name part "0", so it parses as irregular. 1Decade is 365 * 24 * 10 * 60 = 5,256,000
         * minutes.
         */
        protected static final int[] intervalTableMinutes = { 0, 1, 2, 3, 4, 5, 6,
                8, 10, 12, 15, 20, 30, 1 * 60, 2 * 60, 3 * 60, 4 * 60, 6 * 60,
                8 * 60, 12 * 60, 24 * 60, 2 * 24 * 60, 3 * 24 * 60, 4 * 24 * 60,
                5 * 24 * 60, 6 * 24 * 60, 7 * 24 * 60, 30 * 24 * 60,
                365 * 24 * 60, 365 * 24 * 10 * 60, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        protected static final String[] intervalTableNames = { "0", "1Minute",
                "2Minutes", "3Minutes", "4Minutes", "5Minutes", "6Minutes",
                "8Minutes", "10Minutes", "12Minutes", "15Minutes", "20Minutes",
                "30Minutes", "1Hour", "2Hours", "3Hours", "4Hours", "6Hours",
                "8Hours", "12Hours", "1Day", "2Days", "3Days", "4Days",
                "5Days", "6Days", "1Week", "1Month", "1Year", "1Decade",
                LocalRegularTimeIntervalPrefix + "1Minute",
                LocalRegularTimeIntervalPrefix + "2Minutes",
                LocalRegularTimeIntervalPrefix + "3Minutes",
                LocalRegularTimeIntervalPrefix + "4Minutes",
                LocalRegularTimeIntervalPrefix + "5Minutes",
                LocalRegularTimeIntervalPrefix + "6Minutes",
                LocalRegularTimeIntervalPrefix + "8Minutes",
                LocalRegularTimeIntervalPrefix + "10Minutes",
                LocalRegularTimeIntervalPrefix + "12Minutes",
                LocalRegularTimeIntervalPrefix + "15Minutes",
                LocalRegularTimeIntervalPrefix + "20Minutes",
                LocalRegularTimeIntervalPrefix + "30Minutes",
                LocalRegularTimeIntervalPrefix + "1Hour",
                LocalRegularTimeIntervalPrefix + "2Hours",
                LocalRegularTimeIntervalPrefix + "3Hours",
                LocalRegularTimeIntervalPrefix + "4Hours",
                LocalRegularTimeIntervalPrefix + "6Hours",
                LocalRegularTimeIntervalPrefix + "8Hours",
                LocalRegularTimeIntervalPrefix + "12Hours",
                LocalRegularTimeIntervalPrefix + "1Day",
                LocalRegularTimeIntervalPrefix + "2Days",
                LocalRegularTimeIntervalPrefix + "3Days",
                LocalRegularTimeIntervalPrefix + "4Days",
                LocalRegularTimeIntervalPrefix + "5Days",
                LocalRegularTimeIntervalPrefix + "6Days",
                LocalRegularTimeIntervalPrefix + "1Week",
                LocalRegularTimeIntervalPrefix + "1Month",
                LocalRegularTimeIntervalPrefix + "1Year",
                LocalRegularTimeIntervalPrefix + "1Decade" };
        protected static final String[] intervalTableNamePart = { "0",
                "Minute", "Minutes", "Minutes", "Minutes", "Minutes", "Minutes",
                "Minutes", "Minutes", "Minutes", "Minutes", "Minutes",
                "Minutes", "Hour", "Hours", "Hours", "Hours", "Hours", "Hours",
                "Hours", "Day", "Days", "Days", "Days", "Days", "Days",
                "Week", "Month", "Year", "Decade",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0" };
        protected static final String[] intervalTableNumberPart = { "0", "1",
                "2", "3", "4", "5", "6", "8", "10", "12", "15", "20", "30",
                "1", "2", "3", "4", "6", "8", "12", "1", "2", "3", "4", "5",
                "6", "1", "1", "1", "1",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0", "0",
                "0", "0", "0", "0", "0", "0", "0", "0", "0" };

        /**
         * Construct interval using a string value.
         *
         * @param interval
         *            The interval string.
         * @throws DataSetIllegalArgumentException
         *             If not valid value.
         */
        public Interval(String interval) throws DataSetIllegalArgumentException {
                // All state comes from the setter, so an invalid value throws and no object is
                // built.
                setInterval(interval);
        }

        /**
         * Construct interval using an integer value.
         *
         * @param interval
         *            The integer representing the number of minutes.
         * @throws DataSetIllegalArgumentException
         *             If not valid value.
         */
        public Interval(int interval) throws DataSetIllegalArgumentException {
                setInterval(interval);
        }

        /**
         * Construct interval.
         *
         * @param interval
         *            The interval.
         * @param ignore
         *            The ignore value.
         * @throws DataSetIllegalArgumentException
         *             If not valid value.
         */
        protected Interval(String interval, String ignore)
                        throws DataSetIllegalArgumentException {
                // The second argument is not read.
                setInterval(interval);
        }

        /**
         * Construct an interval.
         *
         * @param interval
         *            The interval.
         * @param ignore
         *            The ignore value.
         * @throws DataSetIllegalArgumentException
         *             If not valid value.
         */
        protected Interval(int interval, String ignore)
                        throws DataSetIllegalArgumentException {
                setInterval(interval);
        }

        /**
         * Copy constructor.
         *
         * @param interval
         *            The interval to copy.
         */
        public Interval(Interval interval) {
                this.interval = interval.interval;
                this.numberPartString = new String(interval.numberPartString);
                this.numberPartValue = interval.numberPartValue;
                this.namePart = new String(interval.namePart);
                this.intervalName = new String(interval.intervalName);
                this.isRegular = interval.isRegular;
                this.isHourly = interval.isHourly;
                this.isDaily = interval.isDaily;
                this.isWeekly = interval.isWeekly;
                this.isMonthly = interval.isMonthly;
                this.isYearly = interval.isYearly;
        }

        /**
         * Get the hash code.
         */
        @Override
        public int hashCode() {
                // Built only from the seconds value, matching equals. Since "0" and every "~" name
                // store 0 seconds, they all hash and compare alike.
                int hash = 5;
                hash = 89 * hash + this.interval;
                return hash;
        }

        /**
         * Determine if the specified object is equal to this one.
         *
         * @param obj
         *            The object to compare.
         */
        @Override
        public boolean equals(Object obj) {
                if (obj == null) {
                        return false;
                }
                // Requires an exact class match, so a subclass instance never equals a plain
                // Interval even with the same seconds.
                if (getClass() != obj.getClass()) {
                        return false;
                }
                final Interval other = (Interval) obj;
                if (this.interval != other.interval) {
                        return false;
                }
                return true;
        }

        /**
         * Write out a string representation for this Interval object.
         */
        @Override
        public String toString() {
                return intervalName;
        }

        /**
         * Get the interval.
         *
         * @return interval (in string format).
         */
        public String getInterval() {
                return intervalName;
        }

        /**
         * Set the interval (String).
         *
         * @param interval
         *            An interval (String) that is checked for correctness.
         * @throws DataSetIllegalArgumentException
         *             If not valid format for interval.
         */
        public void setInterval(String interval)
                        throws DataSetIllegalArgumentException {
                // Parsing must come first because the flags are derived from the seconds it
                // stores. An unknown name throws the unchecked IllegalArgumentException from
                // parseIntervalName and leaves the fields as they were; a null name throws
                // NullPointerException.
                parseIntervalName(interval);
                updateFlags(); // update interval types flags
                return;
        }

        /**
         * Set the interval (integer).
         *
         * @param interval
         *            An interval (in minutes) that is checked for correctness.
         * @throws DataSetIllegalArgumentException
         *             If not valid format for interval.
         */
        public void setInterval(int interval)
                        throws DataSetIllegalArgumentException {
                // The first table match wins, so 0 minutes always yields the name "0", never a "~"
                // name. Example: 60 gives "1Hour", number part 1, name part "Hour" and 3600
                // seconds.
                for (int i = 0; i < intervalTableMinutes.length; i++) {
                        if (interval == intervalTableMinutes[i]) {
                                intervalName = intervalTableNames[i];
                                numberPartString = intervalTableNumberPart[i];
                                numberPartValue = Integer
                                                .parseInt(intervalTableNumberPart[i]);
                                namePart = intervalTableNamePart[i];
                                this.interval = interval * 60;
                                updateFlags(); // update interval types flags
                                return;
                        }
                }
                // Reached only when no table entry matches; no field has been changed at this
                // point.
                throw new DataSetIllegalArgumentException(
                                "Undefined time Interval for minutes = "
                                                + interval);
        }

        /**
         * Get a list of available interval names.
         *
         * @return The list of available interval names.
         */
        public static String[] getAvailableIntervals() {
                return intervalTableNames;
        }

        /**
         * Return the int representation of the interval.
         *
         * @return The seconds related to the interval.
         */
        public int getSeconds() {
                // Seconds, not minutes; 0 for irregular intervals.
                return interval;
        }

        /**
         * Get the date/time at top of Interval on or before the date/time.
         *
         * @param time
         *            ms long format (milliseconds since 1970).
         * @param interval
         *            An interval string.
         * @param theTimeZone
         *            The TimeZone of the client.
         * @return The time at the top of the interval, on or before the time.
         * @throws DataSetIllegalArgumentException
         *             If not valid parameters are passed in.
         */
        // Implementation Note: intervals shorter than a month are aligned by
        // applying the raw offset of the time zone; longer intervals are aligned
        // with a GregorianCalendar in the given time zone.
        @Deprecated
        public static long getTimeAtTopOfIntervalOnOrBefore(long time,
                        String interval, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                // Parse interval name
                return getTimeOnPreviousInterval(time, new Interval(interval),
                                null, theTimeZone);
        }

        /**
         * Aligns time down to the latest interval boundary at or before it. Intervals under 30
         * days are floored with plain millisecond arithmetic in local standard time. Monthly and
         * longer ones are aligned with calendar fields in theTimeZone. A defined offset then
         * shifts the boundary, and the result is stepped back when the shift passes time.
         */
        public static long getTimeOnPreviousInterval(long time,
                        Interval interval, IntervalOffset offset, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                long intervalMs = interval.getMillis();
                // An irregular interval has 0 milliseconds, which would make the modulo below
                // throw ArithmeticException, so it is rejected here with a clearer error. The
                // message names the deprecated caller.
                if (intervalMs == 0) {
                        throw new DataSetIllegalArgumentException(
                                        "Illegal argument to \"getTimeAtTopOfIntervalOnOrBefore\": Irregular interval");
                }
                GregorianCalendar gc;
                long theTime;
                theTime = time;
                if (interval.isLessThanMonthly()) {
                        // Only the raw offset is used, so daylight saving is ignored. With a raw
                        // offset of -8 hours, daily boundaries fall on midnight standard time,
                        // which reads 01:00 on the clock while daylight saving is in effect.
                        long rawOffset = theTimeZone.getRawOffset();
                        theTime += rawOffset;
                        // Java's % keeps the sign of the dividend, so rem is negative for shifted
                        // times before 1970.
                        long rem = theTime % intervalMs;
                        if (rem != 0) {
                                if (theTime >= 0) {
                                        theTime -= rem;
                                } else { // negative time
                                        // Floors toward negative infinity rather than toward zero.
                                        // Example with a 60 minute interval: -30 minutes gives rem
                                        // = -30 minutes, and subtracting 60 - 30 = 30 minutes
                                        // yields -60 minutes.
                                        theTime -= intervalMs + rem;
                                }
                        }
                        // Undo the shift so the result is again UTC milliseconds.
                        theTime -= rawOffset;
                        if (offset != null && offset.isDefined()) {
                                theTime += offset.getOffsetMillis();
                                // The offset may push the boundary past the requested time;
                                // stepping back one fixed interval keeps the result on or before
                                // time.
                                if (theTime > time) {
                                        theTime -= intervalMs;
                                }
                        }
                } else { // ** interval is Monthly or Greater
                        // Calendar fields are evaluated in theTimeZone, so month lengths and
                        // daylight saving apply here, unlike the fixed-millisecond branch above.
                        gc = new GregorianCalendar(theTimeZone);
                        gc.setTime(new Date(theTime));
                        if (interval.isLessThanYearly()) {
                                gc.set(Calendar.DATE, 1); // reset day to 1
                        } else if (interval.isLessThanDecade()) {
                                gc.set(Calendar.MONTH, Calendar.JANUARY); // reset
                                                                                                                  // month
                                                                                                                  // to
                                                                                                                  // Jan
                        } else { // must be Decade
                                int year = gc.get(Calendar.YEAR);
                                // Integer division truncates to the decade: 2017 becomes 2010.
                                year = (year / 10) * 10;
                                gc.set(Calendar.YEAR, year); // reset year to
                                                                                         // Jan 1 of some
                                                                                         // year ending in 0.
                                gc.set(Calendar.MONTH, Calendar.JANUARY); // reset
                                                                                                                  // month
                                                                                                                  // to
                                                                                                                  // Jan
                        }
                        gc.set(Calendar.DATE, 1); // reset day to 1
                        // HOUR_OF_DAY is the 24-hour field, so this gives midnight whether the
                        // time was AM or PM.
                        gc.set(Calendar.HOUR_OF_DAY, 0); // reset hour to 0
                        gc.set(Calendar.MINUTE, 0); // reset minute to 0
                        gc.set(Calendar.SECOND, 0); // reset second to 0
                        gc.set(Calendar.MILLISECOND, 0); // reset millisecond to
                                                                                         // 0
                        theTime = gc.getTimeInMillis();
                        if (offset != null && offset.isDefined()) {
                                theTime += offset.getOffsetMillis();
                                if (theTime > time) {
                                        gc.setTimeInMillis(theTime);
                                        int amt = interval.getCalendarAmount();
                                        gc.add(interval.getCalendarField(), -amt);
                                        theTime = gc.getTimeInMillis();
                                }
                        }
                }
                return theTime;
        }

        /**
         * Get the date/time at top of Interval on or after the date/time.
         * <p>
         * Example: with Date 01mar2000 23:20 and interval hour, will return
         * 02mar2000 00:00
         *
         * @param time
         *            ms long format.
         * @param interval
         *            An interval string.
         * @param theTimeZone
         *            The TimeZone of the client.
         * @return The time at the top of the interval, on or after the time.
         * @throws DataSetIllegalArgumentException
         *             If not valid parameters are passed in.
         */
        @Deprecated
        public static long getTimeAtTopOfIntervalOnOrAfter(long time,
                        String interval, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                // Parse interval name
                return getTimeOnNextInterval(time, new Interval(interval),
                                null, theTimeZone);
        }

        /**
         * Returns time itself when it already sits on a boundary; otherwise it returns the next
         * boundary after it. Example: 23:20 with an hourly interval aligns back to 23:00 and then
         * steps to 00:00.
         */
        public static long getTimeOnNextInterval(long time, Interval interval,
                        IntervalOffset offset, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                long intervalMs = interval.getMillis();
                if (intervalMs == 0) {
                        throw new DataSetIllegalArgumentException(
                                        "Illegal argument to \"getTimeAtTopOfIntervalOnOrAfter\": Irregular interval");
                }
                long result = getTimeOnPreviousInterval(time, interval, offset,
                                theTimeZone);
                // The previous boundary never lies after time, so equality means time is already
                // on a boundary.
                if (time <= result) {
                        return result;
                }
                // Sub-monthly intervals have a fixed length in milliseconds. Longer ones are
                // stepped with the calendar, so a month after 1 February lands on 1 March.
                if (interval.isLessThanMonthly()) {
                        return result + intervalMs;
                }
                GregorianCalendar gc = new GregorianCalendar(theTimeZone);
                gc.setTimeInMillis(result);
                int amt = interval.getCalendarAmount();
                gc.add(interval.getCalendarField(), amt);
                result = gc.getTimeInMillis();
                return result;
        }

        /**
         * Is this Interval less than decade?.
         *
         * @return True if it is less than a decade.
         */
        public boolean isLessThanDecade() {
                // These compare the stored seconds, so an irregular interval (0 seconds) counts as
                // less than every threshold. The alignment and stepping methods reject irregular
                // intervals before branching on these. An interval equal to a threshold is not
                // less than it: 1Month is not less than monthly.
                return (interval < 10 * YEAR_SECONDS);
        }

        /**
         * Is this Interval less than yearly?.
         *
         * @return True if it is less than a year.
         */
        public boolean isLessThanYearly() {
                return interval < YEAR_SECONDS;
        }

        /**
         * Is this Interval less than monthly?.
         *
         * @return True if it is less than a month.
         */
        public boolean isLessThanMonthly() {
                return interval < MONTH_SECONDS;
        }

        /**
         * Is this Interval less than weekly?.
         *
         * @return True if it is less than a week.
         */
        public boolean isLessThanWeekly() {
                return interval < WEEK_SECONDS;
        }

        /**
         * Is this Interval less than daily?.
         *
         * @return True if it is less than a day.
         */
        public boolean isLessThanDaily() {
                return interval < DAY_SECONDS;
        }

        /**
         * Is this Interval less than hourly?.
         *
         * @return True if it is less than an hour.
         */
        public boolean isLessThanHourly() {
                return interval < HOUR_SECONDS;
        }

        /**
         * Get the next Interval time relative to a starting relative time.
         *
         * @param time
         *            ms long format.
         * @param interval
         *            The interval string.
         * @param theTimeZone
         *            The TimeZone of the client.
         * @return The time for the next interval.
         * @throws DataSetIllegalArgumentException
         *             If not valid parameters are passed in.
         */
        @Deprecated
        public static long getTimeAtNextInterval(long time, String interval,
                        TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                return getNextIntervalTime(time, new Interval(interval),
                                theTimeZone);
        }

        public static long getNextIntervalTime(long relativeTimeMillis,
                        Interval interval, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                return calcIntervalTime(relativeTimeMillis, interval,
                                theTimeZone, true);
        }

        public static long getPreviousIntervalTime(long relativeTimeMillis,
                        Interval interval, TimeZone theTimeZone)
                        throws DataSetIllegalArgumentException {
                return calcIntervalTime(relativeTimeMillis, interval,
                                theTimeZone, false);
        }

        /**
         * Moves relativeTimeMillis by exactly one interval, forward or back, without aligning it
         * to a boundary. Throws for irregular intervals, which have no positive length.
         */
        private static long calcIntervalTime(long relativeTimeMillis,
                        Interval interval, TimeZone theTimeZone, boolean next)
                        throws DataSetIllegalArgumentException {
                if (interval.isNotRegular()) {
                        throw new DataSetIllegalArgumentException(
                                        "Illegal argument to \"getTimeAtTopOfIntervalOnOrAfter\": Irregular interval");
                }
                long result;
                if (interval.isLessThanMonthly()) {
                        // Fixed elapsed time: 1Day adds 86,400,000 ms, so across a daylight saving
                        // change the local clock time shifts by an hour.
                        long delta = interval.getMillis();
                        if (!next) {
                                delta *= -1;
                        }
                        result = relativeTimeMillis + delta;
                } else {
                        GregorianCalendar gc = new GregorianCalendar(
                                        theTimeZone);
                        gc.setTimeInMillis(relativeTimeMillis);
                        int field = interval.getCalendarField();
                        // Together with getCalendarField this gives, for example, MONTH and 1 for
                        // 1Month, and YEAR and 10 for 1Decade.
                        int amt = interval.getCalendarAmount();
                        if (!next) {
                                amt *= -1;
                        }
                        gc.add(field, amt);
                        result = gc.getTimeInMillis();
                }
                return result;
        }

        /**
         * Both ends are first moved to the boundary on or after them. The count is the number of
         * boundaries from the aligned start up to but not including the aligned end. Example,
         * hourly: 10:20 to 13:00 aligns to 11:00 and 13:00 and counts 2.
         */
        public static long calcNumberOfIntervals(Date startDate,
                        Date endDate, Interval interval, IntervalOffset offset,
                        TimeZone theTimeZone) throws DataSetIllegalArgumentException {
                long actualStartTimeMillis = getTimeOnNextInterval(
                                startDate.getTime(), interval, offset,
                                theTimeZone);
                long actualEndTimeMillis = getTimeOnNextInterval(
                                endDate.getTime(), interval, offset,
                                theTimeZone);
                long interval_ms = interval.getMillis();
                if (interval_ms == 0) {
                        return 0;
                }
                long count = 0;
                if (interval.isLessThanMonthly()) {
                        long delta = actualEndTimeMillis - actualStartTimeMillis;
                        // Both ends lie on the same grid of fixed-length boundaries, so this
                        // division is exact.
                        count = delta / interval_ms;
                } else {
                        Date endTime = new Date(actualEndTimeMillis);
                        Calendar cal = new GregorianCalendar(theTimeZone);
                        cal.setTimeInMillis(actualStartTimeMillis);
                        Date temp = cal.getTime();
                        int field = interval.getCalendarField();
                        int amt = interval.getCalendarAmount();
                        // Steps one calendar interval at a time, so month and year lengths are
                        // honoured. An aligned start at or after the aligned end counts 0.
                        while (temp.before(endTime)) {
                                cal.add(field, amt);
                                count++;
                                temp = cal.getTime();
                        }
                }
                return count;
        }

        /**
         * Return the long representation of the interval.
         *
         * @return The time interval, in millisconds.
         */
        public long getMillis() {
                // The cast must come before the multiply: 1Decade is 315,360,000 seconds, and that
                // times 1000 exceeds the int range.
                return (long) interval * 1000;
        }

        /**
         * Return the integer representation of the interval.
         *
         * @return The number of minutes in the interval.
         */
        public int getMinutes() {
                // Exact, since the seconds value is always a table minute count times 60.
                return (interval / 60);
        }

        /**
         * Check if interval is regular.
         *
         * @return True if it is regular.
         */
        public boolean isRegular() {
                return isRegular;
        }

        /**
         * Check if interval is not regular.
         *
         * @return True if it is not regular.
         */
        public boolean isNotRegular() {
                return !isRegular();
        }

        /**
         * Check if interval is hourly.
         *
         * @return True if it is hourly.
         */
        public boolean isHourly() {
                return isHourly;
        }

        /**
         * Check if interval is daily.
         *
         * @return True if it is daily.
         */
        public boolean isDaily() {
                return isDaily;
        }

        /**
         * Check if interval is weekly.
         *
         * @return True if it is weekly.
         */
        public boolean isWeekly() {
                return isWeekly;
        }

        /**
         * Check if interval is monthly.
         *
         * @return True if it is monthly.
         */
        public boolean isMonthly() {
                return isMonthly;
        }

        /**
         * Check if interval is yearly.
         *
         * @return True if it is yearly.
         */
        public boolean isYearly() {
                return isYearly;
        }

        /**
         * Update flags for testing for ranges of values.
         */
        private void updateFlags() {
                // Must run after every change to the seconds value; the setters call it, but
                // parseIntervalName does not. Each flag matches one exact length only, so 2Hours
                // is neither hourly nor daily, and the "0" and "~" names are never regular.
                isRegular = false;
                if (interval > 0) {
                        isRegular = true;
                }
                isHourly = false;
                if (interval == HOUR_SECONDS) {
                        isHourly = true;
                }
                isDaily = false;
                if (interval == DAY_SECONDS) {
                        isDaily = true;
                }
                isWeekly = false;
                if (interval == WEEK_SECONDS) {
                        isWeekly = true;
                }
                isMonthly = false;
                if (interval == MONTH_SECONDS) {
                        isMonthly = true;
                }
                isYearly = false;
                if (interval == YEAR_SECONDS) {
                        isYearly = true;
                }
        }

        /**
         * Return the integer representation of the interval.
         *
         * @param interval
         *            The interval.
         * @return The interval number (in seconds).
         * @throws DataSetIllegalArgumentException
         *             If not valid format for interval.
         */
        public static int parseForInterval(String interval)
                        throws DataSetIllegalArgumentException {
                // Returns seconds, not minutes. Names match ignoring case, and a case-insensitive
                // match needs equal lengths, so the length test only skips names that cannot
                // match. A null name throws NullPointerException and an unknown one throws the
                // unchecked IllegalArgumentException.
                for (int i = 0; i < intervalTableNames.length; i++) {
                        if (intervalTableNames[i].length() == interval.length()) {
                                if (intervalTableNames[i]
                                                .equalsIgnoreCase(interval)) {
                                        return intervalTableMinutes[i] * 60;
                                }
                        }
                }
                throw new IllegalArgumentException("Interval Name: \""
                                + interval + "\" is not valid");
        }

        /**
         * Form a string name for interval.
         *
         * @param interval
         *            The interval in minutes.
         * @return The string name related to the numeric interval.
         * @throws DataSetIllegalArgumentException
         *             If not valid format for interval.
         */
        protected static String formIntervalName(int interval)
                        throws DataSetIllegalArgumentException {
                // Inverse lookup by minutes; the first match wins, so 0 gives "0".
                for (int i = 0; i < intervalTableMinutes.length; i++) {
                        if (intervalTableMinutes[i] == interval) {
                                return intervalTableNames[i];
                        }
                }
                throw new IllegalArgumentException("Interval (in minutes): \""
                                + interval + "\" is not valid");
        }

        /**
         * Parse the interval name
         *
         * @param interval
         *            The interval.
         * @throws IllegalArgumentException
         *             If not valid format for interval.
         */
        protected void parseIntervalName(String interval)
                        throws IllegalArgumentException {
                // Sets the seconds value and the name parts but not the type flags, so updateFlags
                // must be called afterwards, as setInterval(String) does. No field changes when
                // the name is unknown.
                for (int i = 0; i < intervalTableNames.length; i++) {
                        if (intervalTableNames[i].length() == interval.length()) {
                                if (intervalTableNames[i]
                                                .equalsIgnoreCase(interval)) {
                                        this.interval = intervalTableMinutes[i]
                                                        * 60; // convert from
                                                                                // minutes to
                                                                                // seconds
                                        numberPartString = intervalTableNumberPart[i];
                                        numberPartValue = Integer
                                                        .parseInt(intervalTableNumberPart[i]);
                                        namePart = intervalTableNamePart[i];
                                        intervalName = intervalTableNames[i];
                                        return; // string and numeric interval
                                                        // have been set
                                }
                        }
                }
                throw new IllegalArgumentException("Interval Name: \""
                                + interval + "\" is not valid");
        }

        /**
         * Determine if is regular.
         *
         * @param interval
         *            An interval that is checked.
         * @return True if it is regular.
         */
        public static boolean isRegular(int interval) {
                // Tests only whether the minute count is in the table. The table holds 0, so this
                // returns true for 0, while the instance isRegular() is true only for a positive
                // length.
                for (int i = 0; i < intervalTableMinutes.length; i++) {
                        if (interval == intervalTableMinutes[i]) {
                                return true;
                        }
                }
                return false;
        }

        /**
         * Get the interval amount field as a Calendar constant. Use this to
         * determine if calendar arithmetic is necessary in computations.
         *
         * @return integer corresponding to calender field(e.g.
         *         Calendar.MINUTE).
         *
         */
        public int getCalendarField() {
                // The field to step with calendar arithmetic. Paired with getCalendarAmount it
                // gives, for example, HOUR and 3 for 3Hours, and WEEK_OF_YEAR and 1 for 1Week.
                if (isLessThanHourly()) {
                        return Calendar.MINUTE;
                } else if (isLessThanDaily()) {
                        return Calendar.HOUR;
                } else if (isLessThanWeekly()) {
                        return Calendar.DAY_OF_MONTH;
                } else if (isLessThanMonthly()) {
                        return Calendar.WEEK_OF_YEAR;
                } else if (isLessThanYearly()) {
                        return Calendar.MONTH;
                } else if (!isLessThanDecade()) {
                        return Calendar.YEAR;
                } else {
                        return Calendar.YEAR;
                }
        }

        /**
         * Get the interval amount.
         *
         * @return amount number of calendar increments to make up interval
         */
        public int getCalendarAmount() {
                // A decade is stepped in years, so its number part 1 becomes 10.
                if (isLessThanDecade()) {
                        return numberPartValue;
                } else {
                        return numberPartValue * 10;
                }
        }
}
