package hec.lang;

/**
 * Tells whether this library runs inside the client application.
 */
public class ClientAppCheck {

	/**
	 * @return true only when the client application's class can be loaded
	 */
	public static boolean haveClientApp() {
		try {
			// Only whether the class loads matters; forName also runs its static initialization.
			Class.forName("hec.appInterface.AppDaddy");
			return true;
		}
		catch(ClassNotFoundException e) {
			return false;
		}
	}
}
