/*
 * Holds per-field messages from a change-password reply; each key has a dotted "model." prefix and
 * maps to a string array, which stays null when the key is absent.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordModelState implements Serializable {

	private static final long serialVersionUID = 6191720258268561086L;

	@SerializedName("model.OldPassword")
	private String[] oldPassword;
	@SerializedName("model.NewPassword")
	private String[] newPassword;
	@SerializedName("model.ConfirmPassword")
	private String[] confirmPassword;

	public String[] getOldPassword() {
		return oldPassword;
	}

	public String[] getNewPassword() {
		return newPassword;
	}

	public String[] getConfirmPassword() {
		return confirmPassword;
	}
}
