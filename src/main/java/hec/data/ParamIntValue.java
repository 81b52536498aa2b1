package hec.data;

import rma.util.RMAIO;

/**
 * class to store parameter and related info
 *  
 */
public class ParamIntValue
{
	private int value;
	private int parameterId;
	private int unitSystem;

	/**
	 * Constructor for ParamIntValue.
	 */
	public ParamIntValue()
	{
		super();
		// Integer.MIN_VALUE marks each field as not yet set.
		this.value = Integer.MIN_VALUE;
		this.parameterId = Integer.MIN_VALUE;
		this.unitSystem = Integer.MIN_VALUE;
	}

	/**
	 * Constructor for ParamIntValue.
	 */
	public ParamIntValue(int value, int parameterId)
	{
		this.value = value;
		this.parameterId = parameterId;
		this.unitSystem = Integer.MIN_VALUE;
	}

	/**
	 * @param newId
	 */
	public void setParameterId(int newId)
	{
		this.parameterId = newId;
	}

	/**
	 * @param value
	 */
	public void setValue(int value)
	{
		this.value = value;
	}

	/**
	 * @param value
	 */
	public void setValue(String value)
	{
		setValue(RMAIO.parseInt(value));
	}

	public int getValue()
	{
		return this.value;
	}

	public int getParameterId()
	{
		return this.parameterId;
	}

	/**
	 * @param id
	 */
	public void setUnitSystem(int id)
	{
		this.unitSystem = id;
	}

	public int getUnitSystem()
	{
		return this.unitSystem;
	}

}
