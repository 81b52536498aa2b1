/*
 * Wraps the version part of a time-series name, compared and hashed with case ignored.
 */
package hec.data;

/**
 * The version part of a time-series name; it may be empty.
 */
public class Version extends AbstractDataSet {

	private String version;

	public Version(String version) {
		this.version = version;
	}

	public Version(Version version) {
		this.version = version.version;
	}

	@Override
	public String toString() {
		return version;
	}

	@Override
	public int hashCode() {
		// Hashing the upper-cased text gives equal hashes to versions that equalsIgnoreCase finds
		// equal, such as "Raw" and "RAW".
		return version.toUpperCase().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return version.equalsIgnoreCase(((Version)obj).version);
	}
}
