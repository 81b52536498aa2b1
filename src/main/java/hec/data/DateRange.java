package hec.data;

import java.util.Date;

/**
 * Dates are kept by reference; changing a Date passed in changes the range.
 */
public class DateRange {
	private Date endDate;
	private Date startDate;
	private boolean startInclusive;
	private boolean endInclusive;

	/**
	 * sets the values for this Range
	 * @param start
	 * @param isStartInclusive
	 * @param end
	 * @param isEndInclusive
	 */
	public DateRange(Date start, boolean isStartInclusive, Date end, 
			boolean isEndInclusive)
	{
		this.startInclusive = isStartInclusive;
		this.endInclusive = isEndInclusive;
		this.startDate = start;
		this.endDate = end;
	}
	public boolean isEndInclusive() {
		return endInclusive;
	}

	public void setEndInclusive(boolean endInclusive) {
		this.endInclusive = endInclusive;
	}

	public boolean isStartInclusive() {
		return startInclusive;
	}

	public void setStartInclusive(boolean startInclusive) {
		this.startInclusive = startInclusive;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public boolean isStartDate(Date date){
		return startDate.equals(date);
	}
	
	public boolean isEndDate(Date date){
		return endDate.equals(date);
	}
	
	/**
	 * A null date is never contained, and forceContained treats both ends as inclusive. Example:
	 * with an exclusive end E, E itself is contained only when forceContained is true.
	 */
	public boolean contains(Date date, boolean forceContained){
		if( date == null ){
			return false;
		}
		int startComparison = startDate.compareTo(date);
		int endComparison = endDate.compareTo(date);
		boolean afterStart=false;
		boolean beforeEnd=false;
		if (startComparison < 0) {
			// date is after this range's start date
			afterStart = true;
		} else if(startComparison==0 && (startInclusive || forceContained) ){
			afterStart=true;
		}
		// check if before end date
		if (endComparison > 0) {
			beforeEnd=true;
		} else if( endComparison==0 && (endInclusive || forceContained) ){
			beforeEnd=true;
		}
		return (afterStart && beforeEnd);
	}
	
	/**
	 * True when the other range lies inside this one; an equal endpoint counts when this range
	 * includes it or the other range leaves it out.
	 */
	public boolean contains(DateRange dateRange){
		Date start2 = dateRange.getStartDate();
		Date end2 = dateRange.getEndDate();
		boolean startInclusive2 = dateRange.isStartInclusive();
		boolean endInclusive2 = dateRange.isEndInclusive();
		
		int startComparison = startDate.compareTo(start2);
		int endComparison = endDate.compareTo(end2);
		boolean afterStart=false;
		boolean beforeEnd=false;
		if (startComparison < 0) {
			// other range starts after this range's start date
			afterStart = true;
		} else if(startComparison==0 && (startInclusive || !startInclusive2) ){
			afterStart=true;
		}
		// check if other range ends before this range's end date
		if (endComparison > 0) {
			beforeEnd=true;
		} else if( endComparison==0 && (endInclusive || !endInclusive2) ){
			beforeEnd=true;
		}
		return (afterStart && beforeEnd);
	}
}
