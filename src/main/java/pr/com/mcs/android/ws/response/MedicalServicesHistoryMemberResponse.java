/*
 * Maps one covered member from the service-history response, with its member, contract, group and
 * plan data as plain strings. It also serves as a single-choice list entry, labelled by the
 * member's name.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import pr.com.mcs.android.view.SingleChoiceItem;

public class MedicalServicesHistoryMemberResponse implements Serializable,
		SingleChoiceItem {

	private static final long serialVersionUID = 5057254841991299774L;

	@SerializedName("MemberNumber")
	private String memberNumber;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("ContractNumber")
	private String contractNumber;

	@SerializedName("GroupNumber")
	private String groupNumber;

	@SerializedName("GroupDescription")
	private String groupDescription;

	@SerializedName("EffectiveDate")
	private String effectiveDate;

	@SerializedName("PlanName")
	private String planName;

	@SerializedName("Coverage")
	private String coverage;

	@SerializedName("Status")
	private String status;

	public String getMemberNumber() {
		return memberNumber;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public String getPlanName() {
		return planName;
	}

	public String getCoverage() {
		return coverage;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Built by string concatenation, so a missing part shows up as the text null. For example, a
	 * first name of X with no last name gives "X null".
	 */
	public String getFullName() {
		return getFirstName() + " " + getLastName();
	}

	/**
	 * Builds the same text as getFullName by its own concatenation, so changing one does not
	 * change the other.
	 */
	@Override
	public String getSingleChoiceItemName() {
		return getFirstName() + " " + getLastName();
	}

}
