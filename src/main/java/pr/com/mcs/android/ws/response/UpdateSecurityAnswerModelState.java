/*
 * Maps the per-answer validation state returned when updating security answers. Each field holds
 * the string array for one answer key.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateSecurityAnswerModelState implements Serializable {

	private static final long serialVersionUID = 6191720258268561086L;

	/**
	 * The key contains a dot, as in model.Answer1. It is null when that answer has no entry.
	 */
	@SerializedName("model.Answer1")
	private String[] answer1;
	
	@SerializedName("model.Answer2")
	private String[] answer2;
	
	@SerializedName("model.Answer3")
	private String[] answer3;

	public String[] getAnswer1() {
		return answer1;
	}

	public String[] getAnswer2() {
		return answer2;
	}

	public String[] getAnswer3() {
		return answer3;
	}

}
