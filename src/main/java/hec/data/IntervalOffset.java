package hec.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Offset into an interval, in seconds, held as unit parts. Sentinels: interval Integer.MIN_VALUE
 * means unset; interval 0 means irregular, whose only valid offset is Integer.MIN_VALUE ("N/A").
 * Offset Integer.MAX_VALUE means undefined.
 */
public class IntervalOffset {

	private int intervalSeconds = Integer.MIN_VALUE;
	private List partsList = new ArrayList();
	

	public IntervalOffset() {
	
	}
	
	/**
	 * Constructs an interval offset based on offset seconds and interval 
	 * seconds.
	 * 
	 * @param offset
	 * @param intervalSeconds
	 * @throws IntervalOffsetException
	 *             if the offset is out of range, negative, or not the
	 *             irregular constant when the interval is zero.
	 */
	public IntervalOffset(int offset, int intervalSeconds) throws IntervalOffsetException
	{
		this.intervalSeconds = intervalSeconds;
		setOffsetParts( offset );
	}	
	
	/**
	 * Ensures that the the offset is valid for a given interval.
	 * 
	 * @param offset
	 * @param interval
	 * @throws IntervalOffsetException
	 *             if the offset is out of range, negative, or not the
	 *             irregular constant when the interval is zero.
	 */
	private void checkOffset(int offset, int interval) throws IntervalOffsetException
	{
		// An unset interval accepts any offset.
		if(interval == Integer.MIN_VALUE)
		{
			return;
		}
		
		if(interval == 0)
		{
			if(offset == Integer.MIN_VALUE)
			{
				return;
			}
			else
			{	
				String ofset = getIntervalOffsetString( Integer.MIN_VALUE );
				throw new IntervalOffsetException("Interval offset for "
					+ "Irregular interval must be set to, " + ofset + ".");
			}
		}
	
		// An undefined offset passes for any regular interval.
		if(offset == Integer.MAX_VALUE)
		{
			return;
		}
		
		Interval iv = null;
		try
		{	
			// Built from minutes, so 90 s becomes 1. Built before the range checks, so a bad
			// interval is reported first. It also supplies the message text.
			iv = new Interval( interval / 60 );
		}
		catch(DataSetIllegalArgumentException ex)
		{	
			throw new IntervalOffsetException( ex.getMessage() );
		}

		if(offset < 0) 
		{
			String ofset = getIntervalOffsetString( offset );
			throw new IntervalOffsetException("Interval offset, " + ofset
				+ ", must be greater than or equal to zero.");
		}

		// For example, with an interval of 3600, offsets 0 to 3599 are valid.
		if(offset >= interval)
		{
			String ofset = getIntervalOffsetString( offset );
			throw new IntervalOffsetException( "Interval offset, " + ofset
				+ ", must be less than the Interval, " + iv.toString()
				+ "." );
		}
	}

	/**
	 * The given parts are not kept. Their sum is re-split into canonical parts, so 90m becomes 1h
	 * 30m.
	 */
	public void setPartsList(List partsList) throws IntervalOffsetException
	{
		int offset = computeOffset(partsList);
		checkOffset(offset, intervalSeconds);
		
		setOffsetParts(offset);
	}

	private void setOffsetParts(int offset) throws IntervalOffsetException
	{
		checkOffset(offset, intervalSeconds);
		partsList.clear();
		
		// Sentinels leave the list empty. With an unset interval, getOffset then reads
		// Integer.MAX_VALUE, not Integer.MIN_VALUE.
		if(offset == Integer.MIN_VALUE || offset == Integer.MAX_VALUE)
		{
			return;
		}
		
		// Uses a 365-day year and a 30-day month, the same bases as IntervalOffsetPart.getBase, so
		// the parts sum back to offset. Example: 93784 s gives 1D 2h 3m 4s.
		int years = offset / Interval.YEAR_SECONDS;
		int modYears = offset % Interval.YEAR_SECONDS;

		int months = modYears / Interval.MONTH_SECONDS;
		int modMonths = modYears % Interval.MONTH_SECONDS;

		int days = modMonths / Interval.DAY_SECONDS;
		int modDays = modMonths % Interval.DAY_SECONDS;

		int hours = modDays / Interval.HOUR_SECONDS;
		int modHours = modDays % Interval.HOUR_SECONDS;

		int minutes = modHours / Interval.MINUTE_SECONDS;
		int modMinutes = modHours % Interval.MINUTE_SECONDS;

		int seconds = modMinutes;

		// All six parts are added, zeros included.
		partsList.add(new IntervalOffsetPart(years, 'Y'));
		partsList.add(new IntervalOffsetPart(months, 'M'));
		partsList.add(new IntervalOffsetPart(days, 'D'));
		partsList.add(new IntervalOffsetPart(hours, 'h'));
		partsList.add(new IntervalOffsetPart(minutes, 'm'));
		partsList.add(new IntervalOffsetPart(seconds, 's'));
	}


	/**
	 * Gets a list of IntervalOffsetParts used to evaluate this offset.
	 **/
	public List getPartsList()
	{
		return Collections.unmodifiableList(partsList);
	}

	/**
	 * Sets the interval.
	 *
	 * @param interval
	 * @throws IntervalOffsetException
	 */
	public void setInterval(Interval interval)
			throws IntervalOffsetException
	{
		setIntervalSeconds(interval.getSeconds());
	}

	/**
	 * @param intervalSeconds
	 * @throws IntervalOffsetException
	 */
	public void setIntervalSeconds(int intervalSeconds)
			throws IntervalOffsetException
	{
		// The current offset is checked against the new interval first. On failure the old
		// interval stays.
		checkOffset(getOffset(), intervalSeconds);
		this.intervalSeconds = intervalSeconds;
	}

	/**
	 * @return the interval seconds
	 */
	public int getIntervalSeconds()
	{
		return intervalSeconds;
	}

	/**
	 * @return the current interval
	 * @throws DataSetIllegalArgumentException
	 */
	public Interval getInterval() throws DataSetIllegalArgumentException
	{
		return new Interval(intervalSeconds / 60);
	}

	/**
	 * @param offset
	 * @throws IntervalOffsetException
	 */
	public void setOffset(int offset) throws IntervalOffsetException
	{
		checkOffset(offset, intervalSeconds);
		setOffsetParts(offset);
	}
	
	/**
	 * @return the offset
	 */
	public int getOffset()
	{
		return computeOffset(partsList);
	}
	
	/**
	 * An irregular interval always yields Integer.MIN_VALUE, whatever the parts. Undefined parts
	 * are skipped. An empty list, or one with no defined part, gives Integer.MAX_VALUE.
	 */
	private int computeOffset(List partsList)
	{
		if(intervalSeconds == 0)
		{
			return Integer.MIN_VALUE; //Irregular
		}
		
		int offset = 0;
		boolean defined = false;
		
		for (int i = 0; i < partsList.size(); i++) 
		{
			IntervalOffsetPart part = (IntervalOffsetPart) partsList.get(i);
			int partOffset = part.getOffset();
			
			if(partOffset == Integer.MAX_VALUE)
			{
				continue; //undefined
			}

			offset += partOffset;
			defined = true;
		}

		if(!defined)
		{
			offset = Integer.MAX_VALUE; // undefined
		}	
		
		return offset;
	}
	
	
	/**
	 * Returns the offset string.
	 * 
	 * @return the offset string.
	 */
	public String getIntervalOffsetString()
	{
		return getIntervalOffsetString(getOffset());
	}
	
	/**
	 * Returns the offset string.
	 * 
	 * @return the offset string.
	 */
	public String toString()
	{
		return getIntervalOffsetString();
	}
	
	/**
	 * Returns the offset string for the given seconds.
	 * 
	 * @param seconds
	 * @return the offset string for the given seconds.
	 */
	public static String getIntervalOffsetString(int seconds)
	{
		// Math.abs(Integer.MIN_VALUE) is still Integer.MIN_VALUE, so both sentinels reach their
		// cases. Other negatives print as their magnitude.
		switch(Math.abs( seconds ))
		{
			case Integer.MAX_VALUE:
				return "UNDEFINED";
			case Integer.MIN_VALUE:
				return "N/A";
		}

		// Zero parts are omitted and the trailing space is trimmed. 3600 gives "1h"; 5400 gives
		// "1h 30m"; 0 gives "0s".
		int years = Math.abs(seconds) / Interval.YEAR_SECONDS;
		int modYears = Math.abs(seconds) % Interval.YEAR_SECONDS;

		int months = modYears / Interval.MONTH_SECONDS;
		int modMonths = modYears % Interval.MONTH_SECONDS;

		int days = modMonths / Interval.DAY_SECONDS;
		int modDays = modMonths % Interval.DAY_SECONDS;

		int hours = modDays / Interval.HOUR_SECONDS;
		int modHours = modDays % Interval.HOUR_SECONDS;

		int minutes = modHours / Interval.MINUTE_SECONDS;
		int modMinutes = modHours % Interval.MINUTE_SECONDS;

		int sec = modMinutes;

		StringBuffer sb = new StringBuffer();

		appendPart(sb, years, "Y ");
		appendPart(sb, months, "M ");
		appendPart(sb, days, "D ");
		appendPart(sb, hours, "h ");
		appendPart(sb, minutes, "m ");
		appendPart(sb, sec, "s ");
		
		if( sb.length() > 0 )
		{
			sb.setLength( sb.length( ) - 1 );
		}
		else
		{
			sb.append( "0s" );
		}
		
		return sb.toString();
	}

	/**
	 * Appends the value followed by its unit suffix when the value is positive.
	 */
	private static void appendPart(StringBuffer sb, int value, String suffix)
	{
		if(value > 0)
		{
			sb.append(value);
			sb.append(suffix);
		}
	}

	public void setIntervalOffset(String offsetString) throws IntervalOffsetException
	{	
		partsList.clear();
		if(offsetString.equals("0")) 
		{
			partsList.add(new IntervalOffsetPart(0, 's'));
			return;
		}
		else if(offsetString.equalsIgnoreCase("N/A"))
		{
			// "N/A" and "UNDEFINED" match ignoring case. They change the interval, not the parts.
			intervalSeconds = 0;
			return;
		}
		else if(offsetString.equalsIgnoreCase("UNDEFINED"))
		{
			intervalSeconds = Integer.MIN_VALUE;
			return;
		}
		
		// Digits build up until a letter closes the part, with that letter as its unit. Other
		// characters are ignored, and trailing digits with no letter are dropped. "1h30m" gives
		// 3600 + 1800 = 5400 s. No range check is made here.
		IntervalOffsetPart part = new IntervalOffsetPart();

		for (int i = 0; i < offsetString.length(); i++)
		{
			char c = offsetString.charAt(i);
			if (Character.isDigit(c))
			{
				part.addDigit(c);
			}
			else if (Character.isLetter(c))
			{
				part.setType(c);
				partsList.add(part);
				part = new IntervalOffsetPart();
			}
		}
		if(partsList.size() < 1)
		{
			throw new IntervalOffsetException(
					"Invalid interval offset, " + offsetString + ".");
		}

		return;
	}
	

	
	/**
	 * @return the offset milliseconds
	 **/
	public long getOffsetMillis()
	{
		// 1000L makes the product long so it cannot wrap an int. Sentinels are multiplied too, so
		// check isDefined first.
		return (getOffset() * 1000L);
	}
	
	/**
	 * @return the offset seconds
	 */
	public int getOffsetSeconds()
	{
		return getOffset();
	}	
	
	/**
	 * @return true if offset seconds are defined.
	 */
	public boolean isDefined()
	{
		return isDefined(getOffsetSeconds());
	}

	/**
	 * @param offsetSeconds
	 * @return true if offsetSeconds is neither Integer.MIN_VALUE nor
	 *         Integer.MAX_VALUE.
	 */	
	public static boolean isDefined(int offsetSeconds)
	{
			if(offsetSeconds == Integer.MIN_VALUE || 
			offsetSeconds == Integer.MAX_VALUE)	{		
			return false;
		}
		else
		{
			return true;
		}
	}	
}
