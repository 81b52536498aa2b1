package hec.io;

import hec.data.IVerticalDatum;
import hec.data.VerticalDatumException;

/**
 * A time series container that carries its location's vertical datum information.
 */
public class TimeSeriesContainerVertDatum extends TimeSeriesContainer implements IVerticalDatum {

	private VerticalDatumContainer vdc;

	/**
	 * Copies the container's fields and keeps a copy of the datum container.
	 */
	public TimeSeriesContainerVertDatum(TimeSeriesContainer tsc, VerticalDatumContainer vdc)
		throws VerticalDatumException {
		// Checked before anything is copied, so a null container throws VerticalDatumException.
		if(vdc == null) {
			throw new VerticalDatumException("VerticalDatumContainer is null");
		}
		fullName = tsc.fullName;
		location = tsc.location;
		subLocation = tsc.subLocation;
		parameter = tsc.parameter;
		subParameter = tsc.subParameter;
		version = tsc.version;
		interval = tsc.interval;
		// The arrays are shared, not copied, so changes to tsc.times or tsc.values show here too.
		times = tsc.times;
		values = tsc.values;
		units = tsc.units;
		// A copy, so later changes to the caller's vdc, such as a datum switch, don't show here.
		this.vdc = vdc.clone();
	}

	@Override
	public String getVerticalDatumInfo() {
		return vdc.getVerticalDatumInfo();
	}
}
