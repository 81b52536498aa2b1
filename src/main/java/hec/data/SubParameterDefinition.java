/*
 * Holds one sub parameter's base and sub names with its SI and English units, in public fields the
 * setters also change; updateDefinition refreshes the sub name and units from a
 * ParameterDefinition.
 */
package hec.data;

public class SubParameterDefinition  {

	public String baseParameter;
	public String subParameter;
	public String siUnits;
	public String englishUnits;

	public SubParameterDefinition(String base, String subParam, String si, String english) {
		baseParameter = base;
		subParameter = subParam;
		siUnits = si;
		englishUnits = english;
	}

	public String getBaseParameter() {
		return baseParameter;
	}
	
	public String getEnglishUnits() {		
		return englishUnits;
	}
	
	public String getSiUnits() {
		return siUnits;
	}
	
	public String getSubParameter() {
		return subParameter;
	}
	
	public void setSubParameter(String subParameter) {		
		this.subParameter = subParameter;
	}
	
	public void setSiUnits(String siUnits) {
		this.siUnits = siUnits;
	}
	
	public void setEnglishUnits(String englishUnits) {
		this.englishUnits = englishUnits;
	}

	/**
	 * The local baseParameter shadows the field, so the base name stays as it was; the sub name
	 * and SI units are always replaced, and English units of "undef" leave the current ones in
	 * place.
	 */
	public void updateDefinition(ParameterDefinition definition){	
			
		String loaderName;
		String baseParameter;
		String subParameter;
		String siUnits;
		String englishUnits;

		loaderName = definition.getLoaderName();
		baseParameter = definition.getBaseParameter();
		subParameter = definition.getSubParameter();
		siUnits = definition.getSiUnits();
		englishUnits = definition.getEnglishUnits();			
		
		this.subParameter = subParameter;
		this.siUnits = siUnits;
		if(!englishUnits.equals("undef")) {
			this.englishUnits = englishUnits;
		}			
		
	}

}
