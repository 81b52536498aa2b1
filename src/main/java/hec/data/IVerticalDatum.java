package hec.data;

/**
 * Something that carries a location's vertical datum information.
 */
public interface IVerticalDatum {

	/**
	 * @return the vertical datum information, as XML text
	 */
	String getVerticalDatumInfo();
}
