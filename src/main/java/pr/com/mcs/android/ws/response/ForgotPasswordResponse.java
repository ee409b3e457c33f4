/*
 * Keeps the "description" text of a forgot-password reply in a private field that has no accessor.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Forgot Password Response
 */

public class ForgotPasswordResponse implements Serializable {

	private static final long serialVersionUID = -433079873750047566L;

	@SerializedName("description")
	private String description;
}
