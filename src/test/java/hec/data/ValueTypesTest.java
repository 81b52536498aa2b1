/*
 * Checks small value types: case-insensitive ParameterType names, DateRange containment with
 * inclusive or exclusive ends, an OfficeIdentifier written to and read back from an XML element,
 * and ParamIntValue parsing text.
 */
package hec.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

public class ValueTypesTest {

	@Test
	public void parameterTypeNamesIgnoreCase() throws Exception {
		// Lower-case input reads back as canonical "Inst"; an unknown type name throws.
		ParameterType type = new ParameterType("inst");
		assertEquals("Inst", type.toString());
		assertTrue(type.isInstantaneous());
		assertEquals(new ParameterType("INST"), type);
		assertThrows(DataSetIllegalArgumentException.class, () -> new ParameterType("Sum"));
	}

	@Test
	public void dateRangeContains() {
		Date start = new Date(1000);
		Date end = new Date(2000);
		// Covers [1000, 2000): the start counts and the end does not, unless the second argument
		// to contains is true; null is not contained.
		DateRange range = new DateRange(start, true, end, false);
		assertTrue(range.contains(start, false));
		assertTrue(range.contains(new Date(1500), false));
		assertFalse(range.contains(end, false));
		assertTrue(range.contains(end, true));
		assertFalse(range.contains(null, true));
		// Ranges compare ends together with their flags: an inner range including 2000 is rejected
		// by this end-exclusive range, and one starting at 500 lies outside.
		assertTrue(range.contains(new DateRange(new Date(1200), false, new Date(1800), false)));
		assertTrue(range.contains(new DateRange(start, true, new Date(1800), false)));
		assertFalse(range.contains(new DateRange(start, true, end, true)));
		assertTrue(range.contains(new DateRange(new Date(1200), true, end, false)));
		// (1000, 2000] holds [1200, 2000) but not [1000, 2000], because 1000 itself is excluded.
		assertTrue(new DateRange(start, false, end, true).contains(new DateRange(new Date(1200), true, end, false)));
		assertFalse(new DateRange(start, false, end, true).contains(new DateRange(start, true, end, true)));
		assertFalse(range.contains(new DateRange(new Date(500), true, new Date(1800), true)));
	}

	@Test
	public void officeIdentifierRoundTrip() {
		Element element = new Element("office");
		// buildElement writes the id and name into the element; parse matches the id without
		// regard to case and keeps the name.
		new OfficeIdentifier("SWT", "Tulsa District").buildElement(element);
		OfficeIdentifier parsed = OfficeIdentifier.parse(element);
		assertEquals(new OfficeIdentifier("swt"), parsed);
		assertEquals("Tulsa District", parsed.getOfficeName());
		// Rebuilding the same element without a name removes the NAME child, and an empty element
		// parses to null.
		new OfficeIdentifier("SWT").buildElement(element);
		assertNull(element.getChild(OfficeIdentifier.NAME));
		assertNull(OfficeIdentifier.parse(new Element("office")));
	}

	@Test
	public void paramIntValueFromText() {
		ParamIntValue value = new ParamIntValue();
		// Text is trimmed before parsing; text with no int stores Integer.MIN_VALUE.
		value.setValue(" 42 ");
		assertEquals(42, value.getValue());
		value.setValue("4x");
		assertEquals(Integer.MIN_VALUE, value.getValue());
	}
}
