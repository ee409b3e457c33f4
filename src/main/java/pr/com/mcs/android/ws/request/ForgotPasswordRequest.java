/*
 * Wraps the email for a forgot-password call, written under the capitalized key "Email"; with no
 * setter, the value is fixed at construction.
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Forgot Password Request
 */

public class ForgotPasswordRequest implements Serializable {

	private static final long serialVersionUID = -2262931776472503147L;

	@SerializedName("Email")
	private String email;

	public ForgotPasswordRequest(String email) {
		this.email = email;
	}
}
