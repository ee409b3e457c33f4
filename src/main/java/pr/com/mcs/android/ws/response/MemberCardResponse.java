/*
 * Maps a member's card data from the service: identity, contract, group, plan, status and
 * demographics as strings, plus the card picture as Base64 text. Values are stored as received,
 * with no parsing or derived fields.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberCardResponse implements Serializable {

	private static final long serialVersionUID = 5373535860095808290L;

	@SerializedName("MemberNumber")
	private String memberNumber;

	/**
	 * A separate key from FirstName and LastName, returned as sent rather than assembled from
	 * them.
	 */
	@SerializedName("Name")
	private String name;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("ContractNumber")
	private String contractNumber;

	@SerializedName("GroupNumber")
	private String groupNumber;

	/**
	 * Kept as unparsed text, like BirthDate below.
	 */
	@SerializedName("EffectiveDate")
	private String effectiveDate;

	@SerializedName("Coverage")
	private String coverage;

	@SerializedName("PlanName")
	private String planName;

	@SerializedName("Status")
	private String status;

	@SerializedName("Gender")
	private String gender;

	@SerializedName("GroupDescription")
	private String groupDescription;

	@SerializedName("BirthDate")
	private String birthDate;

	/**
	 * The card image as Base64 text, undecoded here. It is part of the serialized form, so passing
	 * this object carries the whole encoded image.
	 */
	@SerializedName("Base64CardImage")
	private String base64CardImage;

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

	public String getGender() {
		return gender;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getName() {
		return name;
	}

	public String getBase64CardImage() {
		return base64CardImage;
	}

}
