/*
 * Tests DataSetTx merging incoming values into existing ones on regular UTC, irregular and
 * local-regular time lines, and DataSetTxVertDatum converting elevations between native, NGVD-29
 * and NAVD-88 datums described by vertical-datum XML. The container helper fills
 * TimeSeriesContainer fields in feet; elevations wraps three hourly values, the middle one
 * missing, with given datum XML. Conversions and merges change values in place, so every test
 * builds its own objects.
 */
package hec.data.tx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.data.IVerticalDatum;
import hec.data.VerticalDatumException;
import hec.io.TimeSeriesContainer;
import hec.io.TimeSeriesContainerVertDatum;
import hec.io.VerticalDatumContainer;

import java.time.Instant;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class DataSetTxTest {

	/**
	 * Missing-value marker; conversions are expected to leave it as it is.
	 */
	private static final double M = DataSetTx.MISSING;
	private static final long HOUR = 3600000L;
	/**
	 * 06:00 UTC, midnight at a UTC−6 offset, which the local-regular case uses as its first local
	 * midnight.
	 */
	private static final long T0 = Instant.parse("2020-03-07T06:00:00Z").toEpochMilli();
	/**
	 * Native datum NGVD-29 with an estimated +0.3 ft offset to NAVD-88, in feet.
	 */
	private static final String NGVD29_INFO = "<vertical-datum-info unit=\"ft\"><native-datum>NGVD-29</native-datum>"
		+ "<offset estimate=\"true\"><to-datum>NAVD-88</to-datum><value>0.3</value></offset></vertical-datum-info>";

	/**
	 * Sets the public fields directly; units are always "ft".
	 */
	private static TimeSeriesContainer container(String name, long[] times, double... values) {
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		tsc.fullName = name;
		tsc.units = "ft";
		tsc.times = times;
		tsc.values = values;
		return tsc;
	}

	/**
	 * The name must name an Elev parameter, since other parameters reject datum info.
	 */
	private static DataSetTxVertDatum elevations(String info) throws Exception {
		TimeSeriesContainer tsc = container("KEYS.Elev.Inst.1Hour.0.Raw",
			new long[] {T0, T0 + HOUR, T0 + 2 * HOUR}, 100, M, 101.5);
		return new DataSetTxVertDatum(new TimeSeriesContainerVertDatum(tsc, new VerticalDatumContainer(info)));
	}

	@Test
	public void convertsBetweenDatums() throws Exception {
		DataSetTxVertDatum elevations = elevations(NGVD29_INFO);
		// Values are already in native NGVD-29, so toNGVD29 returns false; toNAVD88 adds 0.3 to
		// each non-missing value (100 to 100.3) and marks the current datum estimated.
		assertFalse(elevations.toNGVD29());
		assertTrue(elevations.toNAVD88());
		assertEquals("NAVD-88", elevations.getCurrentVerticalDatum());
		assertTrue(elevations.isCurrentVerticalDatumEstimated());
		assertArrayEquals(new double[] {100.3, M, 101.8}, elevations.values, 1e-9);
		// Returning to native subtracts the offset again and clears the estimated flag.
		assertTrue(elevations.toNativeVerticalDatum());
		assertFalse(elevations.isCurrentVerticalDatumEstimated());
		assertArrayEquals(new double[] {100, M, 101.5}, elevations.values, 1e-9);
		// Datum names are matched loosely enough that "navd88" works; a datum with no listed
		// offset, such as LOCAL, throws.
		assertTrue(elevations.toVerticalDatum("navd88"));
		assertArrayEquals(new double[] {100.3, M, 101.8}, elevations.values, 1e-9);
		assertThrows(VerticalDatumException.class, () -> elevations.toVerticalDatum("LOCAL"));
		// Native NAVD-88 without an NGVD-29 offset cannot reach NGVD-29 by either method.
		DataSetTxVertDatum navd88 = elevations("<vertical-datum-info unit=\"ft\"><native-datum>NAVD-88</native-datum>"
			+ "</vertical-datum-info>");
		assertThrows(VerticalDatumException.class, () -> navd88.toNGVD29());
		assertThrows(VerticalDatumException.class, () -> navd88.toVerticalDatum("NGVD-29"));
	}

	@Test
	public void readsOffsetsInEitherUnit() throws Exception {
		DataSetTxVertDatum elevations = elevations(NGVD29_INFO);
		// With no unit the offset is in the XML's unit, feet; "m" gives 0.3 × 0.3048 = 0.09144.
		// The native datum's own offset is 0, and a non-length unit throws.
		assertEquals(0.3, elevations.getNAVD88Offset(), 1e-9);
		assertEquals(0.09144, elevations.getNAVD88Offset("m"), 1e-9);
		assertEquals(0, elevations.getNGVD29Offset("m"));
		assertTrue(elevations.isNAVD88OffsetEstimated());
		assertThrows(VerticalDatumException.class, () -> elevations.getNAVD88Offset("cfs"));
	}

	@Test
	public void onlyElevationsTakeADatum() {
		// A Flow series is rejected at construction even with valid datum XML.
		TimeSeriesContainer flows = container("KEYS.Flow.Inst.1Hour.0.Raw", new long[] {T0}, 10);
		assertThrows(VerticalDatumException.class, () -> new DataSetTxVertDatum(
			new TimeSeriesContainerVertDatum(flows, new VerticalDatumContainer(NGVD29_INFO))));
	}

	@Test
	public void containerCarriesTheDatum() throws Exception {
		DataSetTxVertDatum elevations = elevations(NGVD29_INFO);
		// The container implements IVerticalDatum and carries the XML unchanged, so a new object
		// built from it gets the same values, native datum and offset.
		TimeSeriesContainer tsc = elevations.getTimeSeriesContainer();
		assertEquals("KEYS.Elev.Inst.1Hour.0.Raw", tsc.fullName);
		assertEquals(NGVD29_INFO, ((IVerticalDatum)tsc).getVerticalDatumInfo());
		DataSetTxVertDatum copy = new DataSetTxVertDatum(tsc);
		assertArrayEquals(elevations.values, copy.values);
		assertEquals("NGVD-29", copy.getNativeVerticalDatum());
		assertEquals(0.3, copy.getNAVD88Offset(), 1e-9);
		// The constructor taking another name still reads the datum from the container.
		assertEquals("NGVD-29", new DataSetTxVertDatum("KEYS.Elev.Inst.1Hour.0.Rev", tsc).getNativeVerticalDatum());
		// Converting first makes the container record NAVD-88 as current, so the reread object can
		// convert back to native values.
		elevations.toNAVD88();
		DataSetTxVertDatum navd88 = new DataSetTxVertDatum(elevations.getTimeSeriesContainer());
		assertEquals("NAVD-88", navd88.getCurrentVerticalDatum());
		assertTrue(navd88.toNativeVerticalDatum());
		assertArrayEquals(new double[] {100, M, 101.5}, navd88.values, 1e-9);
		// A current datum that is neither the native one nor a listed offset target is rejected
		// when the XML is parsed.
		assertThrows(VerticalDatumException.class, () -> new VerticalDatumContainer(
			NGVD29_INFO.replace("</vertical-datum-info>", "<current-datum>LOCAL</current-datum></vertical-datum-info>")));
	}

	@Test
	public void combinesRegularUtcValues() throws Exception {
		long[] times = {T0, T0 + HOUR, T0 + 2 * HOUR};
		DataSetTx dst = new DataSetTx(container("KEYS.Flow.Inst.1Hour.0.Raw",
			new long[] {T0 + HOUR, T0 + 2 * HOUR, T0 + 3 * HOUR}, 20, 30, 40));
		DataSetTx kept = new DataSetTx(container("KEYS.Flow.Inst.1Hour.0.Raw", times, 1, M, 3));
		// With false, existing non-missing values win: the missing slot takes 20, 3 is kept over
		// 30, and T0+3h is appended with 40; modified becomes true.
		kept.combineRegularUtcValues(dst, 1, false, T0 + HOUR, 3, 60);
		assertArrayEquals(new double[] {1, 20, 3, 40}, kept.values);
		assertArrayEquals(new long[] {T0, T0 + HOUR, T0 + 2 * HOUR, T0 + 3 * HOUR}, kept.times);
		assertTrue(kept.modified);
		DataSetTx replaced = new DataSetTx(container("KEYS.Flow.Inst.1Hour.0.Raw", times, 1, M, 3));
		// With true over a five-hour window from T0, incoming values replace existing ones (3
		// becomes 30), T0 keeps 1 since nothing arrives there, and T0+4h is filled with the
		// missing marker.
		replaced.combineRegularUtcValues(dst, 0, true, T0, 5, 60);
		assertArrayEquals(new double[] {1, 20, 30, 40, M}, replaced.values);
	}

	@Test
	public void combinesIrregularAndLocalRegularValues() throws Exception {
		DataSetTx irregular = new DataSetTx(container("KEYS.Flow.Inst.0.0.Raw",
			new long[] {T0, T0 + 90 * 60000L}, 1, 2));
		irregular.combineIrregularUtcValues(new DataSetTx(container("KEYS.Flow.Inst.0.0.Raw",
			new long[] {T0 - HOUR, T0 + 30 * 60000L, T0 + 90 * 60000L}, 4, 5, 6)), 0, true, T0, 5);
		assertArrayEquals(new long[] {T0, T0 + 30 * 60000L, T0 + 90 * 60000L}, irregular.times);
		assertArrayEquals(new double[] {1, 5, 6}, irregular.values);

		// Local midnight in Chicago, before and after the change to daylight saving on 8 March 2020
		long[] midnights = {T0, T0 + 24 * HOUR, T0 + 47 * HOUR};
		DataSetTx daily = new DataSetTx(container("KEYS.Flow.Ave.~1Day.1Day.Raw", new long[] {T0}, 7));
		daily.combineLocalRegularValues(new DataSetTx(container("KEYS.Flow.Ave.~1Day.1Day.Raw", midnights, 8, 9, 10)),
			0, false, T0, 3, 1440, TimeZone.getTimeZone("America/Chicago"));
		assertArrayEquals(midnights, daily.times);
		assertArrayEquals(new double[] {7, 9, 10}, daily.values);
	}

	@Test
	public void combineKeepsTheCurrentDatum() throws Exception {
		DataSetTxVertDatum elevations = elevations(NGVD29_INFO);
		elevations.toNAVD88();
		DataSetTx dst = new DataSetTx(container("KEYS.Elev.Inst.1Hour.0.Raw", new long[] {T0 + HOUR}, 100.8));
		// The incoming 100.8 fills the missing slot as given, and the object stays in NAVD-88 with
		// its shifted values.
		elevations.combineRegularUtcValues(dst, 0, false, T0, 3, 60);
		assertEquals("NAVD-88", elevations.getCurrentVerticalDatum());
		assertArrayEquals(new double[] {100.3, 100.8, 101.8}, elevations.values, 1e-9);
	}
}
