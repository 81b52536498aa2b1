/*
 * Identifies an office by an id plus an optional display name, and moves both to and from a JDOM
 * element: the id as the "id" attribute, the name as the text of a "name" child. Equality and
 * hashing use only the id and ignore its case, so identifiers whose ids differ only in case are
 * equal even when their names differ.
 */
package hec.data;

import hec.util.XMLUtilities;

import org.jdom.Element;

public class OfficeIdentifier {

	private String officeId;
	private String officeName;

	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String OFFICE_ID = "office_id";
	public static final String DB_OFFICE_ID = "db_office_id";
	
	public OfficeIdentifier(OfficeIdentifier other) {
		this.officeId = other.officeId;
		this.officeName = other.officeName;
	}
	
	public OfficeIdentifier(String officeId)
	{
		this.officeId = officeId;
	}
	
	public OfficeIdentifier(String officeId, String officeName)
	{
		this.officeId = officeId;
		this.officeName = officeName;
	}

	/**
	 * Returns null when the element is null or has no id attribute; a missing name child leaves
	 * the name null.
	 */
	public static OfficeIdentifier parse(Element e)
	{
		OfficeIdentifier oi = null;
		
		if(e == null) {
			return null;
		}
		
		String id = e.getAttributeValue(ID);

		if(id == null) {
			return null;
		}
		oi = new OfficeIdentifier(id);
		Element nameElement = e.getChild(NAME);
		if(nameElement != null)
		{
			oi.setOfficeName(nameElement.getText());
		}
		
		return oi;
	}

	public String getOfficeId() {
		return officeId;
	}
	
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}	
	
	public String getOfficeName() {
		return officeName;
	}
	
	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}	
	
	/**
	 * Writes into an existing element. A null id leaves any id attribute already present
	 * untouched.
	 */
	public void buildElement(Element e) {
		
		if(e == null) {
			return;
		} 

		String id = getOfficeId();
		if(id != null)
		{
			e.setAttribute(ID, id);
		}
		
		// A null or empty name removes any existing name child, so the element keeps no stale
		// value.
		if(officeName != null && !officeName.isEmpty()) {
			Element nameElement = XMLUtilities.getOrCreateChild(e, NAME);
			nameElement.setText(officeName);
		}
		else {
			e.removeChild(NAME);
		}	
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Upper-casing matches the case-insensitive equals, so "abc" and "ABC" hash alike.
		result = prime * result + ((officeId == null) ? 0 : officeId.toUpperCase().hashCode());
		return result;
	}

	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance never equals an OfficeIdentifier.
		if (getClass() != obj.getClass())
			return false;
		OfficeIdentifier other = (OfficeIdentifier) obj;
		if (officeId == null) {
			if (other.officeId != null)
				return false;
		} else if (!officeId.equalsIgnoreCase(other.officeId))
			return false;
		return true;
	}

	/**
	 * Returns only the id, which may be null.
	 */
	public String toString(){
		return officeId;
	}
	
	
	
}
