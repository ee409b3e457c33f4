/*
 * Collects the account-registration fields and serializes them under the capitalized keys the
 * annotations name. Most fields are plain strings set through the long constructor or individual
 * setters. Birth date is the one value converted: setBirthDate turns a Date into an "MM/dd/yyyy"
 * string in UTC, and the constructor calls it too. The security question text and selected index
 * fields are not set by the constructor and stay null until their setters run.
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Register Form
 */

public class RegisterForm implements Serializable {

	private static final long serialVersionUID = -4880580904653015433L;

	/**
	 * Holds the already formatted text, never a Date, so what is serialized is exactly the string
	 * setBirthDate produced.
	 */
	@SerializedName("BirthDate")
	private String birthDate;
	@SerializedName("QuestionOne")
	private String questionOne;
	/**
	 * Index values travel as strings, not numbers.
	 */
	@SerializedName("QuestionSelectIndex1")
	private String questionSelectIndex1;
	@SerializedName("QuestionSelectIndex2")
	private String questionSelectIndex2;
	@SerializedName("QuestionSelectIndex3")
	private String questionSelectIndex3;
	@SerializedName("QuestionThree")
	private String questionThree;
	@SerializedName("QuestionTwo")
	private String questionTwo;
	@SerializedName("Password")
	private String password;
	@SerializedName("ConfirmPassword")
	private String confirmPassword;
	@SerializedName("Name")
	private String name;
	@SerializedName("Initial")
	private String initial;
	@SerializedName("LastName")
	private String lastname;
	@SerializedName("UserGender")
	private String gender;
	@SerializedName("Email")
	private String email;
	@SerializedName("EmailConfirm")
	private String emailConfirm;
	@SerializedName("AlternateEmail")
	private String alternateEmail;
	@SerializedName("HomePhone")
	private String homePhone;
	@SerializedName("MobilePhone")
	private String mobilePhone;
	@SerializedName("ContractNumber")
	private String contractNumber;
	@SerializedName("GroupNumber")
	private String groupNumber;
	/**
	 * Boxed Boolean, so it is null after the no-arg constructor until set; the full constructor
	 * autoboxes its primitive argument.
	 */
	@SerializedName("TermsAndConditions")
	private Boolean termsAndConditions;

	/**
	 * Static, so it is not an instance field, and Gson and Java serialization both skip it.
	 */
	private static final String DATE_FORMAT = "MM/dd/yyyy";

	/**
	 * Leaves every field null, including birthDate, for filling through setters.
	 */
	public RegisterForm() {
	}

	public RegisterForm(String password,
	                    String confirmPassword,
	                    String name,
	                    String lastname,
	                    String initial,
	                    String gender,
	                    Date birthDate,
	                    String email,
	                    String emailConfirm,
	                    String alternateEmail,
	                    String homePhone,
	                    String mobilePhone,
	                    String contractNumber,
	                    String groupNumber,
	                    boolean termsAndConditions) {

		this.password = password;
		this.confirmPassword = confirmPassword;
		this.name = name;
		this.initial = initial;
		this.lastname = lastname;
		this.gender = gender;
		// Routed through setBirthDate so the constructor stores the same formatted string as the
		// setter; birthDate must not be null, since formatting it throws.
		setBirthDate(birthDate);
		this.email = email;
		this.emailConfirm = emailConfirm;
		this.alternateEmail = alternateEmail;
		this.homePhone = homePhone;
		this.mobilePhone = mobilePhone;
		this.contractNumber = contractNumber;
		this.groupNumber = groupNumber;
		this.termsAndConditions = termsAndConditions;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * A new formatter is built on each call, so no formatter state is shared between calls or
	 * threads. Fixing the zone to UTC makes the day independent of the device zone: a Date at
	 * 2000-03-05 02:00 UTC yields "03/05/2000" even on a device at UTC-4, where the local day is
	 * still March 4. Locale.US keeps the digits ASCII whatever the device locale.
	 */
	public void setBirthDate(Date birthDate) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		this.birthDate = simpleDateFormat.format(birthDate);
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEmailConfirm(String emailConfirm) {
		this.emailConfirm = emailConfirm;
	}

	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setConfirmPassword(String confirmPassword) {
		this.confirmPassword = confirmPassword;
	}

	public void setQuestionOne(String questionOne) {
		this.questionOne = questionOne;
	}

	public void setQuestionTwo(String questionTwo) {
		this.questionTwo = questionTwo;
	}

	public void setQuestionThree(String questionThree) {
		this.questionThree = questionThree;
	}

	public void setQuestionSelectIndex1(String questionSelectIndex1) {
		this.questionSelectIndex1 = questionSelectIndex1;
	}

	public void setQuestionSelectIndex2(String questionSelectIndex2) {
		this.questionSelectIndex2 = questionSelectIndex2;
	}

	public void setQuestionSelectIndex3(String questionSelectIndex3) {
		this.questionSelectIndex3 = questionSelectIndex3;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setTermsAndConditions(Boolean termsAndConditions) {
		this.termsAndConditions = termsAndConditions;
	}
}
