/*
 * Pairs three security question ids with their answers for an update call, writing them under the
 * keys SecurityQuestion1_QuestionId and Answer1 through SecurityQuestion3_QuestionId and Answer3.
 * The form can be built whole through the six-argument constructor, or built empty and filled
 * through setters; getters return the stored strings unchanged. Nothing here checks that the three
 * question ids differ or that an answer is present.
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Update Security Answers Form
 */

public class UpdateSecurityAnswersForm implements Serializable {

	private static final long serialVersionUID = 1270354133462062942L;

	/**
	 * Question ids are held as strings, not numbers, so they are serialized as JSON strings.
	 */
	@SerializedName("SecurityQuestion1_QuestionId")
	private String firstSecurityQuestionId;
	@SerializedName("Answer1")
	private String firstSecurityAnswer;
	@SerializedName("SecurityQuestion2_QuestionId")
	private String secondSecurityQuestionId;
	@SerializedName("Answer2")
	private String secondSecurityAnswer;
	@SerializedName("SecurityQuestion3_QuestionId")
	private String thirdSecurityQuestionId;
	@SerializedName("Answer3")
	private String thirdSecurityAnswer;

	/**
	 * Leaves all six fields null; any field still null at send time stays null in the request
	 * object.
	 */
	public UpdateSecurityAnswersForm() {
	}

	/**
	 * Arguments come in question-then-answer order for each pair; swapping two arguments of the
	 * same type compiles but sends an answer as an id.
	 */
	public UpdateSecurityAnswersForm(
			String firstSecurityQuestionId, String firstSecurityAnswer,
			String secondSecurityQuestionId, String secondSecurityAnswer,
			String thirdSecurityQuestionId, String thirdSecurityAnswer) {
		this.firstSecurityQuestionId = firstSecurityQuestionId;
		this.firstSecurityAnswer = firstSecurityAnswer;
		this.secondSecurityQuestionId = secondSecurityQuestionId;
		this.secondSecurityAnswer = secondSecurityAnswer;
		this.thirdSecurityQuestionId = thirdSecurityQuestionId;
		this.thirdSecurityAnswer = thirdSecurityAnswer;
	}

	public String getFirstSecurityQuestionId() {
		return firstSecurityQuestionId;
	}

	public String getFirstSecurityAnswer() {
		return firstSecurityAnswer;
	}

	public String getSecondSecurityQuestionId() {
		return secondSecurityQuestionId;
	}

	public String getSecondSecurityAnswer() {
		return secondSecurityAnswer;
	}

	public String getThirdSecurityQuestionId() {
		return thirdSecurityQuestionId;
	}

	public String getThirdSecurityAnswer() {
		return thirdSecurityAnswer;
	}

	public void setFirstSecurityQuestionId(String firstSecurityQuestionId) {
		this.firstSecurityQuestionId = firstSecurityQuestionId;
	}

	public void setFirstSecurityAnswer(String firstSecurityAnswer) {
		this.firstSecurityAnswer = firstSecurityAnswer;
	}

	public void setSecondSecurityQuestionId(String secondSecurityQuestionId) {
		this.secondSecurityQuestionId = secondSecurityQuestionId;
	}

	public void setSecondSecurityAnswer(String secondSecurityAnswer) {
		this.secondSecurityAnswer = secondSecurityAnswer;
	}

	public void setThirdSecurityQuestionId(String thirdSecurityQuestionId) {
		this.thirdSecurityQuestionId = thirdSecurityQuestionId;
	}

	public void setThirdSecurityAnswer(String thirdSecurityAnswer) {
		this.thirdSecurityAnswer = thirdSecurityAnswer;
	}
}
