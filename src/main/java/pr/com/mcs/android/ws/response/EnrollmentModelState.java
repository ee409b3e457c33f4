/*
 * Holds field-level messages from an enrollment reply, keyed "model." plus a field name matching
 * RegisterForm's serialized keys, such as "model.BirthDate". Each value is an array, so one field
 * can carry several messages. An absent key leaves its array null, so callers must check for null
 * before reading. Only nine form fields have a slot here; others such as password or email get
 * none.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EnrollmentModelState implements Serializable {

	private static final long serialVersionUID = 6191720258268561086L;

	@SerializedName("model.GroupNumber")
	private String[] groupNumber;
	@SerializedName("model.ContractNumber")
	private String[] contractNumber;
	@SerializedName("model.BirthDate")
	private String[] birthDate;
	@SerializedName("model.ConfirmPassword")
	private String[] confirmPassword;
	@SerializedName("model.UserGender")
	private String[] userGender;
	@SerializedName("model.EmailConfirm")
	private String[] emailConfirm;
	@SerializedName("model.QuestionOne")
	private String[] questionOne;
	@SerializedName("model.QuestionTwo")
	private String[] questionTwo;
	@SerializedName("model.QuestionThree")
	private String[] questionThree;

	public String[] getGroupNumber() {
		return groupNumber;
	}

	public String[] getContractNumber() {
		return contractNumber;
	}

	public String[] getConfirmPassword() {
		return confirmPassword;
	}

	public String[] getBirthDate() {
		return birthDate;
	}

	public String[] getUserGender() {
		return userGender;
	}

	public String[] getEmailConfirm() {
		return emailConfirm;
	}

	public String[] getQuestionOne() {
		return questionOne;
	}

	public String[] getQuestionTwo() {
		return questionTwo;
	}

	public String[] getQuestionThree() {
		return questionThree;
	}
}
