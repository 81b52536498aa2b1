package hec.data;

import hec.data.location.LocationTemplate;

/**
 * The description of a time series: its name parts and how it is kept.
 */
public interface ITimeSeriesDescription {

	String getOfficeId();

	LocationTemplate getLocationRef();

	Duration getDuration();

	Interval getInterval();

	Version getVersion();

	ParameterType getParameterType();

	boolean isRegular();

	boolean getActive();

	int getUserPrivilege();

	String getParameterId();

	IntervalOffset getUtcIntervalOffsetObject();

	String getTimeSeriesId();
}
