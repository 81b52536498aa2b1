package hec.data.tx;

import hec.data.DataSetException;
import hec.data.DataSetIllegalArgumentException;
import hec.data.Interval;
import hec.io.TimeSeriesContainer;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * A time series of a transaction: its description, times (UTC milliseconds), values and units.
 */
public class DataSetTx implements Serializable {

	/**
	 * Marks a missing value
	 */
	static final double MISSING = -Float.MAX_VALUE;

	private DescriptionTx descriptionTx;
	private String units;
	protected long[] times;
	protected double[] values;
	protected boolean modified = false;

	/**
	 * @param name the six-part time-series name
	 * @throws DataSetException when the name is not valid
	 */
	public DataSetTx(String name, TimeSeriesContainer tsc) throws DataSetException {
		descriptionTx = new DescriptionTx(name);
		// Cloned so later changes to the container's arrays don't reach this set; null arrays
		// become empty ones.
		times = tsc.times == null ? new long[0] : tsc.times.clone();
		values = tsc.values == null ? new double[0] : tsc.values.clone();
		units = tsc.units;
	}

	public DataSetTx(TimeSeriesContainer tsc) throws DataSetException {
		this(tsc.fullName, tsc);
	}

	public DataSetTx(DataSetTx dataSet) {
		descriptionTx = new DescriptionTx(dataSet.descriptionTx);
		// Never null here, since every constructor replaces null with an empty array.
		times = dataSet.times.clone();
		values = dataSet.values.clone();
		units = dataSet.units;
		modified = dataSet.modified;
	}

	public DescriptionTx getDescriptionTx() {
		return descriptionTx;
	}

	public String getUnits() {
		return units;
	}

	public TimeSeriesContainer getTimeSeriesContainer() {
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		descriptionTx.fillTimeSeriesContainer(tsc);
		// Copies, so changes to the returned container don't reach this set.
		tsc.times = times.clone();
		tsc.values = values.clone();
		tsc.units = units;
		return tsc;
	}

	/**
	 * Merges dst's values into this set: its first trafPos values stay, and length values follow,
	 * every intvl minutes from startDate.
	 *
	 * @param trafResolution where both sets have a value, true takes dst's and false keeps this set's
	 */
	protected void combineRegularUtcValues(DataSetTx dst, int trafPos, boolean trafResolution,
		long startDate, int length, int intvl)
		throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException {
		long[] newTimes = new long[length];
		for(int i = 0; i < length; i++) {
			// intvl 60 from t gives t, t + 3600000 and t + 7200000.
			newTimes[i] = startDate + i * intvl * 60000L;
		}
		combine(dst, trafPos, trafResolution, newTimes);
	}

	/**
	 * As combineRegularUtcValues, but the times step by the interval of intvl minutes in tz's
	 * calendar, so a daily series stays on local midnight across a daylight-saving change.
	 */
	protected void combineLocalRegularValues(DataSetTx dst, int trafPos, boolean trafResolution,
		long startDate, int length, int intvl, TimeZone tz)
		throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException {
		Interval interval = new Interval(intvl);
		Calendar calendar = new GregorianCalendar(tz);
		calendar.setTimeInMillis(startDate);
		long[] newTimes = new long[length];
		for(int i = 0; i < length; i++) {
			newTimes[i] = calendar.getTimeInMillis();
			calendar.add(interval.getCalendarField(), interval.getCalendarAmount());
		}
		combine(dst, trafPos, trafResolution, newTimes);
	}

	/**
	 * As combineRegularUtcValues, but the times are those of both sets from startDate on, the first
	 * length of them.
	 */
	protected void combineIrregularUtcValues(DataSetTx dst, int trafPos, boolean trafResolution,
		long startDate, int length)
		throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException {
		TreeSet<Long> allTimes = new TreeSet<Long>();
		for(long time : times) {
			allTimes.add(time);
		}
		for(long time : dst.times) {
			allTimes.add(time);
		}
		// tailSet includes startDate itself. The TreeSet has already sorted the times and dropped
		// duplicates.
		SortedSet<Long> later = allTimes.tailSet(startDate);
		long[] newTimes = new long[Math.min(length, later.size())];
		int i = 0;
		for(Long time : later) {
			if(i == newTimes.length) {
				break;
			}
			newTimes[i++] = time;
		}
		combine(dst, trafPos, trafResolution, newTimes);
	}

	private void combine(DataSetTx dst, int trafPos, boolean trafResolution, long[] newTimes) {
		// copyOf keeps the first trafPos points and pads with zeros, which the loop overwrites.
		// Points of this set beyond trafPos survive only if their times are in newTimes. With no
		// new times, the set is cut to trafPos.
		long[] combinedTimes = Arrays.copyOf(times, trafPos + newTimes.length);
		double[] combinedValues = Arrays.copyOf(values, trafPos + newTimes.length);
		for(int i = 0; i < newTimes.length; i++) {
			// valueAt reads the old arrays, because times and values are replaced only after this
			// loop.
			double own = valueAt(newTimes[i]);
			double other = dst.valueAt(newTimes[i]);
			combinedTimes[trafPos + i] = newTimes[i];
			// Own 5, other 7: trafResolution true gives 7, false gives 5. If other is missing the
			// result is 5; if own is missing it is 7.
			combinedValues[trafPos + i] = other == MISSING || (own != MISSING && !trafResolution) ? own : other;
		}
		times = combinedTimes;
		values = combinedValues;
		modified = true;
	}

	/**
	 * @return the value at that time, or MISSING when this set has none
	 */
	private double valueAt(long time) {
		// binarySearch needs times sorted ascending; with a repeated time, any one of its matches
		// may be found.
		int i = Arrays.binarySearch(times, time);
		return i < 0 ? MISSING : values[i];
	}
}
