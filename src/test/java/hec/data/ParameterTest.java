/*
 * Tests loading parameter definitions from a file named by a system property, then building
 * Parameters, rendering unit-tagged strings and converting values between unit systems. The load
 * helper sets the property, runs ParameterLoading.loadParameters into a fresh list and clears the
 * property in a finally block, so one test's file path never reaches another. Tests from
 * parametersMustBeDefined on run with the property cleared and find Flow by FLOW_ID.
 */
package hec.data;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ParameterTest {

	/**
	 * System property read by ParameterLoading and ResourceFileParameterLoader to locate the
	 * definitions file.
	 */
	private static final String FILE_PROPERTY = "DataSetValidParameterListFile";
	/** Flow's index among the parameter lines of the shipped valid-parameter file */
	private static final int FLOW_ID = 5;

	/**
	 * JUnit makes this directory per test and deletes it afterwards, so each test writes its own
	 * parameters.def.
	 */
	@TempDir
	Path folder;

	/**
	 * misc receives the sub-parameters found, keyed by their base definition; the property is
	 * cleared even when loading throws.
	 */
	private List<ParameterDefinition> load(String path, Map<ParameterDefinition, List<SubParameterDefinition>> misc) {
		System.setProperty(FILE_PROPERTY, path);
		try {
			List<ParameterDefinition> definitions = new ArrayList<ParameterDefinition>();
			ParameterLoading.loadParameters(definitions, misc);
			return definitions;
		}
		finally {
			System.clearProperty(FILE_PROPERTY);
		}
	}

	/**
	 * Writes one line per argument as UTF-8 to the same path each call, so a second call in a test
	 * overwrites the first file.
	 */
	private String file(String... lines) throws Exception {
		Path path = folder.resolve("parameters.def");
		Files.write(path, Arrays.asList(lines), StandardCharsets.UTF_8);
		return path.toString();
	}

	@Test
	public void loadsTheValidParameterFile() throws Exception {
		// The first line is a title, "=PARAMETER/UNIT" the header and "#position=7" the overwrite
		// priority; the rest are name:SI:English lines. Only Flow and Elev come out, Flow first;
		// Flow is expected to report kcfs rather than the cfs on its own line, "Bogus" yields no
		// definition, and Spill is filed in misc under Flow.
		String path = file("Test parameters", "=PARAMETER/UNIT", "#position=7", "Flow:cms:cfs",
			"Flow-Spill:cms:kcfs", "Bogus", "Elev:m:ft", "FLOW:m3/s:kcfs");
		Map<ParameterDefinition, List<SubParameterDefinition>> misc =
			new HashMap<ParameterDefinition, List<SubParameterDefinition>>();
		List<ParameterDefinition> definitions = load(path, misc);
		assertEquals(2, definitions.size());
		ParameterDefinition flow = definitions.get(0);
		assertEquals("Flow", flow.getBaseParameter());
		assertEquals("cms", flow.getSiUnits());
		assertEquals("kcfs", flow.getEnglishUnits());
		assertEquals("Elev", definitions.get(1).getBaseParameter());
		assertEquals("Spill", misc.get(flow).get(0).getSubParameter());
		// getOverwritePriority reads the file again, so the property must point at it while the
		// loader is constructed.
		System.setProperty(FILE_PROPERTY, path);
		try {
			assertEquals(7, new ResourceFileParameterLoader().getOverwritePriority());
		}
		finally {
			System.clearProperty(FILE_PROPERTY);
		}
	}

	@Test
	public void noFileOrABadHeaderGivesNoDefinitions() throws Exception {
		Map<ParameterDefinition, List<SubParameterDefinition>> misc =
			new HashMap<ParameterDefinition, List<SubParameterDefinition>>();
		// A missing file gives an empty list rather than an exception.
		assertTrue(load(new File(folder.toFile(), "missing.def").getPath(), misc).isEmpty());
		// "=PARAMETERS" is not the accepted header: validate() returns false and loading yields no
		// definitions.
		String path = file("Test parameters", "=PARAMETERS", "Flow:cms:cfs");
		System.setProperty(FILE_PROPERTY, path);
		try {
			assertFalse(new ResourceFileParameterLoader().validate());
		}
		finally {
			System.clearProperty(FILE_PROPERTY);
		}
		assertTrue(load(path, misc).isEmpty());
	}

	@Test
	public void parametersMustBeDefined() throws Exception {
		// The text splits at the hyphen; getters keep the given case while equals ignores it.
		Parameter parameter = new Parameter("flow-Spill");
		assertEquals("flow", parameter.getBaseParameter());
		assertEquals("Spill", parameter.getSubParameter());
		assertEquals(new Parameter("FLOW-spill"), parameter);
		assertNull(new Parameter("Elev").getSubParameter());
		// An undefined base parameter or empty text throws; an unknown parameter id (99) gives
		// null units instead.
		assertThrows(DataSetIllegalArgumentException.class, () -> new Parameter("Bogus-Flow"));
		assertThrows(DataSetIllegalArgumentException.class, () -> new Parameter(""));
		assertNull(Parameter.getUnitsStringForSystem(99, Units.SI_ID));
	}

	@Test
	public void rendersUnitsInBothSystems() {
		// %S is replaced by the units of parameter FLOW_ID in the requested system; 0 is neither
		// system id and throws.
		ParameterString flow = new ParameterString("Flow (%S)", FLOW_ID);
		assertEquals("Flow (cms)", flow.renderString(Units.SI_ID));
		assertEquals("Flow (cfs)", flow.renderString(Units.ENGLISH_ID));
		assertThrows(IllegalArgumentException.class, () -> flow.renderString(0));
	}

	@Test
	public void convertsBetweenUnitSystems() throws Exception {
		// Values start in English units with 3 decimals: 35.31466672 cfs is 1 cms and 100 cfs
		// about 2.832 cms, printed comma-joined.
		ParamDoubleArray flows = new ParamDoubleArray(new double[] {35.31466672, 100}, FLOW_ID, Units.ENGLISH_ID, 3);
		flows.convertToUnitSystem(Units.SI_ID);
		assertEquals("1.000,2.832", flows.toString());
		assertEquals(Units.SI_ID, flows.getUnitSystem());
		// Converting to the system already held leaves the values as they were.
		flows.convertToUnitSystem(Units.SI_ID);
		assertEquals("1.000,2.832", flows.toString());
		assertThrows(IllegalArgumentException.class, () -> flows.convertToUnitSystem(0));
		double[] temperatures = {212, 32};
		// Converts in place and applies the offset as well as the scale: 212 F gives 100 C and 32
		// F gives 0 C; a length to a flow, or an unknown unit, throws.
		Units.convertUnits(temperatures, "F", "C");
		assertArrayEquals(new double[] {100, 0}, temperatures, 1e-9);
		assertThrows(DataSetIllegalArgumentException.class, () -> Units.convertUnits(temperatures, "ft", "cfs"));
		assertThrows(DataSetIllegalArgumentException.class, () -> Units.convertUnits(temperatures, "ft", "furlong"));
	}
}
