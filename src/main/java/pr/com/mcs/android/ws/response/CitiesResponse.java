/*
 * One city entry for a single-choice list; the JSON "Id" fills code and "AltPueblo" fills altCity.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import pr.com.mcs.android.view.SingleChoiceItem;

public class CitiesResponse implements Serializable, SingleChoiceItem {

	private static final long serialVersionUID = 3240727983147261115L;

	@SerializedName("Id")
	private String code;
	@SerializedName("Name")
	private String name;
	@SerializedName("AltPueblo")
	private String altCity;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getAltCity() {
		return altCity;
	}

	/**
	 * The list label is name; altCity is not shown through this method.
	 */
	@Override
	public String getSingleChoiceItemName() {
		return name;
	}
}
