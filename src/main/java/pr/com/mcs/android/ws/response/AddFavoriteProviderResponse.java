/*
 * Reads the outcome of adding a favorite provider from the "Success" and "Message" keys.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Add Favorite Provider Response
 */

public class AddFavoriteProviderResponse implements Serializable {

	private static final long serialVersionUID = 1940609978201653920L;

	/**
	 * Primitive, so a reply without "Success" reads as false.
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
