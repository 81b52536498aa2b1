import hec.data.Interval;
import hec.data.IntervalOffset;
import hec.data.ParameterString;
import hec.data.Units;
import hec.data.tx.DataSetTxVertDatum;
import hec.data.tx.DescriptionTx;
import hec.data.tx.DescriptionTxCWMS;
import hec.io.TimeSeriesContainer;
import hec.io.TimeSeriesContainerVertDatum;
import hec.io.VerticalDatumContainer;

import java.time.Instant;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * Uses the library as a caller would; run it as the README shows.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		// Check a six-part time-series name.
		String name = "KEYS.Elev.Inst.1Hour.0.Raw";
		String errors = DescriptionTxCWMS.syntaxErrorStr(name);
		System.out.println(name + " is " + (errors.isEmpty() ? "valid" : "not valid: " + errors));
		// Five parts, one short of a six-part name, so this prints the errors instead of "valid".
		System.out.println("Bad name: " + DescriptionTxCWMS.syntaxErrorStr("KEYS.Elev.Inst.1Hour.0"));

		// Align a time to its interval, with an offset of 30 minutes.
		TimeZone utc = TimeZone.getTimeZone("UTC");
		IntervalOffset offset = new IntervalOffset();
		offset.setIntervalOffset("30m");
		long time = Instant.parse("2020-03-15T10:20:00Z").toEpochMilli();
		// With hours offset by 30 minutes, 10:20 falls back to the mark at 09:30.
		long aligned = Interval.getTimeOnPreviousInterval(time, new Interval("1Hour"), offset, utc);
		System.out.println(Instant.ofEpochMilli(time) + " on or before, 1Hour with offset 30m: "
			+ Instant.ofEpochMilli(aligned));

		// Render a parameter's units in both unit systems; its id is its line's index among the
		// parameter lines of the valid-parameter file.
		int flowId = 5;
		ParameterString units = new ParameterString("Flow (%S)", flowId);
		System.out.println(units.renderString(Units.SI_ID) + " / " + units.renderString(Units.ENGLISH_ID));

		// Convert a small elevation series to NAVD-88.
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fullName = name;
		tsc.units = "ft";
		tsc.times = new long[] {aligned, aligned + 3600000L, aligned + 7200000L};
		// -Float.MAX_VALUE is the value DataSetTx uses as its missing marker, so the middle point
		// is missing.
		tsc.values = new double[] {100.0, -Float.MAX_VALUE, 101.5};
		VerticalDatumContainer vdc = new VerticalDatumContainer("<vertical-datum-info unit=\"ft\">"
			+ "<native-datum>NGVD-29</native-datum><offset estimate=\"true\"><to-datum>NAVD-88</to-datum>"
			+ "<value>0.3</value></offset></vertical-datum-info>");
		// The wrapper shares tsc's arrays but takes a copy of vdc, so changing vdc after this has
		// no effect on it.
		DataSetTxVertDatum elevations = new DataSetTxVertDatum(new TimeSeriesContainerVertDatum(tsc, vdc));
		elevations.toNAVD88();
		System.out.println("In " + elevations.getCurrentVerticalDatum()
			+ (elevations.isCurrentVerticalDatumEstimated() ? " (estimated)" : "") + ": "
			+ Arrays.toString(elevations.getTimeSeriesContainer().values));
	}
}
