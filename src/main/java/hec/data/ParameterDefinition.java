/*
 * Holds one parameter's definition as a loader supplied it: the loader's name, a base parameter
 * with its index, an optional sub-parameter, and SI and English unit names. Units can be replaced
 * later through the setters or by merging another definition with updateDefinition.
 */
package hec.data;

public class ParameterDefinition {

	private String baseParameter;
	private String subParameter;
	private String siUnits;
	private String englishUnits;
	private String loaderName;
	private Integer baseParameterIndex;
	/**
	 * The constructor does not set this; it stays null until setUnassignedIndex is called.
	 */
	private Integer unassignedIndex;
						
	public ParameterDefinition( String loaderName, Integer baseParameterIndex,
							String baseParameter, String subParameter, 
							String siUnits, String englishUnits){
		this.loaderName = loaderName;
		this.baseParameterIndex = baseParameterIndex;
		this.baseParameter=baseParameter;
		this.subParameter=subParameter;
		this.siUnits=siUnits;
		this.englishUnits=englishUnits;
	}
		
	public void setUnassignedIndex( Integer unassignedIndex ){
		this.unassignedIndex = unassignedIndex;
	}
	
	public Integer getUnassignedIndex(){
		return unassignedIndex;
	}
	
	public String getLoaderName(){
		return loaderName;
	}
	
	public Integer getBaseParameterIndex(){
		return baseParameterIndex;
	}
	public String getBaseParameter() {
		return baseParameter;
	}

	public String getSubParameter() {
		return subParameter;
	}

	/**
	 * A null sub-parameter and an empty one both count as absent.
	 */
	public boolean hasSubParameter(){
		return subParameter!=null && !subParameter.isEmpty();
	}

	public String getSiUnits() {
		return siUnits;
	}

	public String getEnglishUnits() {
		return englishUnits;
	}
	public void setSiUnits(String siUnits) {
		this.siUnits = siUnits;
	}

	public void setEnglishUnits(String englishUnits) {
		this.englishUnits = englishUnits;
	}

	/*
	 * updates a definition with alternate units.
	 * SI Units are kept; English units are taken from the other definition
	 *      unless they are "undef"
	 */
	public void updateDefinition( ParameterDefinition other ){
		// Assigns the field to itself, so the SI units stay as they are and other's SI units are
		// not read.
		this.siUnits =siUnits;
		// other and its English units must be non-null, or a NullPointerException is thrown. A
		// value such as "ft" replaces the current English units; the literal "undef" leaves them
		// unchanged.
		if( !other.getEnglishUnits().equals("undef") ){
			this.englishUnits =other.getEnglishUnits();
		}
	}
}
