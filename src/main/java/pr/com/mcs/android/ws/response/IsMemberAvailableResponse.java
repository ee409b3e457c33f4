/*
 * Reads the "IsAvailable" flag; the field is a primitive, so a reply without that key reads as
 * false.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsMemberAvailableResponse implements Serializable {

	private static final long serialVersionUID = -7490723964055272271L;

	@SerializedName("IsAvailable")
	boolean isAvailable;

	public boolean isAvailable() {
		return isAvailable;
	}
}
