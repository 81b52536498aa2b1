/*
 * Stand-in for the outside rma.util.lookup package, which no registry serves: it hands on to the
 * served lookup, which reads the services registered under META-INF/namedservices/<path>/.
 */
package rma.util.lookup;

import org.openide.util.Lookup;

public class Lookups {

	public static Lookup forPath(String path)
	{
		return org.openide.util.lookup.Lookups.forPath(path);
	}
}
