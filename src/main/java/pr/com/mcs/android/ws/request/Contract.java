/*
 * Holds a contract number and group number pair; the constructor's contractNumber argument is
 * stored in number, so serialized output uses the key "number".
 */
package pr.com.mcs.android.ws.request;

import java.io.Serializable;

/**
 * Has no SerializedName annotations, so any Gson serialization uses the Java field names.
 */
public class Contract implements Serializable {

	private static final long serialVersionUID = -2872318155890393909L;

	private String number;
	private String groupNumber;

	/**
	 * Arguments are stored unchecked; either may be null.
	 */
	public Contract(String contractNumber, String groupNumber) {
		this.number = contractNumber;
		this.groupNumber = groupNumber;
	}

	public void setNumber(String contractNumber) {
		this.number = contractNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getNumber() {
		return number;
	}

	public String getGroupNumber() {
		return groupNumber;
	}
}
