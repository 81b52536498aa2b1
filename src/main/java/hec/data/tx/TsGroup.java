package hec.data.tx;

public class TsGroup {

	private String groupId;
	private String categoryId;
	private String groupOfficeId;
	private String categoryOfficeId;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setGroupOfficeId(String groupOfficeId) {
		this.groupOfficeId = groupOfficeId;
	}

	public void setCategoryOfficeId(String categoryOfficeId) {
		this.categoryOfficeId = categoryOfficeId;
	}

    public String getCategoryId() {
        return categoryId;
    }


	public String getId() {
		return groupId;
	}

	public String getDbOfficeId() {
		// The group's own office; the category's office may differ.
		return groupOfficeId;
	}

	/**
	 * when TsGroup object in a ListModel, the output will be shown
	 * @return The group id and category id
	 */
	@Override
	public String toString(){
		// The order here is group then category, the reverse of the TsCategoryMap key.
		return groupId + "-" + categoryId;
	}

}
