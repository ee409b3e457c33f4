/*
 * Wraps one username sent to check whether it is free, serialized under the key "username"; the
 * value can be replaced through setUsername before sending.
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IsUsernameAvailableRequest implements Serializable {

	private static final long serialVersionUID = -3571909983348114789L;

	@SerializedName("username")
	private String username;

	public IsUsernameAvailableRequest(String username) {
		this.username = username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
