/*
 * Maps one medical specialty as a name and code pair, usable as a single-choice list entry
 * labelled by its name.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import pr.com.mcs.android.view.SingleChoiceItem;

public class SpecialtyResponse implements Serializable, SingleChoiceItem {

	private static final long serialVersionUID = -933863975083243875L;

	/**
	 * The JSON keys use the spelling Speciality and SpecialityCode.
	 */
	@SerializedName("Speciality")
	private String name;
	
	@SerializedName("SpecialityCode")
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	/**
	 * The list label is the name field, so a null name gives a null label.
	 */
	@Override
	public String getSingleChoiceItemName() {
		return name;
	}

}
