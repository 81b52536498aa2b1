package hec.data;

/**
 * A location id, a base location with an optional sub location such as "KEYS-Tailwater".
 */
public class LocationID extends AbstractDataSet {

	private String location;

	public LocationID(String location) {
		this.location = location;
	}

	public LocationID(LocationID location) {
		this.location = location.location;
	}

	public String getBaseLocation() {
		return parseBasePart(location);
	}

	/**
	 * @return the sub location, or null when there is none
	 */
	public String getSubLocation() {
		return parseSubPart(location);
	}

	public String getLocation() {
		return location;
	}

	@Override
	public String toString() {
		return location;
	}

	@Override
	public int hashCode() {
		// Upper-cased so the hash agrees with the case-blind equals: "keys" and "KEYS" hash alike.
		return location.toUpperCase().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Exact class match, so an instance of a subclass never equals a LocationID.
		if(obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return location.equalsIgnoreCase(((LocationID)obj).location);
	}
}
