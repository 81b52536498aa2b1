package hec.io;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Units;
import hec.data.VerticalDatumException;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * A location's vertical datum information, kept as XML text such as
 * <pre>
 * &lt;vertical-datum-info unit="ft"&gt;
 *   &lt;native-datum&gt;NGVD-29&lt;/native-datum&gt;
 *   &lt;offset estimate="true"&gt;&lt;to-datum&gt;NAVD-88&lt;/to-datum&gt;&lt;value&gt;0.3&lt;/value&gt;&lt;/offset&gt;
 * &lt;/vertical-datum-info&gt;
 * </pre>
 * An offset's value is what is added to a native elevation to give one in its datum. A
 * {@code <current-datum>} child of the root names the current datum; without it the native one is
 * current.
 */
public class VerticalDatumContainer implements Serializable {

	public static final String NGVD29 = "NGVD-29";
	public static final String NAVD88 = "NAVD-88";

	private String verticalDatumInfo;
	private Element root;
	private String unit;
	private String nativeDatum;
	private String currentDatum;
	private Map<String, Double> offsets;
	private Set<String> estimated;

	public VerticalDatumContainer(String verticalDatumInfo) throws VerticalDatumException {
		setVerticalDatumInfo(verticalDatumInfo);
	}

	/**
	 * Reads the information; the current datum becomes the one its current-datum child names, or
	 * the native one when it has none.
	 *
	 * @throws VerticalDatumException for a current datum that toVerticalDatum would refuse
	 */
	public void setVerticalDatumInfo(String verticalDatumInfo) throws VerticalDatumException {
		// Built in locals and assigned to the fields only at the end, so input that fails leaves
		// this object as it was.
		Map<String, Double> newOffsets = new HashMap<String, Double>();
		Set<String> newEstimated = new HashSet<String>();
		Element root;
		try {
			root = new SAXBuilder().build(new StringReader(verticalDatumInfo)).getRootElement();
			// A cast is needed because this JDOM getChildren returns a raw List.
			for(Element offset : (List<Element>)root.getChildren("offset")) {
				String datum = datumName(offset.getChildTextTrim("to-datum"));
				// A later offset to the same datum replaces the earlier one. A missing to-datum or
				// value throws inside this try and is reported as invalid information.
				newOffsets.put(datum, Double.valueOf(offset.getChildTextTrim("value")));
				if("true".equalsIgnoreCase(offset.getAttributeValue("estimate"))) {
					newEstimated.add(datum);
				}
			}
		}
		catch(JDOMException | IOException | RuntimeException e) {
			throw new VerticalDatumException("Vertical datum information is not valid: " + e.getMessage());
		}
		if(!root.getName().equals("vertical-datum-info") || root.getChildTextTrim("native-datum") == null) {
			throw new VerticalDatumException("Vertical datum information has no native datum");
		}
		String newNative = datumName(root.getChildTextTrim("native-datum"));
		String current = root.getChildTextTrim("current-datum");
		String newCurrent = newNative;
		if(current != null) {
			// Throws for an unknown datum or one with no offset, before any field has changed.
			newCurrent = datumOf(current, newNative, newOffsets);
			// The stored text drops current-datum, so that getVerticalDatumInfo can add the datum
			// current at the time it is called.
			root.removeChildren("current-datum");
			verticalDatumInfo = new XMLOutputter().outputString(root);
		}
		this.verticalDatumInfo = verticalDatumInfo;
		this.root = (Element)root.detach();
		// With no unit attribute this is null, and the offset methods that take units then throw
		// VerticalDatumException.
		unit = root.getAttributeValue("unit");
		nativeDatum = newNative;
		currentDatum = newCurrent;
		offsets = newOffsets;
		estimated = newEstimated;
	}

	/**
	 * @return the information as read, with no current-datum child while the native datum is
	 * current, else with one naming the current datum
	 */
	public String getVerticalDatumInfo() {
		// While the native datum is current, the text is returned as stored; otherwise it is
		// rebuilt on each call.
		if(currentDatum.equals(nativeDatum)) {
			return verticalDatumInfo;
		}
		Element info = (Element)root.clone();
		info.addContent(new Element("current-datum").setText(currentDatum));
		return new XMLOutputter().outputString(info);
	}

	public String getNativeVerticalDatum() {
		return nativeDatum;
	}

	public String getCurrentVerticalDatum() {
		return currentDatum;
	}

	public boolean isCurrentVerticalDatumEstimated() {
		// True only if the current datum's offset is marked estimate="true"; the native datum
		// counts only when an offset to it is marked.
		return estimated.contains(currentDatum);
	}

	/**
	 * @return the offset to the current datum, in the information's unit
	 */
	public double getCurrentOffset() throws VerticalDatumException {
		// 0 while the native datum is current.
		return offsetTo(currentDatum);
	}

	public double getCurrentOffset(String units) throws VerticalDatumException {
		// With unit "ft" and offset 0.3, asking for "m" gives 0.3 * 0.3048 = 0.09144.
		return convert(offsetTo(currentDatum), units);
	}

	public double getNGVD29Offset(String units) throws VerticalDatumException {
		return convert(offsetTo(NGVD29), units);
	}

	public double getNAVD88Offset(String units) throws VerticalDatumException {
		return convert(offsetTo(NAVD88), units);
	}

	public boolean isNGVD29OffsetEstimated() throws VerticalDatumException {
		// Called for its exception: throws when there is no offset to NGVD-29, rather than
		// returning false.
		offsetTo(NGVD29);
		return estimated.contains(NGVD29);
	}

	public boolean isNAVD88OffsetEstimated() throws VerticalDatumException {
		offsetTo(NAVD88);
		return estimated.contains(NAVD88);
	}

	public boolean toNativeVerticalDatum() throws VerticalDatumException {
		return toVerticalDatum(nativeDatum);
	}

	public boolean toNGVD29() throws VerticalDatumException {
		return toVerticalDatum(NGVD29);
	}

	public boolean toNAVD88() throws VerticalDatumException {
		return toVerticalDatum(NAVD88);
	}

	/**
	 * Makes the named datum current: NGVD29 or NGVD-29, NAVD88 or NAVD-88, NATIVE or the native
	 * datum's name, case ignored.
	 *
	 * @return whether the current datum changed
	 * @throws VerticalDatumException for another name, or a datum the information has no offset to
	 */
	public boolean toVerticalDatum(String datum) throws VerticalDatumException {
		// datumOf throws before currentDatum is touched, so a refused datum leaves the current one
		// as it was.
		String target = datumOf(datum, nativeDatum, offsets);
		boolean changed = !target.equals(currentDatum);
		currentDatum = target;
		return changed;
	}

	@Override
	public VerticalDatumContainer clone() {
		// Rebuilt from the stored text, which has no current-datum child, so the copy starts at
		// the native datum and then takes this one's current datum.
		VerticalDatumContainer copy = new VerticalDatumContainer(verticalDatumInfo);
		copy.currentDatum = currentDatum;
		return copy;
	}

	/**
	 * NGVD29 and NAVD88 in any case, with or without the hyphen, are given their hyphenated names.
	 */
	private static String datumName(String datum) {
		// " navd-88", "NAVD88" and "Navd88" all become NAVD-88. Other names keep their trimmed
		// spelling and case.
		String name = datum.trim().toUpperCase().replace("-", "");
		return name.equals("NGVD29") ? NGVD29 : name.equals("NAVD88") ? NAVD88 : datum.trim();
	}

	/**
	 * The datum that a name stands for, given the native datum and the offsets.
	 *
	 * @throws VerticalDatumException for an unknown name, or a datum there is no offset to
	 */
	private static String datumOf(String datum, String nativeDatum, Map<String, Double> offsets)
		throws VerticalDatumException {
		String target = datumName(datum);
		// NATIVE is tested on the raw name; the native datum is matched case-blind, so "ngvd29"
		// gives NGVD-29 when that is native.
		if(datum.equalsIgnoreCase("NATIVE") || target.equalsIgnoreCase(nativeDatum)) {
			return nativeDatum;
		}
		// Besides the native datum, only these two can become current.
		if(!target.equals(NGVD29) && !target.equals(NAVD88)) {
			throw new VerticalDatumException("Unknown vertical datum: " + datum);
		}
		if(!offsets.containsKey(target)) {
			throw new VerticalDatumException("No offset from " + nativeDatum + " to " + target);
		}
		return target;
	}

	private double offsetTo(String datum) throws VerticalDatumException {
		// The native datum needs no entry in offsets; its offset is 0.
		if(datum.equals(nativeDatum)) {
			return 0;
		}
		Double offset = offsets.get(datum);
		if(offset == null) {
			throw new VerticalDatumException("No offset from " + nativeDatum + " to " + datum);
		}
		return offset;
	}

	private double convert(double offset, String units) throws VerticalDatumException {
		double[] values = {offset};
		try {
			// Converts from the information's unit attribute. A null, unknown or different-kind
			// unit becomes a VerticalDatumException.
			Units.convertUnits(values, unit, units);
		}
		catch(DataSetIllegalArgumentException e) {
			throw new VerticalDatumException(e.getMessage());
		}
		return values[0];
	}
}
