package hec.io;

/**
 * A time series as plain fields: its name and name parts, times, values and units.
 */
public class TimeSeriesContainer {

	/**
	 * times[i] and values[i] form one point; DataSetTx reads both by the same index.
	 */
	public String fullName;
	public String location;
	public String subLocation;
	public String parameter;
	public String subParameter;
	public String version;
	/** in minutes */
	public int interval;
	/** in UTC milliseconds */
	public long[] times;
	public double[] values;
	public String units;
}
