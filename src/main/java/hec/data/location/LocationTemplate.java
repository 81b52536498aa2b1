package hec.data.location;

/**
 * Refers to a location by its office and id.
 */
public class LocationTemplate {

	private final String officeId;
	private final String locationId;

	/**
	 * Both values are stored as given; neither is checked for null.
	 */
	public LocationTemplate(String officeId, String locationId) {
		this.officeId = officeId;
		this.locationId = locationId;
	}
}
