/*
 * Keeps elevation transaction data tied to a VerticalDatumContainer that records the native and
 * current datums and their offsets. Each datum conversion reads offsets from the container,
 * switches the container's datum, then shifts every non-missing value by the offset difference, so
 * values and container stay in step. The combine overrides read the current datum, let DataSetTx
 * do the combining, then convert back to that datum. Accessors go through requireContainer, so a
 * container must be set and the base parameter must be an elevation before any datum call
 * succeeds.
 */
package hec.data.tx;

import hec.data.DataSetException;
import hec.data.DataSetIllegalArgumentException;
import hec.data.IVerticalDatum;
import hec.data.VerticalDatumException;
import hec.io.TimeSeriesContainer;
import hec.io.TimeSeriesContainerVertDatum;
import hec.io.VerticalDatumContainer;

import java.util.TimeZone;

/** Elevation transaction data set that tracks its vertical datum.
 * Combine operations report datum errors as DataSetVerticalDatumExceptions instead of VerticalDatumExceptions.
 */
public class DataSetTxVertDatum extends DataSetTx implements IVerticalDatum
{
	private static final long serialVersionUID = 3369358495614652924L;
	/**
	 * Holds the datum state; null means none is tracked, and every guarded accessor then throws.
	 * Assigning it directly skips the clone and the elevation check done by
	 * setVerticalDatumContainer.
	 */
	public VerticalDatumContainer vdc = null;

	/**
	 *  Uses the dates and values of dt along with a copy of vdc.
	 */
	public DataSetTxVertDatum(DataSetTx dt, VerticalDatumContainer vdc) throws VerticalDatumException
	{
		super(dt);
		// Runs after super(dt) because the elevation check reads the description taken from dt.
		setVerticalDatumContainer(vdc);
	}

	public DataSetTxVertDatum(String name, TimeSeriesContainer tsc) throws DataSetException, VerticalDatumException
	{
		super(name, tsc);
		// A series without datum info leaves vdc null, so the object acts as a plain DataSetTx
		// until a container is set.
		if(tsc instanceof IVerticalDatum)
		{
			// The parameter is checked first so a non-elevation series carrying datum info fails
			// before a container is built.
			requireElevationParameter();
			vdc = new VerticalDatumContainer(((IVerticalDatum)tsc).getVerticalDatumInfo());
		}
	}
	public DataSetTxVertDatum(TimeSeriesContainer tsc) throws DataSetException, VerticalDatumException
	{
		super(tsc);
		if(tsc instanceof IVerticalDatum)
		{
			requireElevationParameter();
			vdc = new VerticalDatumContainer(((IVerticalDatum)tsc).getVerticalDatumInfo());
		}
	}


	public TimeSeriesContainer getTimeSeriesContainer()
	{
		TimeSeriesContainer tsc = super.getTimeSeriesContainer();
		try
		{
			// A VerticalDatumException from the wrapper is printed and turned into null, so
			// callers must check the result.
			return (new TimeSeriesContainerVertDatum(tsc, vdc));
		}
		catch (VerticalDatumException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	protected void combineLocalRegularValues(DataSetTx dst, int trafPos, boolean trafResolution, long startDate, int length, int intvl, TimeZone tz) throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException
	{
		// The datum read here is restored after the superclass combine, so callers see the same
		// current datum. Failures on either side are rethrown as DataSetVerticalDatumException.
		// With vdc null the read throws before any combining starts.
		String saveDatum = null;
		// Save the current datum
		try
		{
			saveDatum = getCurrentVerticalDatum();
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
		// Combine using version of DataSetTx
		super.combineLocalRegularValues(dst, trafPos, trafResolution, startDate, length, intvl, tz);
		// Restore the current datum
		try
		{
			toVerticalDatum(saveDatum);
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
	}

	protected void combineIrregularUtcValues(DataSetTx dst, int trafPos, boolean trafResolution, long startDate, int length) throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException
	{
		// Same save, combine and restore sequence as combineLocalRegularValues, applied to
		// irregular UTC data.
		String saveDatum = null;
		// Save the current datum
		try
		{
			saveDatum = getCurrentVerticalDatum();
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
		// Combine using version of DataSetTx
		super.combineIrregularUtcValues(dst, trafPos, trafResolution, startDate, length);
		// Restore the current datum
		try
		{
			toVerticalDatum(saveDatum);
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
	}

	protected void combineRegularUtcValues(DataSetTx dst, int trafPos, boolean trafResolution, long startDate, int length, int intvl) throws DataSetTxException, DataSetVerticalDatumException, DataSetIllegalArgumentException
	{
		// Same save, combine and restore sequence as combineLocalRegularValues, applied to regular
		// UTC data.
		String saveDatum = null;
		// Save the current datum
		try
		{
			saveDatum = getCurrentVerticalDatum();
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
		// Combine using version of DataSetTx
		super.combineRegularUtcValues(dst, trafPos, trafResolution, startDate, length, intvl);
		// Restore the current datum
		try
		{
			toVerticalDatum(saveDatum);
		}
		catch (VerticalDatumException vde)
		{
			throw new DataSetVerticalDatumException(vde);
		}
	}

	public String getNativeVerticalDatum() throws VerticalDatumException
	{
		requireContainer();
		return vdc.getNativeVerticalDatum();
	}
	public String getCurrentVerticalDatum() throws VerticalDatumException
	{
		requireContainer();
		return vdc.getCurrentVerticalDatum();
	}
	public boolean isCurrentVerticalDatumEstimated() throws VerticalDatumException
	{
		requireContainer();
		return vdc.isCurrentVerticalDatumEstimated();
	}


	public boolean toNativeVerticalDatum() throws VerticalDatumException
	{
		// The current offset must be read before the container switches, since afterwards it
		// reports the native datum. Each non-missing value then has it subtracted: an offset of
		// 0.5 turns 100.0 into 99.5. If the container reports no change, values are left
		// untouched.
		requireContainer();
		// Get the current offset
		double currentOffset = vdc.getCurrentOffset(getUnits().toString());
		// Change datums
		boolean changed = vdc.toNativeVerticalDatum();
		// Now change the data elevations
		if(!changed)
			return changed;

		try
		{
			for (int i = 0; i < values.length; i++)
				if (values[i] != MISSING)
					values[i] -= currentOffset;
		}
		catch (VerticalDatumException e)
		{
			throw e;
		}
		// Reached only after a real conversion, and it clears the modified flag.
		modified = false;
		return changed;
	}

	public boolean toNGVD29() throws VerticalDatumException
	{
		requireContainer();
		// Get the conversion offset from NGVD29 to current datum
		String units = getUnits().toString();
		// Computed before the switch, while the current offset still describes the old datum. An
		// NGVD29 offset of 1.5 and a current offset of 0.5 give 1.0, so 100.0 becomes 101.0.
		double offset = vdc.getNGVD29Offset(units) - vdc.getCurrentOffset(units);
		// Change datums
		boolean changed = vdc.toNGVD29();
		// Now change the data elevations
		if(!changed)
			return changed;

		try
		{
			for (int i = 0; i < values.length; i++)
				if (values[i] != MISSING)
					values[i] += offset;
		}
		catch (VerticalDatumException e)
		{
			throw e;
		}
		modified = false;
		return changed;
	}


	public boolean toNAVD88() throws VerticalDatumException
	{
		requireContainer();
		// Get the conversion offset from NAVD88 to current datum
		String units = getUnits().toString();
		// Same steps as toNGVD29, using the NAVD88 offset. An NAVD88 offset of 0.2 and a current
		// offset of 0.5 give -0.3.
		double offset = vdc.getNAVD88Offset(units) - vdc.getCurrentOffset(units);
		// Change datums
		boolean changed = vdc.toNAVD88();
		// Now change the data elevations
		if(!changed)
			return changed;

		try
		{
			for (int i = 0; i < values.length; i++)
				if (values[i] != MISSING)
					values[i] += offset;
		}
		catch (VerticalDatumException e)
		{
			throw e;
		}
		modified = false;
		return changed;
	}

	public boolean toVerticalDatum(String vdto) throws VerticalDatumException
	{
		try
		{
			// A null target is rejected before the container or the values are touched.
			if(vdto == null) throw new VerticalDatumException("Null datum specified");
		}
		catch (VerticalDatumException e)
		{
			throw e;
		}

		// Get the offset of the current datum
		double offcur = vdc.getCurrentOffset();
		// Change datums
		boolean converted = vdc.toVerticalDatum(vdto);
		// Now change the data elevations
		try
		{
			// Values move by the new offset minus the old one, both read without a units argument.
			// Old 0.5 and new 1.5 add 1.0 to each non-missing value. The modified flag is left as
			// it was.
			if (converted)
			{
				// Get the offset of the new datum
				double offnew = vdc.getCurrentOffset();
				for (int i = 0; i < values.length; i++)
					if (values[i] != MISSING)
						values[i] += offnew - offcur;
			}
		}
		catch (VerticalDatumException e)
		{
			throw e;
		}

		return converted;
	}



	public double getCurrentOffset() throws VerticalDatumException
	{
		// The no-argument offset getters pass the data set's own units, so results are in the same
		// units as the stored values.
		return getCurrentOffset(getUnits().toString());
	}
	public double getCurrentOffset(String units) throws VerticalDatumException
	{
		requireContainer();
		return vdc.getCurrentOffset(units);
	}
	public double getNGVD29Offset() throws VerticalDatumException
	{
		return getNGVD29Offset(getUnits().toString());
	}
	public double getNGVD29Offset(String units) throws VerticalDatumException
	{
		requireContainer();
		return vdc.getNGVD29Offset(units);
	}
	public double getNAVD88Offset() throws VerticalDatumException
	{
		return getNAVD88Offset(getUnits().toString());
	}
	public double getNAVD88Offset(String units) throws VerticalDatumException
	{
		requireContainer();
		return vdc.getNAVD88Offset(units);
	}


	public boolean isNGVD29OffsetEstimated() throws VerticalDatumException
	{
		requireContainer();
		return vdc.isNGVD29OffsetEstimated();
	}
	public boolean isNAVD88OffsetEstimated() throws VerticalDatumException
	{
		requireContainer();
		return vdc.isNAVD88OffsetEstimated();
	}


	public String getVerticalDatumInfo() throws VerticalDatumException
	{
		requireContainer();
		return vdc.getVerticalDatumInfo();
	}

	public void setVerticalDatumInfo(String datuminfo) throws VerticalDatumException
	{
		requireContainer();
		// Replaces the container's datum description as given; the stored values are not shifted
		// to match.
		vdc.setVerticalDatumInfo(datuminfo);
	}

	/**
	 *  Sets the vertical datum container to a clone of the one given,
	 *  or clears it when null is given.
	 *  @param vdc VerticalDatumContainer
	 */

	public void setVerticalDatumContainer(VerticalDatumContainer vdc) throws VerticalDatumException
	{
		// Null clears the datum without a parameter check. Otherwise the elevation check runs, and
		// a clone is stored instead of the caller's instance.
		if(vdc == null) 
		{
			this.vdc = null;
			return;
		}
		requireElevationParameter();
		this.vdc = vdc.clone();
	}
	
	//++++++++++++++++++++++++ PRIVATE METHODS ++++++++++++++++++++++++++
	
	private void requireElevationParameter() throws VerticalDatumException
	{
		// An exact, case-sensitive match on the base parameter "Elev"; anything else throws.
		if(!getDescriptionTx().getParameter().getBaseParameter().equals("Elev")) throw new VerticalDatumException("Parameter must be an elevation");
	}

	private void requireContainer() throws VerticalDatumException
	{
		// Runs on every guarded call, so both conditions are checked each time, not only once at
		// construction.
		if(vdc == null) throw new VerticalDatumException("VerticalDatumContainer has not been initialized");
		requireElevationParameter();
	}

}
