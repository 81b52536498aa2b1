package hec.data;

import java.io.Serializable;
import java.util.Map;

/**
 * Extends the editor listener with deletion of time series values keyed by T.
 */
public interface TimeSeriesDataEditorListener<T extends Serializable> extends DataEditorListener<T> {	
	/**
	 * Called when values are deleted from the time series data.
	 * 
	 * @param group - the values to be removed
	 * @return - the number of values deleted.
	 */
	public int deleteValues(Map<T, DateRange> group);
}
