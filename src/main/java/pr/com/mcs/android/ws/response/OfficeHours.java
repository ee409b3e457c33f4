/*
 * Holds one day of a provider's office hours: a day code, its description, and begin and end times
 * as raw strings. The setters let callers fill or change an entry after Gson creates it.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OfficeHours implements Serializable {

	private static final long serialVersionUID = 5373535861235808290L;

	/**
	 * Read from the DOWCode key.
	 */
	@SerializedName("DOWCode")
	private String dayOfWeekCode;
	
	@SerializedName("DOWDescription")
	private String dayOfWeekDescription;
	
	/**
	 * The begin and end times stay unparsed text.
	 */
	@SerializedName("OfficeHourBegin")
	private String officeHourBegin;
	
	@SerializedName("OfficeHourEnd")
	private String officeHourEnd;

	public String getDayOfWeekCode() {
		return dayOfWeekCode;
	}

	public String getDayOfWeekDescription() {
		return dayOfWeekDescription;
	}

	public String getOfficeHourBegin() {
		return officeHourBegin;
	}

	public String getOfficeHourEnd() {
		return officeHourEnd;
	}

	/**
	 * These setters make the entry mutable, unlike most response types here, which expose only
	 * getters.
	 */
	public void setDayOfWeekCode(String dayOfWeekCode) {
		this.dayOfWeekCode = dayOfWeekCode;
	}

	public void setDayOfWeekDescription(String dayOfWeekDescription) {
		this.dayOfWeekDescription = dayOfWeekDescription;
	}

	public void setOfficeHourBegin(String officeHourBegin) {
		this.officeHourBegin = officeHourBegin;
	}

	public void setOfficeHourEnd(String officeHourEnd) {
		this.officeHourEnd = officeHourEnd;
	}

}
