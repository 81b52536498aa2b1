/*
 * Holds one time series sample as a mutable bean of a Date, a double value and an int quality
 * code, with no checks in any setter.
 */
package hec.data.tx;

import java.util.Date;

class DataPoint {

	private Date dateTime;
	private double value;
	private int quality;

    /**
     * Creates a new instance of DataPoint
     */
    public DataPoint() {
    }
    
    
    public Date getDateTime() {
        return dateTime;
    }   

    /**
     * Stores the given Date as passed, with no conversion.
     */
    public void setDateTime(Date dateTimeUTC) {
        this.dateTime = dateTimeUTC;
    }   

    public double getValue() {
        return value;
    }   

    public void setValue(double value) {
        this.value = value;
    }   

	public int getQuality() {
        return quality;
    }   

    public void setQuality(int quality) {
        this.quality = quality;
    }   

}
