/*
 * Holds one time series description made of six parts (location, parameter, parameter type,
 * interval, duration, version), plus an office ID, a UTC interval offset, an optional local time
 * zone, an active flag and a user privilege. A dotted text description is split by parse into a
 * Parts map and then validated by the string form of set, which builds each part object and
 * gathers every failure into one exception message. The object form of set turns its arguments
 * into strings and runs the same validation. The UTC offset is normalized against the interval, so
 * the interval must be set before any offset call. toString rebuilds the dotted form used by
 * fillTimeSeriesContainer and getTimeSeriesId.
 */
package hec.data.tx;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Duration;
import hec.data.ITimeSeriesDescription;
import hec.data.Interval;
import hec.data.IntervalOffset;
import hec.data.LocationID;
import hec.data.Parameter;
import hec.data.ParameterType;
import hec.data.Version;
import hec.data.location.LocationTemplate;
import hec.io.TimeSeriesContainer;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DescriptionTx extends AbstractDataSetT implements Serializable, ITimeSeriesDescription{
	static final long serialVersionUID = 7486397734803491575L;
	private String officeId = null;
	private LocationID location = null;
	private Parameter parameter = null;
	private ParameterType parameterType = null;
	private Interval interval = null;
	private Duration duration = null;
	private Version version = null;
	/**
	 * Integer.MAX_VALUE is the starting value, and equals and describesSameDataAs treat it as
	 * matching any offset; Integer.MIN_VALUE is stored whenever the interval is not regular.
	 */
	private int utcIntervalOffset = Integer.MAX_VALUE;	// UTC in seconds
	private String strLocalRegularTimeZone = null;
	/**
	 * Transient, so it is null after deserialization until getLocalRegularTimeZone rebuilds it
	 * from strLocalRegularTimeZone.
	 */
	private transient TimeZone localTimeZone = null;
	private boolean active = true;
	private int userPrivilege = 0;

	public DescriptionTx(String description) throws DataSetIllegalArgumentException {
		Map<Parts,String> parts = DescriptionTx.parse(description);
		// parse always puts all six keys into the map, so none of these lookups returns null.
		this.set(parts.get(Parts.LocationID), parts.get(Parts.Parameter),
				parts.get(Parts.ParameterType), parts.get(Parts.Interval), 
				parts.get(Parts.Duration), parts.get(Parts.Version));
	}
	
	public DescriptionTx(String officeId, String description) throws DataSetIllegalArgumentException {
		// The office ID is assigned after validation, which does not use it.
		this(description);
		this.officeId = officeId;
	}
	/**
	 * @param loc 			Location ID
	 * @param par 			Parameter
	 * @param parType 		Parameter Type
	 * @param interval		Interval
	 * @param duration		Duration
	 * @param version		Version
	 * @throws DataSetIllegalArgumentException
	 */
	public DescriptionTx(LocationID loc, Parameter par, 
			ParameterType parType, Interval interval, Duration duration, Version version) throws DataSetIllegalArgumentException {
		this(null, loc, par, parType, interval, duration, version);
	}
	/**
	 * @param officeID		Office ID
	 * @param loc 			Location ID
	 * @param par 			Parameter
	 * @param parType 		Parameter Type
	 * @param interval		Interval
	 * @param duration		Duration
	 * @param version		Version
	 * @throws DataSetIllegalArgumentException
	 */
	public DescriptionTx(String officeID, LocationID loc, 
			Parameter par, ParameterType parType, Interval interval, 
			Duration duration, Version version) throws DataSetIllegalArgumentException {
		this.officeId = officeID;
		set(loc, par, parType, interval, duration, version);
	}
	public void fillTimeSeriesContainer(TimeSeriesContainer container)
	{
		// Location, parameter, version and interval must all be non-null here, or this throws a
		// NullPointerException.
		container.fullName = toString();
		container.location = getLocationID().getBaseLocation();
		container.subLocation = getLocationID().getSubLocation();
		container.parameter = getParameter().getBaseParameter();
		container.subParameter = getParameter().getSubParameter();
		container.version = getVersion().toString();
		container.interval = getInterval().getMinutes();		
	}
	/**
	 * Leaves every part null; toString copes with that, but most other methods dereference the
	 * parts.
	 */
	protected DescriptionTx(){}
	/**
	 * Each part is copied through its own copy constructor, so all six parts of the source must be
	 * non-null.
	 */
	public DescriptionTx(DescriptionTx description){
		this.officeId = description.officeId;
		this.location = new LocationID(description.getLocationID());
		this.parameter = new Parameter(description.getParameter());
		this.parameterType = new ParameterType(description.getParameterType());
		this.interval = new Interval(description.getInterval());
		this.duration = new Duration(description.getDuration());
		this.version = new Version(description.getVersion());
		this.utcIntervalOffset = description.utcIntervalOffset;
		this.strLocalRegularTimeZone = description.strLocalRegularTimeZone;
		// The cached zone object is shared by reference, while the six parts are rebuilt through
		// their copy constructors.
		this.localTimeZone = description.localTimeZone;
		this.userPrivilege = description.userPrivilege;
		this.active = description.active;
	}
	/**
	 * @param loc 			Location ID
	 * @param par 			Parameter
	 * @param parType 		Parameter Type
	 * @param interval		Interval
	 * @param duration		Duration
	 * @param version		Version
	 * @throws DataSetIllegalArgumentException
	 */
	protected void set(LocationID loc, Parameter par, ParameterType parType, 
			Interval interval, Duration duration, Version version) throws DataSetIllegalArgumentException{
		// A null argument is recorded in sb and becomes an empty string, so the string form of set
		// still runs and can report its own errors for the other parts.
		StringBuffer sb = new StringBuffer();
		String sLoc = new String();
		String sPar = new String();
		String sPar_Type =  new String();
		String sInterval = new String();
		String sDuration = new String();
		String sVersion = new String();
		if(loc == null){
    		sb.append("  LocationID Argument is null.");
		} else {
    		sLoc = loc.toString();
		}
		if(par == null) {
			if(sb.length() > 0) sb.append("\n");
    		sb.append("  Parameter Argument is null.");
		} else {
    		sPar = par.toString();
		}
		if(parType == null) {
			if(sb.length() > 0) sb.append("\n");
    		sb.append("  ParameterType Argument is null.");
		} else {
    		sPar_Type = parType.toString();
		}
		if(interval == null) {
			if(sb.length() > 0) sb.append("\n");
    		sb.append("  Interval Argument is null.");
		} else {
			sInterval = interval.toString();
		}
		if(duration == null){
			if(sb.length() > 0) sb.append("\n");
			sb.append("  Duration Argument is null.");
		} else {
			sDuration = duration.toString();
		}
		if(version == null) {
			if(sb.length() > 0) sb.append("\n");
			sb.append("  Version Argument is null.");
		} else {
    		sVersion = version.toString();
		}
 		// Any failure, whether thrown by the string set or by the null check below, is caught and
 		// rethrown as a DataSetIllegalArgumentException with the null-argument notes appended.
 		try {
 			set(sLoc, sPar, sPar_Type, sInterval, sDuration, sVersion);
 			if(sb.length() > 0) {
 				throw new DataSetIllegalArgumentException(sb.toString());
 			}
 		} catch(Exception e) {
 			String msg = e.getMessage();
    		if(sb.length() > 0) {
    			msg += "\n" + sb.toString();
    		}
    		throw new DataSetIllegalArgumentException(msg);
 		}
	}
	/**
	 * @param sLoc 			LocationID string
	 * @param sPar 			Parameter string
	 * @param sPar_Type 	Parameter Type string
	 * @param sInterval 	Interval string 
	 * @param sDuration		Duration string
	 * @param sVersion		Version string
	 * @throws DataSetIllegalArgumentException
	 */
	protected void set(String sLoc, String sPar, String sPar_Type, 
			String sInterval, String sDuration, String sVersion) throws DataSetIllegalArgumentException{
		// Each part is built in its own try block, so all bad parts are reported together. A part
		// that fails keeps its previous field value, except parameterType and duration, which are
		// set to null.
		String msg = new String();
		try {
			location = new LocationID(sLoc);
			// An empty base location counts as an error even though the LocationID constructor
			// accepted it.
			if(location.getBaseLocation().length() == 0){
				msg = "  Base Location ID string is empty.";
			}
		} catch(Exception e){
			if(msg.length() > 0) {
				msg += "\n";
			} 
			msg = "  " + e.getMessage();
		}
		try {
			// Only DataSetIllegalArgumentException is caught here; any other exception from the
			// Parameter constructor leaves this method unwrapped.
			parameter = new Parameter(sPar);
		} catch(DataSetIllegalArgumentException e) {
        	if(msg.length() > 0) {
        		msg += "\n";
        	}
        	msg += "  " + e.getMessage();
		}
		try{
			parameterType = new ParameterType(sPar_Type);
		} catch(Exception e) {
        	if(msg.length() > 0) {
        		msg += "\n";
        	}
        	msg += "  " + e.getMessage();
        	parameterType = null;
		}
		try{
			interval = new Interval(sInterval);
			// Irregular intervals get the MIN_VALUE marker. For a regular interval the existing
			// offset is kept, which is MAX_VALUE on a new object. A failure while storing the
			// marker is collected as an interval error.
			if(interval.isNotRegular()) {
				setUtcIntervalOffset(Integer.MIN_VALUE);
			}
		} catch(Exception e) {
        	if(msg.length() > 0) {
        		msg += "\n";
        	}
        	msg += "  " + e.getMessage();
		}
		try{
			duration = new Duration(sDuration);
		} catch(Exception e) {
        	if(msg.length() > 0) {
        		msg += "\n";
        	}
        	msg += "  " + e.getMessage();
        	duration = null;
		}
		try{
			version = new Version(sVersion);
		} catch(Exception e) {
        	if(msg.length() > 0) {
        		msg += "\n";
        	}
        	msg += "  " + e.getMessage();
		}
		try{
			if(duration != null && parameterType != null){
			}
		}catch(Exception e) {
			throw e;
		}
		// The message gives the dotted description as passed in, then one indented error per line,
		// for example Time Series data description is not valid: followed by the quoted six parts
		// and the collected errors.
		if(msg.length() > 0) {
			String s = "Time Series data description is not valid:\n\"" 
				+ sLoc + "." 
				+ sPar + "." 
				+ sPar_Type + "."
				+ sInterval + "."
				+ sDuration + "."
				+ sVersion + "\"\n"
				+ msg;
			throw new DataSetIllegalArgumentException(s);
		}
	}
	/**
	 * A null string fails in the StringTokenizer constructor with a NullPointerException before
	 * any count check.
	 */
	public static Map<Parts, String> parse(String s) throws  DataSetIllegalArgumentException {
		Map<Parts,String> parts = new HashMap<Parts,String>();
		String delims = ".";
		StringTokenizer st = new StringTokenizer(s, delims);
		int count = st.countTokens();
		// StringTokenizer drops empty tokens, so a trailing period is counted here as an empty
		// sixth part. For example, "A.B.C.D.E." gives 5 tokens plus 1, and the version becomes the
		// empty string. An empty part in the middle, as in "A..C.D.E.F" or "A..C.D.E.F.", is
		// dropped and the description fails the count.
		if (s.endsWith(delims) && s.indexOf(delims + delims) < 0){
			count++;
		}
		// For example "A.B.C" counts 3 and is rejected, and so is "A.B.C.D.E.F.G" with 7.
		if(count != 6){
			throw new DataSetIllegalArgumentException("Time Series Description is not valid:\n" 
					+ s + "\n  " 
					+ count + " description items are present."
					+ "\n  Six description items delimited by periods are required.");
		} 
		// The hasMoreTokens guards matter only in the trailing-period case, where there are just
		// five real tokens.
		String token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		String sLoc = token;
		
		token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		String sPar = token;
		
		token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		String sPar_Type = token;
		
		token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		String sInterval = token;
		
		token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		String sDuration = token;
		
		token = new String();
		if (st.hasMoreTokens()){
			token = st.nextToken();
		}
		// In the trailing-period case no sixth token exists, so the version stays the empty
		// string.
		String sVersion = token;
		
		parts.put(Parts.LocationID, sLoc);
		parts.put(Parts.Parameter, sPar);
		parts.put(Parts.ParameterType, sPar_Type);
		parts.put(Parts.Interval, sInterval);
		parts.put(Parts.Duration, sDuration);
		parts.put(Parts.Version, sVersion);
		return parts;
	}
	/**
	 * Setting a new name discards any earlier offset. Irregular intervals get MIN_VALUE, and
	 * regular ones go back to MAX_VALUE, which matches any offset in equals.
	 */
	public void setIntervalName(String intervalName) throws DataSetIllegalArgumentException
	{
		if(interval == null){
			throw new DataSetIllegalArgumentException("Interval not initialized!");
		}
		interval.setInterval(intervalName);
		if(interval.isNotRegular()) {
			setUtcIntervalOffset(Integer.MIN_VALUE);
		} else {
			setUtcIntervalOffset(Integer.MAX_VALUE);
		}	
	}
	/**
	 * This overloads Object.equals rather than overriding it, so calls typed as Object, including
	 * those made by collections, do not reach it. The office, active flag, privilege and time zone
	 * are not compared. Offsets match when they are equal or either is MAX_VALUE: 3600 matches
	 * MAX_VALUE, but 3600 does not match MIN_VALUE.
	 */
	public boolean equals(DescriptionTx object){
		if(this.location.equals(object.location) &&
		   this.parameter.equals(object.parameter) &&
		   this.parameterType.equals(object.parameterType) &&
		   this.interval.equals(object.interval) &&
		   this.duration.equals(object.duration) &&
		   this.version.equals(object.version) &&
		   (utcIntervalOffset == object.utcIntervalOffset
		    || utcIntervalOffset == Integer.MAX_VALUE
		    || object.utcIntervalOffset == Integer.MAX_VALUE ) ){
			return true;
		}
		return false;
	}
	
	/**
	 * Location, version and sub-parameter are ignored; only the base parameter, type, interval,
	 * duration and offset must agree, using the same offset rule as equals.
	 */
	public boolean describesSameDataAs(DescriptionTx object){
		if(this.getParameter().getBaseParameter().equals(object.getParameter().getBaseParameter()) &&
		   this.parameterType.equals(object.parameterType) &&
		   this.interval.equals(object.interval) &&
		   this.duration.equals(object.duration) &&
		   (utcIntervalOffset == object.utcIntervalOffset 
		    || utcIntervalOffset == Integer.MAX_VALUE 
		    || object.utcIntervalOffset == Integer.MAX_VALUE) ){
			return true;
		}
		return false;
	}
	/**
	 * @return The office ID of the data object.
	 */
	@Override
	public String getOfficeId() {
		return this.officeId;
	}
	public void setOfficeId(String officeId) {
		this.officeId = officeId;
	}
	public void setUserPrivilege(int value)
	{
		userPrivilege = value;
	}
	public void setActive(boolean value){
		active = value;
	}
	/**
	 * The text is parsed by IntervalOffset, and the resulting seconds go through the int overload,
	 * so the interval must already be set.
	 */
	public void setUtcIntervalOffset(String offset) throws DataSetIllegalArgumentException{
		IntervalOffset intervalOffset = new IntervalOffset();
		intervalOffset.setIntervalOffset(offset);
		setUtcIntervalOffset(intervalOffset.getOffset());
	}
	public void setUtcIntervalOffset(int offset) throws DataSetIllegalArgumentException{
		// The interval must be non-null. The stored value is whatever IntervalOffset returns after
		// seeing the interval length in seconds.
		IntervalOffset intervalOffset = new IntervalOffset(offset, interval.getSeconds());
		utcIntervalOffset = intervalOffset.getOffset();
	}
	/**
	 * @return The integer second offset from UTC for regular interval time series {UTC Integer}
	 */
	public int getUtcIntervalOffset(){
		return utcIntervalOffset;
	}
	/** 
	 * Get intervalOffset as an integer in minutes.
	 * 
	 * @return the intervalOffset  {UTC Integer}
	 */
	public int getUtcIntervalOffsetInMinutes(){
		// Real offsets are divided by 60 with truncation, so 5400 gives 90 and 90 gives 1. The
		// MIN_VALUE and MAX_VALUE markers pass through unchanged.
		int intOffsetMin=0;
		if(utcIntervalOffset != Integer.MIN_VALUE
		   && utcIntervalOffset != Integer.MAX_VALUE) {
			intOffsetMin = utcIntervalOffset / 60;
		} else {
			intOffsetMin = utcIntervalOffset;
		}
		return intOffsetMin;
	}
	/**
	 * @return The regular interval offset as a string.
	 */
	public String getUtcIntervalOffsetString(){
		return IntervalOffset.getIntervalOffsetString(utcIntervalOffset);
	}
	/**
	 * Checks that the given time matches the expected UTC interval offset.
	 */
	public void checkUtcIntervalOffset(long time) throws TxException {
		// time is in milliseconds. The check is skipped for irregular intervals, for a
		// Long.MIN_VALUE time, and for the MAX_VALUE offset.
		int offset;
		long startTime; 
		String dtTime;
		String actualOffsetStr;
		String expectedOffsetStr;
		StringBuffer msg;
		
		offset = getUtcIntervalOffset();
		
		if (interval.isRegular() 
				&& ( time != Long.MIN_VALUE )
				&& ( offset != Integer.MAX_VALUE )) {
			TimeZone tz = getLocalRegularTimeZone();
			// During daylight time in the local regular zone, the DST savings are added first, and
			// the shifted time is also what the error message shows.
			if (tz != null && tz.inDaylightTime(new Date(time))) {
				time += tz.getDSTSavings();
			}
			// The offset is removed and the result is tested for landing on an interval boundary
			// in UTC. With an hourly interval and a 900 s offset, 10:15 gives 10:00, which passes.
			// 10:20 gives 10:05, which fails, and the actual offset is then reported as (10:20 −
			// 10:00)/1000 = 1200 s. The 1000L keeps the multiplication in long arithmetic.
			startTime = time - (offset * 1000L);
			String in_intvl = interval.toString();
			long check = 0;
			try {
				check = Interval.getTimeAtTopOfIntervalOnOrBefore(startTime, in_intvl, utcTz );
			} catch (DataSetIllegalArgumentException ex) {
				throw new TxException(ex);
			}
			if( check != startTime) {
				dtTime  = sdfFULL().format(new Date(time));
				try {
					check = Interval.getTimeAtTopOfIntervalOnOrBefore(time, in_intvl, utcTz);
				} catch (DataSetIllegalArgumentException ex) {
					throw new TxException(ex);
				}
				int actualOffset = (int) ((time - check) / 1000);
				actualOffsetStr = IntervalOffset.getIntervalOffsetString(actualOffset);
				expectedOffsetStr = getUtcIntervalOffsetString();
				
				msg = new StringBuffer();
				msg.append("Time ").append(dtTime).append(" has interval UTC offset of ");
				msg.append(actualOffsetStr).append(" for interval ").append(in_intvl);
				msg.append(" that does not match expected interval UTC offset of ").append(expectedOffsetStr);
				throw new TxException(msg.toString());
			}
			
		}
	}
	/**
	 * @return The LocationRef
	 */
	@Override
	public LocationTemplate getLocationRef(){
		// A new template is built on each call from the office ID and the full location string.
		return new LocationTemplate(officeId, location.getLocation());
	}
    /**
	 * @return Returns the LocationID.
	 */
	public LocationID getLocationID() {
		return location;
	}
	/**
	 * @return Returns the Parameter.
	 */
	public Parameter getParameter() {
		return parameter;
	}
	/**
	 * @return Returns the Duration.
	 */
	@Override
	public Duration getDuration() {
		return duration;
	}
	/**
	 * @return The Interval
	 */
	@Override
	public Interval getInterval() {
		return interval;
	}
	/**
	 * @return Returns the interval name.
	 */
	public String getIntervalName() {
		return interval.getInterval();
	}
	/**
	 * @return Returns the version.
	 */
	@Override
	public Version getVersion() {
		return version;
	}
	/**
	 * @param version The version to set.
	 */
	public void setVersion(Version version) {
		this.version = version;
	}
	/**
	 * @return Returns the parameterType.
	 */
	@Override
	public ParameterType getParameterType() {
		return parameterType;
	}
	public int getMinutes(){
		return interval.getMinutes();
	}
	@Override
	public boolean isRegular(){
		return interval.isRegular();
	}
	@Override
	public String toString() {
		// A null part is written as a single NUL character, so the result always has six positions
		// and five periods.
		String delims = ".";
		char[] buffer = {'\0'};
		String nullValue = new String(buffer);
		StringBuffer sb = new StringBuffer();
		if(location != null){
			sb.append(location.toString());
		} else {
			sb.append(nullValue);
		}
		sb.append(delims);
		if(parameter != null){
			sb.append(parameter.toString());
		} else {
			sb.append(nullValue);
		}
		sb.append(delims);
		if(parameterType != null) {
			sb.append(parameterType.toString());
		} else {
			sb.append(nullValue);
		}
		sb.append(delims);
		if(interval != null) {
			sb.append(interval.toString());
		} else {
			sb.append(nullValue);
		}
		sb.append(delims);
		if(duration != null) {
			sb.append(duration.toString());
		} else {
			sb.append(nullValue);
		}
		sb.append(delims);
		if(version != null) {
			sb.append(version.toString());
		} else {
			sb.append(nullValue);
		}
		return sb.toString();
	}
	/**
	 * Sets local regular time zone for non-time-zone stuff like 1Day.
	 * 
	 * @param aTz The time zone for regular days and months; only for intervals greater than 1 hour.  null=UTC=default 
	 * @throws DataSetTxException - Thrown if time zone is not valid.
	 */
	public void setLocalRegularTimeZone(String aTz) throws DataSetTxException {
		// A null zone resets the formatter to UTC and clears both fields. This happens before the
		// interval check, so clearing works even when the interval is null.
		SimpleDateFormat fmtFULL = sdfFULL();
		if (aTz == null) {
			fmtFULL.setTimeZone(utcTz);	// set back to UTC
			strLocalRegularTimeZone = null;
			localTimeZone = null;
			return;
		}
		// Only intervals longer than 60 minutes accept a local zone.
		if (interval.getMinutes() <= 60 ) {
			throw new DataSetTxException("Local regular time zone cannot be set for an interval less than or equal to 1 hour.");
		}
		// The ID must exactly and case-sensitively match one of the JVM's available IDs. The array
		// is sorted because binarySearch needs sorted input.
		String[] allTz = TimeZone.getAvailableIDs();
		Arrays.sort(allTz);
		int idx = Arrays.binarySearch(allTz, aTz);
		if (idx < 0) {
			throw new DataSetTxException("Time zone, " + aTz + ", is not a valid time zone.");
		}
		// localTimeZone is not reset here; getLocalRegularTimeZone notices the changed ID and
		// rebuilds the zone.
		strLocalRegularTimeZone = aTz;
		fmtFULL.setTimeZone(getLocalRegularTimeZone());
	}
	public TimeZone getLocalRegularTimeZone() {
		if (strLocalRegularTimeZone == null) {
			return null;
		}
		// The cached zone is reused only while its ID still matches the stored string. Otherwise
		// it is looked up again, which also restores it after deserialization.
		if (localTimeZone != null && localTimeZone.getID().equals(strLocalRegularTimeZone)) {
			return localTimeZone;
		}
		localTimeZone = TimeZone.getTimeZone(strLocalRegularTimeZone);	
		return localTimeZone;
	}
	public String getLocalRegularTimeZoneString() {
		return strLocalRegularTimeZone;
	}
	@Override
	public boolean getActive() {
		return active;
	}
	@Override
	public int getUserPrivilege() {
		return userPrivilege;
	}

	@Override
	public String getParameterId() {
		return parameter.getParameter();
	}

	@Override
	public IntervalOffset getUtcIntervalOffsetObject() {
		// Any failure, such as a null interval, is logged at FINE and returns null, so callers
		// must handle null.
		try {
			return new IntervalOffset(utcIntervalOffset, interval.getSeconds());
		}  catch (Exception e) {
			Logger.getLogger(DescriptionTx.class.getName()).log(Level.FINE, "Error building interval offset.", e);
		}
		return null;
	}

	@Override
	public String getTimeSeriesId() {
		return toString();
	}

	/**
	 * Keys of the map returned by parse, in the order the parts appear in a dotted description.
	 */
	public enum Parts{
		LocationID,
		Parameter,
		ParameterType,
		Interval,
		Duration,
		Version
	}
}
