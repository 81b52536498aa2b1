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
		int bc = startDate.compareTo(date);
		int ac = endDate.compareTo(date);
		// Despite the names, beforeStart means the date is at or after the start and afterEnd that
		// it is at or before the end.
		boolean beforeStart=false;
		boolean afterEnd=false;
		if (bc < 0) {
			// date is after this range's start date
			beforeStart = true;
		} else if(bc==0 && (startInclusive || forceContained) ){
			beforeStart=true;
		}
		// check if before end date
		if (ac > 0) {
			afterEnd=true;
		} else if( ac==0 && (endInclusive || forceContained) ){
			afterEnd=true;
		}
		return (beforeStart && afterEnd);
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
		
		int bc = startDate.compareTo(start2);
		int ac = endDate.compareTo(end2);
		boolean beforeStart=false;
		boolean afterEnd=false;
		if (bc < 0) {
			// other range starts after this range's start date
			beforeStart = true;
		} else if(bc==0 && (startInclusive || !startInclusive2) ){
			beforeStart=true;
		}
		// check if other range ends before this range's end date
		if (ac > 0) {
			afterEnd=true;
		} else if( ac==0 && (endInclusive || !endInclusive2) ){
			afterEnd=true;
		}
		return (beforeStart && afterEnd);
	}
}
