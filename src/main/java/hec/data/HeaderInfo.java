/*
 * Holds the result of reading a loader's header: a validity flag that starts as true and an
 * optional overwrite priority.
 */
package hec.data;

public class HeaderInfo
{
	private boolean valid;
	/**
	 * The priority stays null when the header has no usable "#position=" line.
	 */
	private Integer overwritePriority;
	final AbstractParameterLoader loader;

	protected HeaderInfo(AbstractParameterLoader loader){
		this.loader = loader;
		this.valid = true;
		this.overwritePriority = null;
	}

	public Integer getOverwritePriority() {
		return overwritePriority;
	}

	public boolean isValid() {
		return valid;
	}

	public void setOverwritePriority(Integer overwritePriority) {
		this.overwritePriority = overwritePriority;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
