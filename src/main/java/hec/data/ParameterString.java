/*
 * Holds a text template and a parameter id, and replaces the template's placeholder with that
 * parameter's units string for a chosen unit system.
 */
package hec.data;

public class ParameterString
{
	public static final String PARAM_TEMPLATE = "%S";
	private int parameterId = -1;
	private String template = null;
	
	public ParameterString( String template, int parameterId)
	{
		this.template = template;
		this.parameterId = parameterId;
	}
	
	public int getParameterId()
	{
		return this.parameterId;
	}

	/*
	 * replaces the first occurrence of PARAM_TEMPLATE with the units string
	 * of the parameter in the given unit system
	 */
	public String renderString( int unitSystemId )
	{
		try
		{
			// An invalid unit system throws an error before the template is looked at.
			if(!Units.isValidUnitsSystem(unitSystemId))
			{
				throw new IllegalArgumentException("ERROR <ParameterString.renderString()> : Invalid Unit System!");
			}
		}
		catch(IllegalArgumentException e)
		{
			throw e;
		}
		
		int index = -1;
		try
		{
			if(template.indexOf(PARAM_TEMPLATE) == -1)
			{
				return template;
			}
		}
		catch(IllegalArgumentException e)
		{
			throw e;
		}

		StringBuffer buff = new StringBuffer(template);
		index = template.indexOf(PARAM_TEMPLATE);
		String unitsString = Parameter.getUnitsStringForSystem(parameterId, unitSystemId);
		// Only the first "%S" is replaced, matched as literal text. For example, "Flow (%S)" with
		// units cfs becomes "Flow (cfs)", and a template without "%S" is returned unchanged.
		buff.replace(index, index + PARAM_TEMPLATE.length(), "");
		buff.insert(index, unitsString);
		return buff.toString();
	}	
}
