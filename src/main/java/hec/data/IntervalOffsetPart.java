/*
 * Holds one unit of an offset, a count with a unit letter, and converts it to seconds. The count
 * is either set directly or built up one digit at a time. getOffset parses the digits lazily and
 * caches the result, with Integer.MAX_VALUE standing for a count that is unset or cannot be
 * parsed.
 */
package hec.data;

import java.util.ArrayList;
import java.util.List;

public class IntervalOffsetPart {
	private List digits = new ArrayList();

	private char type;

	/**
	 * Integer.MAX_VALUE marks the count as not yet known, which makes getOffset try to parse the
	 * digit list.
	 */
	private int value = Integer.MAX_VALUE;

	public IntervalOffsetPart()
	{
	}

	public IntervalOffsetPart(int value, char type)
	{
		this.value = value;
		this.type = type;		
	}

	public void setType(char type)
	{
		this.type = type;
	}

	public char getType()
	{
		return this.type;
	}

	/**
	 * Stores the count directly and discards any collected digits, so later parsing cannot replace
	 * it.
	 */
	public void setDigits(int value)
	{
		this.value = value;
		digits.clear();
	}

	public int getDigits()
	{
		return this.value;
	}

	/**
	 * Resets the cached count so the next getOffset re-parses all digits, including this one.
	 */
	public void addDigit(Object digit)
	{
		digits.add(digit);
		value = Integer.MAX_VALUE;
	}

	public int getOffset()
	{
		if(value == Integer.MAX_VALUE)
		{		
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digits.size(); i++)
				sb.append(digits.get(i));

			try{
				// An empty digit list parses as the empty string, which throws, so the part yields
				// Integer.MAX_VALUE.
				value = Integer.parseInt(sb.toString());
			}
			catch(NumberFormatException fe){
				return Integer.MAX_VALUE;
			}
		}
		
		if(value == Integer.MAX_VALUE)
		{
			return Integer.MAX_VALUE;
		}
		
		// Example: count 2 with type 'h' gives 2 * HOUR_SECONDS. An unknown type letter has base
		// 0, so the part adds zero seconds.
		return getBase() * this.value;
	}

	public int getBase()
	{	
			// Each unit accepts either case except minutes ('m') and months ('M'), which are told
			// apart by case.
			switch (type)
			{
			case 's':
				return 1;
			case 'S':
				return 1;
			case 'm':
				return Interval.MINUTE_SECONDS;
			case 'h':
				return Interval.HOUR_SECONDS;
			case 'H':
				return Interval.HOUR_SECONDS;
			case 'd':
				return Interval.DAY_SECONDS;
			case 'D':
				return Interval.DAY_SECONDS;
			case 'M':
				return Interval.MONTH_SECONDS;
			case 'y':
				return Interval.YEAR_SECONDS;
			case 'Y':
				return Interval.YEAR_SECONDS;
			default :
				return 0;
			}
	}
}
