/*
 * Maps the result of updating security answers: a success flag, a message, and the per-answer
 * validation state.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSecurityAnswerResponse implements Serializable {

	private static final long serialVersionUID = -1217948052939786676L;

	@SerializedName("Success")
	private boolean success;
	
	@SerializedName("Message")
	private String message;
	
	/**
	 * Null when the response has no ModelState key.
	 */
	@SerializedName("ModelState")
	private UpdateSecurityAnswerModelState updateSecurityAnswerModelState;
	
	/**
	 * Primitive, so a missing Success reads as false.
	 */
	public boolean isSuccess() {
		return success;
	}
	
	public String getMessage() {
		return message;
	}
	
	public UpdateSecurityAnswerModelState getUpdateSecurityAnswerModelState() {
		return updateSecurityAnswerModelState;
	}
	
}
