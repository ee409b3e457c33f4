/*
 * Reads the outcome of deleting a favorite provider from "Success" and "Message".
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delete Favorite Provider Response
 */

public class DeleteFavoriteProviderResponse implements Serializable {

	private static final long serialVersionUID = 6065506826976968327L;

	/**
	 * A primitive, so a missing "Success" reads as false; message stays null if absent.
	 */
	@SerializedName("Success")
	private boolean success;
	@SerializedName("Message")
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
