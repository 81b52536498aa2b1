/*
 * Reads a parameter/unit resource into ParameterDefinition objects for loaders that provide their
 * text through getBufferedReader. readHeader checks the header lines and pulls out an optional
 * overwrite priority. readParameters then parses the body lines from the same reader, so the
 * header must be consumed first. getOverwritePriority opens a separate reader only to get the
 * priority from the header.
 */
package hec.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractParameterLoader implements ParameterLoader{

	protected void readParameters(BufferedReader reader,
			List<ParameterDefinition> parameterDefinitions) throws IOException {
		// The header lines are consumed here, so the loop below starts at the first body line;
		// with an invalid header nothing is added to the list.
		HeaderInfo hi = readHeader(reader);
		if( !hi.isValid() ){
			return;
		}
		String line;		
		while( (line = reader.readLine()) !=null ){
			// Each body line is split on ':', and StringTokenizer skips empty tokens. For example
			// "Flow:cms:cfs" gives the name Flow, SI units cms and English units cfs.
			StringTokenizer st = new StringTokenizer(line,":");
			// Lines with no ':' separator, including blank ones, are skipped.
			if( st.countTokens()<2 ){
				continue;
			}
			String baseParameter;
			String subParameter;
			String parameterName = st.nextToken().trim();
			baseParameter = Parameter.parseBaseParameter(parameterName);
			subParameter = Parameter.parseSubParameter(parameterName);
			String siUnits = st.nextToken().trim();
			String englishUnits="undef";
			if( st.hasMoreTokens() ){
				englishUnits = st.nextToken().trim();
			}
			// The index is left null here, so ParameterLoading assigns one later.
			ParameterDefinition def = 
					new ParameterDefinition(getLoaderName(), null, baseParameter,
											subParameter, siUnits, englishUnits);
			parameterDefinitions.add(def);
		}
	}

	protected HeaderInfo readHeader( BufferedReader reader ) throws IOException{
		HeaderInfo hi = new HeaderInfo(this);
		if( reader == null ){
			hi.setValid(false);
			return hi;
		}
		String line;
		// The first line is read and discarded, and the second must be exactly "=PARAMETER/UNIT"
		// after trimming.
		line = reader.readLine();
		line = reader.readLine();
		if( line == null || !line.trim().equals("=PARAMETER/UNIT")){
			hi.setValid(false);
			return hi;
		}
		line = reader.readLine();
		// The optional third line is matched case-insensitively. For example "#position=7" splits
		// into two tokens and gives priority 7, while a value that is not a number leaves the
		// priority null.
		if( line != null && line.trim().toUpperCase().startsWith("#position=".toUpperCase())){
			String[] tokens = line.split("=");
			if( tokens.length==2 ){
				try{
					int overwritePriority = Integer.parseInt(tokens[1]);
					hi.setOverwritePriority( overwritePriority );
				}
				catch( NumberFormatException e){
				}
			}
		}
		return hi;
	}
	
	//---- this reads the priority from the header, but not the parameter names from the file
	protected int getOverwritePriority( int defaultPriority ){
		int ret = defaultPriority;

		BufferedReader reader = null;
		try{
			// A new reader is opened on each call, and the finally block closes it.
			reader = getBufferedReader();
			HeaderInfo hi = readHeader( reader );
			if( hi.isValid() ){
				if( hi.getOverwritePriority() != null){
					ret = hi.getOverwritePriority();
				}
			}
		}
		catch (IOException ioException) {
			Logger logger = Logger.getLogger(AbstractParameterLoader.class.getName());
			// A full stack trace is logged only when CONFIG is loggable; otherwise only the
			// message is logged.
			if(logger.isLoggable(Level.CONFIG)){
				logger.log(Level.WARNING, "Error reading parameter resource file input stream", ioException);
			}
			else{
				logger.log(Level.WARNING, "Error reading parameter resource file input stream: "
					+ ioException.getMessage());
			}
		}
		finally {
			try {
				if(reader != null)
					reader.close();
			}
			catch (IOException e) {
				Logger logger = Logger.getLogger(AbstractParameterLoader.class.getName());
				if(logger.isLoggable(Level.CONFIG)){
				logger.log(Level.WARNING, "Error closing parameter resource file input stream", e);
				}
				else{
					logger.log(Level.WARNING, "Error closing parameter resource file input stream: "
						+ e.getMessage());
				}
			}
		}
		return ret;
	}

	protected abstract BufferedReader getBufferedReader() throws IOException;
}
