/*
 * Loads parameter definitions from a definitions file found at run time. getBufferedReader picks
 * the file: first a file downloaded through a client application reached by reflection, then the
 * DataSetValidParameterListFile system property, then a fixed path under CWMS_HOME.
 * addParameterDefinitions and validate each open their own reader and pass it to the inherited
 * readParameters or readHeader. Both log any I/O failure as a warning and close the reader in a
 * finally block.
 */
package hec.data;

import hec.io.Identifier;
import hec.lang.ClientAppCheck;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceFileParameterLoader extends AbstractParameterLoader implements ParameterLoader {

	/**
	 * Looks up the application class by name, calls its getApp method, then calls
	 * downLoadParameterFile on the result, all by reflection, so this class has no compile-time
	 * dependency on it. Returns null when the result is not an Identifier, including when it is
	 * null.
	 */
	private static final Identifier downloadParameterFile() 
		throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		
		Class appDaddyClass = Class.forName("hec.appInterface.AppDaddy");
		Object appDaddy = appDaddyClass.getDeclaredMethod("getApp").invoke(appDaddyClass);
		Class appInterType = appDaddy.getClass();
		Object paraFile = appInterType.getMethod("downLoadParameterFile").invoke(appDaddy);
		if(paraFile instanceof Identifier) {
			return (Identifier) paraFile;
		}
		return null;
	}
	
	@Override
	public void addParameterDefinitions(List<ParameterDefinition> buffer) {
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = getBufferedReader();
			readParameters(bufferedReader, buffer);
		}
		catch(IOException ioe) {
			Logger log = Logger.getLogger(ResourceFileParameterLoader.class.getName());
			// When CONFIG or a finer level is loggable, the full stack trace is logged; otherwise
			// only the message. Both are logged at WARNING.
			if(log.isLoggable(Level.CONFIG)) {
				log.log(Level.WARNING, "Error reading parameter resource file input stream", ioe);
			}
			else {
				log.log(Level.WARNING, "Error reading parameter resource file input stream: " + ioe.getMessage());
			}
		}
		finally {
			// Closing runs even after a read failure. A failure to close is logged the same way
			// and not rethrown, so no IOException reaches the caller.
			try {
				if(bufferedReader != null) {
					bufferedReader.close();
				}
			}
			catch(IOException ioe) {
				Logger log = Logger.getLogger(ResourceFileParameterLoader.class.getName());
				if(log.isLoggable(Level.CONFIG)) {
					log.log(Level.WARNING, "Error closing parameter resource file input stream", ioe);
				}
				else {
					log.log(Level.WARNING, "Error closing parameter resource file input stream: " + ioe.getMessage());
				}
			}
		}
	}
	
	@Override
	protected BufferedReader getBufferedReader() throws IOException {
		String filePath = null;
		// A file downloaded through the client application comes first. Any exception from the
		// reflective download is logged at FINE, and the method falls back to the system
		// properties.
		if(ClientAppCheck.haveClientApp()) {
			Identifier id = null;
			try {
				id = downloadParameterFile();
			} catch (Exception e) {
				Logger.getLogger(Parameter.class.getName()).log(Level.FINE, "Error downloading Parameter file.", e);
			}
			if(id != null) {
				filePath = id.getPath();
			}
		}
		if(filePath == null) {
			filePath = System.getProperty("DataSetValidParameterListFile");
			if(filePath == null) {
				// Example: a CWMS_HOME of H yields H/config/db/definitions/parameters_units.def.
				String cwmsHome = System.getProperty("CWMS_HOME");
				if(cwmsHome != null) {
					filePath = cwmsHome 
						+ "/config/db/definitions/parameters_units.def";
				}
			}
		}
		BufferedReader bufferedReader = null;
		// Returns null rather than throwing when no source gives a path. A path to a missing file
		// makes FileReader throw FileNotFoundException.
		if(filePath != null) {
			Logger.getLogger(ResourceFileParameterLoader.class.getName()).fine("Reading parameter resource file: " + filePath);
			bufferedReader = new BufferedReader(new FileReader(filePath));
		}
		return bufferedReader;
	}
	
	@Override
	public int getOverwritePriority() {
		// Passes 1000 as the value for the inherited getOverwritePriority to work from.
		return super.getOverwritePriority(1000);
	}
	
	@Override
	public String getLoaderName() {
		return ResourceFileParameterLoader.class.getSimpleName();
	}
	@Override
	public boolean validate() {
		// Starts false, so any read failure reports the source as invalid.
		boolean isValid = false;
		BufferedReader bufferedReader = null;
		try {
			bufferedReader = getBufferedReader();
			// Reads only the header; the result comes from the header object's isValid.
			isValid = readHeader(bufferedReader).isValid();
		}
		catch(IOException ioe) {
			Logger log = Logger.getLogger(ResourceFileParameterLoader.class.getName());
			if(log.isLoggable(Level.CONFIG)) {
				log.log(Level.WARNING, "Error reading parameter resource file input stream", ioe);
			}
			else {
				log.log(Level.WARNING, "Error reading parameter resource file input stream: " + ioe.getMessage());
			}
		}
		finally {
			try {
				if(bufferedReader != null) {
					bufferedReader.close();
				}
			}
			catch(IOException ioe) {
				Logger log = Logger.getLogger(ResourceFileParameterLoader.class.getName());
				if(log.isLoggable(Level.CONFIG)) {
					log.log(Level.WARNING, "Error closing parameter resource file input stream", ioe);
				}
				else {
					log.log(Level.WARNING, "Error closing parameter resource file input stream: " + ioe.getMessage());
				}
			}
		}
		return isValid;
	}
}
