/*
 * Tests DescriptionTx, which reads a time-series name of six dot-separated parts (location,
 * parameter, type, interval, duration, version) where location and parameter may carry a
 * hyphenated sub part. It covers equality rules, the UTC interval offset and the check of times
 * against it, the local-regular time zone rule, copying the parts into a TimeSeriesContainer, and
 * the syntax messages of DescriptionTxCWMS.
 */
package hec.data.tx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.data.DataSetIllegalArgumentException;
import hec.io.TimeSeriesContainer;

import java.time.Instant;

import org.junit.jupiter.api.Test;

public class DescriptionTxTest {

	@Test
	public void readsTheSixParts() throws Exception {
		String name = "KEYS-Tailwater.Flow-Spill.Inst.1Hour.0.Raw";
		// The hyphen splits base and sub parts, 1Hour gives 60 minutes, and toString rebuilds the
		// original name.
		DescriptionTx description = new DescriptionTx(name);
		assertEquals("KEYS", description.getLocationID().getBaseLocation());
		assertEquals("Tailwater", description.getLocationID().getSubLocation());
		assertEquals("Spill", description.getParameter().getSubParameter());
		assertEquals("Inst", description.getParameterType().toString());
		assertEquals(60, description.getMinutes());
		assertEquals("0", description.getDuration().toString());
		assertEquals("Raw", description.getVersion().toString());
		assertEquals(name, description.toString());
		// An empty trailing version is accepted but only five parts throw; with several bad parts
		// the message quotes each one.
		assertEquals("", new DescriptionTx("KEYS.Flow.Inst.1Hour.0.").getVersion().toString());
		assertThrows(DataSetIllegalArgumentException.class, () -> new DescriptionTx("KEYS.Flow.Inst.1Hour.0"));
		DataSetIllegalArgumentException e = assertThrows(DataSetIllegalArgumentException.class,
			() -> new DescriptionTx("KEYS.Flow.Sum.7Hours.0.Raw"));
		assertTrue(e.getMessage().contains("\"Sum\"") && e.getMessage().contains("\"7Hours\""), e.getMessage());
	}

	@Test
	public void comparesNames() throws Exception {
		DescriptionTx keys = new DescriptionTx("KEYS.Flow.Inst.1Hour.0.Raw");
		DescriptionTx tulsa = new DescriptionTx("TULSA.Flow.Inst.1Hour.0.Raw");
		DescriptionTx daily = new DescriptionTx("KEYS.Flow.Inst.1Day.0.Raw");
		// equals ignores case in location, parameter and version; describesSameDataAs ignores the
		// location but not the interval.
		assertTrue(keys.equals(new DescriptionTx("keys.FLOW.Inst.1Hour.0.Raw")));
		assertFalse(keys.equals(tulsa));
		assertTrue(keys.describesSameDataAs(tulsa));
		assertFalse(keys.equals(daily));
		assertFalse(keys.describesSameDataAs(daily));
		assertTrue(keys.equals(new DescriptionTx("KEYS.Flow.Inst.1Hour.0.raw")));
	}

	@Test
	public void checksTimesAgainstTheUtcIntervalOffset() throws Exception {
		DescriptionTx description = new DescriptionTx("KEYS.Flow.Inst.1Hour.0.Raw");
		// "30m" is stored as 1800 seconds; a time at :30 passes while one at :20 throws a
		// TxException naming the offset found.
		description.setUtcIntervalOffset("30m");
		assertEquals(1800, description.getUtcIntervalOffset());
		description.checkUtcIntervalOffset(Instant.parse("2020-03-15T10:30:00Z").toEpochMilli());
		TxException e = assertThrows(TxException.class,
			() -> description.checkUtcIntervalOffset(Instant.parse("2020-03-15T10:20:00Z").toEpochMilli()));
		assertTrue(e.getMessage().contains("15Mar2020 10:20:00 UTC has interval UTC offset of 20m"), e.getMessage());
		// An offset as long as the interval is out of range, and an irregular interval has no
		// offset, printed as "N/A".
		assertThrows(DataSetIllegalArgumentException.class, () -> description.setUtcIntervalOffset("1h"));
		assertEquals("N/A", new DescriptionTx("KEYS.Flow.Inst.0.0.Raw").getUtcIntervalOffsetString());
	}

	@Test
	public void localRegularTimeZoneOnlyForLongIntervals() throws Exception {
		DescriptionTx daily = new DescriptionTx("KEYS.Flow.Ave.1Day.1Day.Raw");
		// A valid zone is accepted for 1Day; an unknown zone id throws, and an hourly interval
		// rejects any zone.
		daily.setLocalRegularTimeZone("America/Chicago");
		assertEquals("America/Chicago", daily.getLocalRegularTimeZone().getID());
		assertThrows(DataSetTxException.class, () -> daily.setLocalRegularTimeZone("Mars/Olympus"));
		DescriptionTx hourly = new DescriptionTx("KEYS.Flow.Inst.1Hour.0.Raw");
		assertThrows(DataSetTxException.class, () -> hourly.setLocalRegularTimeZone("America/Chicago"));
	}

	@Test
	public void fillsATimeSeriesContainer() throws Exception {
		TimeSeriesContainer container = new TimeSeriesContainer();
		// Copies the name parts into the container's public fields, with the interval in minutes.
		new DescriptionTx("KEYS-Tailwater.Flow-Spill.Inst.1Hour.0.Raw").fillTimeSeriesContainer(container);
		assertEquals("KEYS-Tailwater.Flow-Spill.Inst.1Hour.0.Raw", container.fullName);
		assertEquals("KEYS", container.location);
		assertEquals("Tailwater", container.subLocation);
		assertEquals("Flow", container.parameter);
		assertEquals("Spill", container.subParameter);
		assertEquals("Raw", container.version);
		assertEquals(60, container.interval);
	}

	@Test
	public void cwmsNamesAreCheckedForLengthAndReservedCharacters() {
		// An empty string means no error. Over-long locations, ";" and "=" are reported per part,
		// each on its own line indented two spaces in the order location, sub parameter, version;
		// a short name reports the count of parts.
		assertEquals("", DescriptionTxCWMS.syntaxErrorStr("KEYS.Flow.Inst.1Hour.0.Raw"));
		assertTrue(DescriptionTxCWMS.syntaxErrorStr("ABCDEFGHIJKLMNOPQ.Flow.Inst.1Hour.0.Raw")
			.contains("\"ABCDEFGHIJKLMNOPQ\" exceeds 16 characters"));
		assertTrue(DescriptionTxCWMS.syntaxErrorStr("KEYS.Flow.Inst.1Hour.0.Ra;w")
			.contains("Version string contains a \";\""));
		assertTrue(DescriptionTxCWMS.syntaxErrorStr("KE;Y=S.Elev-a;b.Inst.1Hour.0.R=a").endsWith(
			"  Location ID contains a \";\"\n  Location ID contains an \"=\"\n"
			+ "  Sub parameter string contains a \";\"\n  Version string contains an \"=\""));
		assertTrue(DescriptionTxCWMS.syntaxErrorStr("ABCDEFGHIJKLMNOPQ;.Elev.Inst.1Hour.0.Raw")
			.contains("16 characters in length.\n  Location ID contains a \";\""));
		assertTrue(DescriptionTxCWMS.syntaxErrorStr("KEYS.Flow.Inst.1Hour.0")
			.contains("5 description items are present"));
	}
}
