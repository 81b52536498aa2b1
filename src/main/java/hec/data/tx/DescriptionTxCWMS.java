package hec.data.tx;

import hec.data.DataSetIllegalArgumentException;
import hec.data.Duration;
import hec.data.Interval;
import hec.data.LocationID;
import hec.data.Parameter;
import hec.data.ParameterType;
import hec.data.Version;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * Contains name components for CWMS DSS I Time Series names (also called Catalog IDs).
 * @see hec.data.Parameter
 */
public class DescriptionTxCWMS
  extends DescriptionTx
  implements Serializable
{
    // Maximum number of characters in the various parts of the description.
    static int locationIDStrLen = 64;
    /**
     * Length limits apply to the parts split off the location ID at subFieldDelimiter; the full
     * location ID is still held to locationIDStrLen.
     */
    static int baseLocationStrLen = 16;
    static int subLocationStrLen = 32;
    static int subParameterStrLen = 32;
    static int versionStrLen = 32;

    //--- DescriptionTxCWMS(String) ---
    /** Constructor setting the description.
     * @param fullDescription  Complete TS description.
     * @exception DataSetIllegalArgumentException
     */
    public DescriptionTxCWMS ( String fullDescription )
        throws DataSetIllegalArgumentException
    {
        // Parsing and validation happen here, so a malformed string fails construction rather than
        // leaving a half-set object.
        set ( fullDescription );
    }

    //--- DescriptionTxCWMS(LocationID,Parameter,ParameterType,Interval,Duration,Version) ---
    /** Constructor setting the description given the description components.
     * @param locationId
     * @param parameter
     * @param parameterType
     * @param interval
     * @param duration
     * @param version
     * @exception DataSetIllegalArgumentException
     */
    public DescriptionTxCWMS (
        LocationID     locationId,
        Parameter      parameter,
        ParameterType  parameterType,
        Interval       interval,
        Duration       duration,
        Version        version )
      throws DataSetIllegalArgumentException
    {
        set ( locationId, parameter, parameterType, interval, duration,
            version );
    }

    //--- DescriptionTxCWMS(DescriptionTx) ---
    /** Constructor setting the description given another description.
     * @param description
     * @exception DataSetIllegalArgumentException
     */
    public DescriptionTxCWMS( DescriptionTx description )
        throws DataSetIllegalArgumentException
    {
        // Round-trips through the string form, so the other description is checked again against
        // the limits and reserved characters of this class.
        set ( description.toString() );
    }

    //--- DescriptionTxCWMS(DescriptionTxCWMS) ---
    /** Constructor setting the description given another description.
     * @param description
     */
    public DescriptionTxCWMS( DescriptionTxCWMS description )
    {
        // Copies without any re-validation; this is the only constructor that cannot throw.
        super ( description );
    }

    /** Sets the description given the DSS I Time Series name.
     * Includes location, parameter, parameter type, interval, duration, and version.
     * After division the parts are stored and available via access methods.
     * @param fullDescription  Complete TS description.
     * @exception DataSetIllegalArgumentException
     */
    protected void set ( String fullDescription )
        throws DataSetIllegalArgumentException
    {
        // Separate the parts and set them.
        //
        String delimiter = ".";
        StringTokenizer tokens =
          new StringTokenizer ( fullDescription, delimiter );

        // StringTokenizer collapses adjacent delimiters and drops empty tokens, so "A..B" counts
        // as two tokens, not three.
        int numberOfTokens = tokens.countTokens();

        // Get number of tokens. If the last character is a "." then
        // there is one more missing Version token - add this one.
        //
        if ( fullDescription.endsWith ( delimiter )
            && fullDescription.indexOf ( delimiter + delimiter ) < 0 )
        {
            // Only a trailing delimiter is made up for, as an empty version. An empty part in the
            // middle still leaves the count short and is rejected below.
            ++numberOfTokens;
        }

        // Require 6 tokens.
        //
        try
        {
            // Example: "Loc.Flow.Inst.1Hour.0.Obs" gives 6 tokens; "Loc.Flow.Inst.1Hour.0." gives
            // 5 plus 1 for the trailing period, which is also accepted.
            if ( numberOfTokens != 6 )
            {
                throw new DataSetIllegalArgumentException (
                  "Time Series Description is not valid:\n" +
                  fullDescription + "\n" +
                  "  " + numberOfTokens + " description items are present." +
                  "\n  Six description items delimited by periods are required." );
            }
        }
        catch ( DataSetIllegalArgumentException e )
        {
            throw e;
        }

        // Every part starts empty, so a version left out by a trailing period reaches set as ""
        // instead of null.
        String locationIDStr = new String();
        String parameter = new String();
        String parameterType = new String();
        String interval = new String();
        String duration = new String();
        String version = new String();

        if ( tokens.hasMoreTokens() )
        {
            locationIDStr = tokens.nextToken();
        }
        if ( tokens.hasMoreTokens() )
        {
            parameter = tokens.nextToken();
        }
        if ( tokens.hasMoreTokens() )
        {
            parameterType = tokens.nextToken();
        }
        if ( tokens.hasMoreTokens() )
        {
            interval = tokens.nextToken();
        }
        if ( tokens.hasMoreTokens() )
        {
            duration = tokens.nextToken();
        }
        if ( tokens.hasMoreTokens() )
        {
            version = tokens.nextToken();
        }

        set (
          locationIDStr,
          parameter,
          parameterType,
          interval,
          duration,
          version );
    }

    /** Sets the description given the arguments that specify the description.
     * @param locationId
     * @param parameter
     * @param parameterType
     * @param interval
     * @param duration
     * @param version
     * @exception DataSetIllegalArgumentException
     */
    @Override
    protected void set (
        LocationID     locationId,
        Parameter      parameter,
        ParameterType  parameterType,
        Interval       interval,
        Duration       duration,
        Version        version )
      throws DataSetIllegalArgumentException
    {
        // Null arguments are collected instead of thrown right away, so a single exception can
        // list every missing part.
        String errorMsg = new String ();
        StringBuffer errorMsgs = new StringBuffer ();

        // Check the parts.
        //
        String locationIDStr = new String();
        String parameterStr = new String();
        String parameterTypeStr = new String();
        String intervalStr = new String();
        String durationStr = new String();
        String versionStr = new String();
        try
        {
            // A null part is passed on as an empty string, so the string-based set still runs and
            // can add its own errors.
            if ( locationId == null )
            {
                errorMsgs.append ( "  LocationID Argument is null." );
            }
            else
            {
                locationIDStr = locationId.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }
        try
        {
            if ( parameter == null )
            {
                if ( errorMsgs.length() > 0 )
                {
                    errorMsgs.append( "\n" );
                }
                errorMsgs.append(  "  Parameter Argument is null." );
            }
            else
            {
                parameterStr = parameter.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }
        try
        {
            if ( parameterType == null )
            {
                if ( errorMsgs.length() > 0 )
                {
                    errorMsgs.append( "\n" );
                }
                errorMsgs.append(  "  ParameterType Argument is null." );
            }
            else
            {
                parameterTypeStr = parameterType.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }
        try
        {
            if ( interval == null )
            {
                if ( errorMsgs.length() > 0 )
                {
                    errorMsgs.append( "\n" );
                }
                errorMsgs.append(  "  Interval Argument is null." );
            }
            else
            {
                intervalStr = interval.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }

        try
        {
            if ( duration == null )
            {
                if ( errorMsgs.length() > 0 )
                {
                    errorMsgs.append( "\n" );
                }
                errorMsgs.append(  "  Duration Argument is null." );
            }
            else
            {
                durationStr = duration.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }

        try
        {
            if ( version == null )
            {
                if ( errorMsgs.length() > 0 )
                {
                    errorMsgs.append( "\n" );
                }
                errorMsgs.append(  "  Version Argument is null." );
            }
            else
            {
                versionStr = version.toString();
            }
        }
        catch ( Exception e )
        {
            throw e;
        }

        try
        {
            // This call runs before the null-argument check, so its errors come first and the null
            // messages are appended after them.
            set (
                locationIDStr,
                parameterStr,
                parameterTypeStr,
                intervalStr,
                durationStr,
                versionStr );

            // Thrown here only so that the catch below builds the combined message; a set call
            // that throws by itself ends up in the same catch.
            if ( errorMsgs.length() > 0 )
            {
                throw new DataSetIllegalArgumentException(
                  errorMsgs.toString() );
            }
        }
        catch ( Exception e )
        {
            errorMsg = e.getMessage();
            // The exception thrown above already carries the null messages.
            if ( errorMsgs.length() > 0 && !errorMsgs.toString().equals( errorMsg ) )
            {
                errorMsg += ( "\n" + errorMsgs.toString() );
            }
            throw new DataSetIllegalArgumentException ( errorMsg );
        }
    }

    /** Sets the description given the string arguments that specify the description.
     * @param locationIDStr
     * @param parameter
     * @param parameterType
     * @param interval
     * @param duration
     * @param version
     * @exception DataSetIllegalArgumentException
     */
    @Override
    protected void set (
        String locationIDStr,
        String parameter,
        String parameterType,
        String interval,
        String duration,
        String version )
      throws DataSetIllegalArgumentException
    {
        // Accept what DescriptionTx accepts.
        //
        String baseErrorStr = new String();
        // A failure in the base class is caught and kept, so this class can still add its own
        // syntax errors to the message.
        try
        {
            super.set (
                locationIDStr,
                parameter,
                parameterType,
                interval,
                duration,
                version );
        }
        catch ( Exception e )
        {
            baseErrorStr = e.getMessage();
        }

        // Runs even when super.set failed, so the reported message covers both checks.
        String partErrorStr = syntaxError (
            locationIDStr,
            parameter,
            parameterType,
            interval,
            duration,
            version );

        // Assemble error string info.
        //
        String errorStr = new String();
        // The header with the quoted full name is only added when the base class reported nothing;
        // otherwise its own message comes first and the syntax errors follow on a new line.
        if ( ( baseErrorStr.length() == 0 ) && ( partErrorStr.length() > 0 ) )
        {
            errorStr =
              "Time Series data description is not valid:\n" +
              "\"" + locationIDStr + "." +
              parameter + "." +
              parameterType + "." +
              interval + "." +
              duration + "." +
              version + "\"" + "\n" +
              partErrorStr;
        }
        else if ( ( baseErrorStr.length() > 0 ) && ( partErrorStr.length() > 0 ) )
        {
            errorStr = "\n" + partErrorStr;
        }
        errorStr = baseErrorStr + errorStr;

        // Throw exception if error exists.
        //
        if ( errorStr.length() > 0 )
        {
            throw new DataSetIllegalArgumentException ( errorStr );
        }
    }

    /** Checks the specific pieces of the description for valid part formats.
     * @return error message string.
     */
    protected String syntaxError()
    {
        // Checks the currently stored description, so it is only meaningful after a successful
        // set.
        return syntaxError ( toString() );
    }

    /** Checks the specific pieces of the description for valid part formats.
     * @param locationIDStr
     * @param parameter
     * @param parameterType
     * @param interval
     * @param duration
     * @param version
     * @return error message string.
     */
    protected String syntaxError (
        String locationIDStr,
        String parameter,
        String parameterType,
        String interval,
        String duration,
        String version )
    {
        // Null character string used for empty parts.
        //
        char[] ca = new char[1];
        // Empty parts are filled with a NUL character so the rebuilt name keeps six tokens and
        // StringTokenizer does not shift later parts into the wrong slot.
        ca[0] = '\0';
        String nullChar = new String ( ca );

        String delimiter = ".";

        String errorStr = new String();
        String errorPartStr = new String();
        StringBuffer fullDescription = new StringBuffer();

        // Add to list of possible errors.
        //
        if ( locationIDStr.indexOf( delimiter ) > -1)
        {
            if ( errorStr.length() > 0 )
            {
                errorStr = errorStr + "\n";
            }
            errorStr = errorStr + "  Location ID contains a \"" + delimiter + "\"";
        }
        if ( locationIDStr.length() > 0 )
        {
            // Substitute the "." with a " " in the name.
            //
            fullDescription.append( locationIDStr.replace('.',' ') );
        }
        else
        {
            fullDescription.append ( nullChar );
        }
        fullDescription.append ( delimiter );

        if ( parameter.indexOf( delimiter ) > -1)
        {
            if ( errorStr.length() > 0 )
            {
                errorStr = errorStr + "\n";
            }
            errorStr = errorStr + "  Parameter string contains a \"" + delimiter + "\"";
        }
        if ( parameter.length() > 0 )
        {
            // Remove the "." in the parameter field.
            //
            parameter = parameter.replace('.',' ');

            fullDescription.append( parameter );
        }
        else
        {
            fullDescription.append ( nullChar );
        }
        fullDescription.append ( delimiter );

        if ( parameterType.length() > 0 )
        {
            fullDescription.append( parameterType.replace('.',' ') );
        }
        else
        {
            fullDescription.append ( nullChar );
        }
        fullDescription.append ( delimiter );

        if ( interval.length() > 0 )
        {
            fullDescription.append( interval.replace('.',' ') );
        }
        else
        {
            fullDescription.append( nullChar );
        }
        fullDescription.append ( delimiter );

        if ( duration.length() > 0 )
        {
            fullDescription.append( duration.replace('.',' ') );
        }
        else
        {
            fullDescription.append( nullChar );
        }
        fullDescription.append ( delimiter );

        if ( version.indexOf( delimiter ) > -1)
        {
            if ( errorStr.length() > 0 )
            {
                errorStr = errorStr + "\n";
            }
            errorStr = errorStr + "  Version string contains a \"" + delimiter + "\"";
        }
        if ( version.length() > 0 )
        {
            fullDescription.append( version.replace('.',' ') );
        }
        else
        {
            fullDescription.append( nullChar );
        }

        // Get other possible error messages.
        //
        errorPartStr = syntaxError ( fullDescription.toString() );
        if ( errorStr.length() > 0 )
        {
            if ( errorPartStr.length() > 0 )
            {
                errorPartStr = errorPartStr + "\n";
            }
            errorPartStr = errorPartStr + errorStr;
        }

        return errorPartStr;
    }

    /** Checks the specific pieces of the description for valid part formats.
     * @param fullDescription Complete TS description.
     * @return error message string.
     */
    protected static String syntaxError ( String fullDescription )
    {
        String errorStr = new String();

        // Use StringTokenizer to give access to the parts of the name.
        //
        String delimiter = ".";
        // Works on the full dotted name; parameterType, interval and duration are skipped, and
        // only location, parameter and version get checked here.
        StringTokenizer tokens =
          new StringTokenizer ( fullDescription, delimiter );

        // Verify the parts are in valid part format
        //
        String locationIDStr = new String();
        if ( tokens.hasMoreTokens() )
        {
            locationIDStr = tokens.nextToken();

            // Limit the location ID name size.
            //
            if ( locationIDStr.length() > locationIDStrLen )
            {
                errorStr =
                  "  Location ID string: \"" + locationIDStr + "\"" +
                  " exceeds " + locationIDStrLen + " characters in length.";
            }

            // Determine if the location ID contains the location and the sub location.
            // The sub field delimiter separates the location and the sub location.
            // The sub location is optional to the location part of the name.
            //
            int subDelimiterPos = locationIDStr.indexOf ( subFieldDelimiter );
            String baseLocationStr = new String();
            String subLocationStr = new String();
            // Only the first subFieldDelimiter splits the ID; any later ones stay inside the sub
            // location.
            if ( subDelimiterPos != -1 )
            {
                baseLocationStr =
                  locationIDStr.substring ( 0, subDelimiterPos );
                subLocationStr =
                  locationIDStr.substring ( subDelimiterPos + 1 );
            }
            else
            {
                baseLocationStr = locationIDStr;
            }

            // Limit the base location ID name size.
            //
            if ( baseLocationStr.length() > baseLocationStrLen )
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr =
                  errorStr + "  Base Location ID string: " + "\"" + baseLocationStr + "\"" +
                  " exceeds " + baseLocationStrLen + " characters in length.";
            }

            // If sub location exists. Limit the sub location ID name size.
            //
            if ( subLocationStr.length() > subLocationStrLen )
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr =
                  errorStr + "  Sub Location ID string: " + "\"" + subLocationStr + "\"" +
                  " exceeds " + subLocationStrLen + " characters in length.";
            }

            // ";" is reserved.
            //
            if ( locationIDStr.indexOf( ";" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Location ID contains a \";\"";
            }

            // ">" is reserved.
            //
            if ( locationIDStr.indexOf( ">" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Location ID contains a \">\"";
            }

            // "=" is reserved.
            //
            if ( locationIDStr.indexOf( "=" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Location ID contains an \"=\"";
            }

            // "#" is not allowed as the first character.
            //
            if ( locationIDStr.indexOf( "#" ) == 0 )
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Location ID contains an \"#\" as the first character";
            }
        }
        String parameter = new String();
        String subParameterStr = new String();
        if ( tokens.hasMoreTokens() )
        {
            parameter = tokens.nextToken();

            // Determine if the parameter contains the base parameter and the sub parameter.
            // The sub field delimiter separates the base parameter and the sub parameter.
            // The sub parameter is optional to the parameter part of the name.
            //
            int subDelimiterPos = parameter.indexOf ( subFieldDelimiter );
            if ( subDelimiterPos != -1 )
            {
                // Only the sub parameter is checked; the base parameter has no length limit or
                // reserved-character rule here.
                subParameterStr = parameter.substring ( subDelimiterPos + 1 );
            }

            // If sub parameter exists. Limit the sub parameter part size.
            //
            if ( subParameterStr.length() > subParameterStrLen )
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr =
                  errorStr + "  Sub Parameter string: " + "\"" + subParameterStr + "\"" +
                  " exceeds " + subParameterStrLen + " characters in length.";
            }

            // ";" is reserved.
            //
            if ( subParameterStr.indexOf( ";" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Sub parameter string contains a \";\"";
            }

            // "=>" is reserved.
            //
            if ( subParameterStr.indexOf( "=>" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Sub parameter string contains a \"=>\"";
            }

            // "=" is reserved.
            //
            if ( subParameterStr.indexOf( "=" ) > -1)
            {
                // Any "=>" also contains "=", so it is reported with this message as well.
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Sub parameter string contains an \"=\"";
            }
        }
        String version = new String();
        if ( tokens.hasMoreTokens() )
        {
            // Parts are skipped by position only; an empty middle part would shift duration into
            // the version slot.
            tokens.nextToken();  // parameterType
        }
        if ( tokens.hasMoreTokens() )
        {
            tokens.nextToken();  // interval
        }
        if ( tokens.hasMoreTokens() )
        {
            tokens.nextToken();  // duration
        }
        if ( tokens.hasMoreTokens() )
        {
            version = tokens.nextToken();

            // Limit the length of the version name.
            //
            if ( version.length() > versionStrLen )
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr =
                  errorStr + "  Version string: " + "\"" + version + "\"" +
                  " exceeds " + versionStrLen + " characters in length.";
            }

            // ";" is reserved.
            //
            if ( version.indexOf( ";" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Version string contains a \";\"";
            }

            // "=>" is reserved.
            //
            if ( version.indexOf( "=>" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                errorStr = errorStr + "  Version string contains a \"=>\"";
            }

            // "=" is reserved.
            //
            if ( version.indexOf( "=" ) > -1)
            {
                if ( errorStr.length() > 0 )
                {
                    errorStr = errorStr + "\n";
                }
                // As with the sub parameter, "=>" is reported with this message as well.
                errorStr = errorStr + "  Version string contains an \"=\"";
            }
        }

        return errorStr;
    }

    /** Checks the specific pieces of the description for valid part formats.
     * @param fullDescription  Complete TS description.
     * @return error message string.
     */
    public static String syntaxErrorStr (
        String fullDescription )
    {
        String errorMsg;

        try
        {
            // Construction errors and syntax errors come back the same way, as a message; an empty
            // string means the name is valid.
            DescriptionTxCWMS timeSeriesDescription =
              new DescriptionTxCWMS ( fullDescription );

            errorMsg = timeSeriesDescription.syntaxError();
        }
        catch ( Exception e )
        {
            errorMsg = e.getMessage();
        }

        return errorMsg;
    }

    /** Checks the specific pieces of the description for valid part formats.
     * @param description  TS description.
     * @return error message string.
     */
    public static String syntaxErrorStr ( DescriptionTx description )
    {
        // The description is not rebuilt, only validated by its string form. A name with fewer
        // than six parts just leaves the later checks unrun.
        String errorMsg = syntaxError( description.toString() );
        if ( errorMsg.length() > 0 )
        {
            errorMsg =
              "Time Series data description is not valid:\n" +
              "\"" + description.toString() + "\"\n" +
              errorMsg;
        }

        return errorMsg;
    }
}
