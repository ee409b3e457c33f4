/*
 * Maps the terms-and-conditions call: a success flag and the terms text.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TermsAndConditionsResponse implements Serializable {

	private static final long serialVersionUID = -1217948052939786676L;

	@SerializedName("Success")
	private boolean success;
	
	/**
	 * The terms text arrives under the Message key.
	 */
	@SerializedName("Message")
	private String termsAndConditions;

	public boolean isSuccess() {
		return success;
	}

	public String getTermsAndConditions() {
		return termsAndConditions;
	}
	
}
