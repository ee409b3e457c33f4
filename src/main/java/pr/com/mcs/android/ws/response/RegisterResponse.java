/*
 * Maps the result of a registration call: a success flag, a message, and per-field validation
 * state.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegisterResponse implements Serializable {

	private static final long serialVersionUID = 6191720258268561086L;

	@SerializedName("Success")
	private boolean success;
	
	@SerializedName("Message")
	private String message;
	
	/**
	 * The ModelState key, mapped to EnrollmentModelState. It is null when the key is absent.
	 */
	@SerializedName("ModelState")
	private EnrollmentModelState enrollmentModelState;

	/**
	 * Primitive, so a missing Success reads as false.
	 */
	public boolean isSuccess() {
		return success;
	}

	public EnrollmentModelState getEnrollmentModelState() {
		return enrollmentModelState;
	}

}
