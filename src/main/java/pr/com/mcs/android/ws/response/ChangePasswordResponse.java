/*
 * Reads a change-password reply: a success flag, a message and an optional ModelState with
 * field-level messages.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordResponse implements Serializable {

	private static final long serialVersionUID = 7237865519902795654L;

	/**
	 * The false and empty-string defaults remain when the reply omits these keys.
	 */
	@SerializedName("Success")
	private Boolean isSuccess = false;
	@SerializedName("Message")
	private String message = "";
	@SerializedName("ModelState")
	private ChangePasswordModelState changePasswordModelState;

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMessage() {
		return message;
	}

	public ChangePasswordModelState getChangePasswordModelState() {
		return changePasswordModelState;
	}
}
