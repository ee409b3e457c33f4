/*
 * One category group read from the server, also usable as a single-choice list entry.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import pr.com.mcs.android.view.SingleChoiceItem;

public class CategoryGroupsResponse implements Serializable, SingleChoiceItem {

	private static final long serialVersionUID = 1837187357718345730L;

	@SerializedName("CategoryGroupCode")
	private String categoryGroupCode;
	@SerializedName("Category")
	private String category;
	@SerializedName("CategoryEng")
	private String categoryEng;

	public String getCategoryGroupCode() {
		return categoryGroupCode;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryEng() {
		return categoryEng;
	}

	/**
	 * Returns category rather than categoryEng, so the list shows the "Category" text; categoryEng
	 * is only reachable through its getter.
	 */
	@Override
	public String getSingleChoiceItemName() {
		return category;
	}
}
