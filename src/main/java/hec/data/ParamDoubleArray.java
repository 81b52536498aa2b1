/*
 * Holds an array of doubles along with a parameter id, a unit system and a display precision.
 * setValue updates one entry and also resets the precision from that entry or its text. toString
 * formats every value with the precision. convertToUnitSystem uses Units together with the units
 * strings from Parameter, and records the new system only when the conversion succeeds.
 */
package hec.data;

import java.text.DecimalFormat;

import rma.util.RMAIO;

/**
 * class to store parameter and related info
 *  
 */
public class ParamDoubleArray implements Cloneable
{
	/**
	 * Negative precision markers: PRECISION_NOT_SET is stored whenever setPrecision is given any
	 * negative value. EXPONENTIAL_NUMBER makes toString print values in plain Double form.
	 */
	public static final int PRECISION_NOT_SET = -1;
	public static final int EXPONENTIAL_NUMBER = -2;

	private double[] values;
	private int parameterId;
	private int precision;
	private int unitSystem;


	/**
	 * Constructor for ParamDoubleArray.
	 */
	public ParamDoubleArray()
	{
		super();
		// NEGATIVE_INFINITY marks an empty value, and toString shows it as a space.
		this.values = new double[]{Double.NEGATIVE_INFINITY};
		this.parameterId = Integer.MIN_VALUE;
		this.unitSystem = Integer.MIN_VALUE;
		precision = PRECISION_NOT_SET;
	}

	/**
	 * Constructor for ParamDoubleArray.
	 */
	public ParamDoubleArray(double[] values, int parameterId)
	{
		// The caller's array reference is stored, so later changes made through either reference
		// are shared.
		this.values = values;
		this.parameterId = parameterId;
		this.unitSystem = Integer.MIN_VALUE;
		precision = PRECISION_NOT_SET;
	}

	/**
	 * Constructor for ParamDoubleArray.
	 */
	public ParamDoubleArray(double[] values, int parameterId, int unitSystem, int precision)
	{
		// an invalid unit system is accepted as is
		if(!Units.isValidUnitsSystem(unitSystem))
		{
		}

		this.values = values;
		this.parameterId = parameterId;
		this.unitSystem = unitSystem;
		this.precision = precision;
	}

	/*
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies the array reference, so the array is copied here to keep the clone
		// independent.
		ParamDoubleArray clonedObject = (ParamDoubleArray)super.clone();
		if(values != null)
		{
			clonedObject.values= new double[values.length];
			System.arraycopy(values, 0, clonedObject.values, 0, values.length);
		}
		clonedObject.parameterId = this.parameterId;
		clonedObject.unitSystem = this.unitSystem;
		clonedObject.precision = this.precision;
		return clonedObject;
	}

	/**
	 * @param newId
	 */
	public void setParameterId(int newId)
	{
		this.parameterId = newId;
	}

	/**
	 * Sets the value at the given index; indexes past the end are ignored.
	 * @param value
	 * @param index
	 */
	public void setValue(double value, int index)
	{
		// An index past the end is ignored, but a negative index still throws
		// ArrayIndexOutOfBoundsException.
		if(index>values.length-1)
		{
			return;
		}
		values[index] = value;
		// The precision for the whole array now follows this one value only.
		precision = findPrecision(value);
	}

	/**
	 * @param values
	 */
	public void setValues(double[] values)
	{
		this.values = values;
	}

	/**
	 * @param value
	 * @return the number of decimal places, or EXPONENTIAL_NUMBER
	 */
	public int findPrecision(double value)
	{
		// The precision is counted from Double.toString. For example, 2.5 gives "2.5", with the
		// dot at index 1 and length 3, so the result is 1. A value such as 1.0E10 gives
		// EXPONENTIAL_NUMBER. NaN and the infinities have no dot, so they give 0.
		String  str = Double.toString(value);
		int     ndx = str.indexOf(".");

		try
		{
			if ( ndx < 0) return 0;
			else if ( str.indexOf('E') > 0 ) return EXPONENTIAL_NUMBER;
			else if ( str.indexOf('e') > 0 ) return EXPONENTIAL_NUMBER;
			else return str.trim().length() - ndx - 1;
		}
		catch (NumberFormatException e)
		{
			throw e;
		}
	}

	/**
	 * @param sVal
	 * @param index
	 */
	public void setValue(String sVal, int index)
	{
		double val;

		try
		{
			val = Double.valueOf(sVal.trim()).doubleValue();
			setValue(val, index);
		}
		catch (NumberFormatException e)
		{ 
			try 
			{
				// When the plain parse fails, DecimalFormat with the default locale is tried next.
				// This can accept grouped text such as "1,234.5". If both fail, the entry is set
				// to NEGATIVE_INFINITY and the precision is left unchanged.
				val = new DecimalFormat().parse(sVal.trim()).doubleValue();
				setValue(val, index);
			} 
			catch (Exception ex) 
			{
				setValue(Double.NEGATIVE_INFINITY, index);
				return; 
			} 

		}
		// The precision is recounted from the input text, so "2.50" keeps 2 decimals even though
		// setValue(double) found 1 for the value 2.5.
		int ndx = sVal.trim().indexOf(".");

		try
		{
			if ( ndx < 0 )
				this.precision = 0;
			else 
			{
				if ( sVal.indexOf('E') > 0 )
					precision = EXPONENTIAL_NUMBER;
				else if ( sVal.indexOf('e') > 0 )
					precision = EXPONENTIAL_NUMBER;
				else
					this.precision = sVal.trim().length() - ndx - 1;
			}
		}
		catch (NumberFormatException e) {throw e;}
	}

	/**
	 * @param index
	 */
	public double getValue(int index)
	{
		return this.values[index];
	}
	
	public double[] getValues()
	{
		return values;
	}
	/**
	 * 
	 *  returns -1 if the values is null
	 */
	public int length()
	{
		try
		{
			// A null array gives -1, so callers can tell it apart from an empty array, which gives
			// 0.
			return values==null ? -1 : values.length;
		}
		catch (NumberFormatException e)
		{
			throw e;
		}
	}

	public int getParameterId()
	{
		return this.parameterId;
	}

	/**
	 * @param unitSystem
	 */
	public void setUnitSystem(int unitSystem)
	{
		// an invalid unit system is accepted as is
		if(!Units.isValidUnitsSystem(unitSystem))
		{

		}
		this.unitSystem = unitSystem;
	}

	public int getUnitSystem()
	{
		return this.unitSystem;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		try
		{
			if(values==null)
			{
				return "";
			}
		}
		catch (NumberFormatException e)
		{
			throw e;
		}
		int size = values.length;
		StringBuffer strbuf = new StringBuffer();
		for(int i=0; i<size; ++i)
		{
			try
			{
				if(values[i] == Double.NEGATIVE_INFINITY)
				{
					strbuf.append(" ");
				}
				else if(precision == EXPONENTIAL_NUMBER)
				{
					strbuf.append(values[i]);
				}
				else
				{
					// Finite values are formatted with RMAIO.setPrecision2 using the current
					// precision, and entries are separated by commas with no trailing comma.
					strbuf.append(RMAIO.setPrecision2(values[i], precision));
				}
				if(i<size-1)
					strbuf.append(",");
			}
			catch (NumberFormatException e)
			{
				throw e;
			}
		}


		return strbuf.toString();
	}

	/**
	 * @param newPrecision
	 */
	public void setPrecision(int newPrecision)
	{
		try
		{
			// A negative input always becomes PRECISION_NOT_SET, so EXPONENTIAL_NUMBER cannot be
			// stored through this method.
			if(newPrecision<0)
			{
				this.precision = PRECISION_NOT_SET;
			}
			else
			{
				this.precision = newPrecision;
			}
		}
		catch (NumberFormatException e)
		{
			throw e;
		}
	}

	public int getPrecision()
	{
		return precision;
	}

	/**
	 * @param idOfSystemToConvertTo
	 * @return
	 */
	public double[] convertToUnitSystem(int idOfSystemToConvertTo)
	{
		try
		{
			if(!Units.isValidUnitsSystem(idOfSystemToConvertTo))
			{
				throw new IllegalArgumentException(
					"ERROR <ParamDoubleArray.convertToUnitSystem()> : Invalid unit system id "+
					idOfSystemToConvertTo);
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		try
		{
			// If the array is already in the target system, it is returned without any units
			// lookup.
			if(idOfSystemToConvertTo == unitSystem)
			{
				return this.values;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		String destinationUnits = 
			Parameter.getUnitsStringForSystem(
				this.parameterId, idOfSystemToConvertTo);

		String sourceUnits =
			Parameter.getUnitsStringForSystem(this.parameterId, this.unitSystem);

		try
		{
			// unitSystem is changed only after convertUnits returns normally, and the same array
			// reference is returned.
			Units.convertUnits(this.values, sourceUnits, destinationUnits);
			this.unitSystem = idOfSystemToConvertTo;
			return this.values;
		}
		catch (Exception e)
		{
			// On failure the error is printed and the array is returned, while unitSystem keeps
			// its old value.
			System.out.println(
				"ERROR <ParamDoubleArray.convertToUnitSystem()> : "+
				"Exception occured in convertion, returning current value");
			System.out.println(e.getMessage());
			e.printStackTrace();
			return values;
		}
	}

}
