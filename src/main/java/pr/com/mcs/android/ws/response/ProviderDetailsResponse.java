package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProviderDetailsResponse implements Serializable {

	private static final long serialVersionUID = 5373535860095808290L;

	@SerializedName("ProviderID")
	private String providerId;

	@SerializedName("FirstName")
	private String firstName;

	@SerializedName("LastName")
	private String lastName;

	@SerializedName("MiddleName")
	private String middleName;

	@SerializedName("FullName")
	private String fullName;

	@SerializedName("Specialty")
	private String specialty;

	@SerializedName("PhysicalAddress")
	private String physicalAddress;

	@SerializedName("PhysicalAddressLine1")
	private String physicalAddressLine1;

	@SerializedName("PhysicalAddressLine2")
	private String physicalAddressLine2;

	@SerializedName("PhysicalAddressZipCode")
	private String physicalAddressZipCode;

	@SerializedName("PhysicalAddressState")
	private String physicalAddressState;

	@SerializedName("Phone")
	private String phone;

	@SerializedName("Municipality")
	private String municipality;

	@SerializedName("ActiveContractEffectiveDate")
	private String activeContractEffectiveDate;

	/**
	 * The SLanguage key arrives as a single string, not a list.
	 */
	@SerializedName("SLanguage")
	private String languages;

	/**
	 * Boxed, so a missing key gives null rather than 0.
	 */
	@SerializedName("DimProviderID")
	private Long dimProviderID;

	/**
	 * Read from the AcepPacientes key and kept as the raw status string, not a boolean.
	 */
	@SerializedName("AcepPacientes")
	private String acceptsNewPatientsStatus;

	/**
	 * Null when OfficeHours is absent. Each entry is an OfficeHours object.
	 */
	@SerializedName("OfficeHours")
	private List<OfficeHours> officeHours;

	/**
	 * Primitive, so a missing or null IsFavorite reads as false. The same holds for homeVisitFlag.
	 */
	@SerializedName("IsFavorite")
	private boolean isFavorite;

	@SerializedName("ProviderAddressID")
	private String providerAddressId;

	@SerializedName("Category")
	private String category;

	@SerializedName("IPA")
	private String ipaNumber;

	@SerializedName("IPAName")
	private String ipaName;

	/**
	 * Read from the PSA_ExpirationDate key as unparsed text.
	 */
	@SerializedName("PSA_ExpirationDate")
	private String expirationDate;

	@SerializedName("HomeVisitFlag")
	private boolean homeVisitFlag;

	@SerializedName("Hospitals")
	private String hospitals;

	/**
	 * Null when Flags is absent. The getter returns this same array, not a copy.
	 */
	@SerializedName("Flags")
	private String[] flags;

	@SerializedName("CompanyNumber")
	private String companyNumber;

	@SerializedName("SpecialtyCode")
	private String specialtyCode;

	public String getProviderAddressId() {
		return providerAddressId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getFullName() {
		return fullName;
	}

	public String getSpecialty() {
		return specialty;
	}

	public String getLanguages() {
		return languages;
	}

	public String getPhysicalAddressState() {
		return physicalAddressState;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * Overwrites the parsed value. The setters below work the same way for their fields.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMunicipality() {
		return municipality;
	}

	public void setMunicipality(String municipality) {
		this.municipality = municipality;
	}

	public Long getDimProviderID() {
		return dimProviderID;
	}

	public String getAcceptsNewPatientsStatus() {
		return acceptsNewPatientsStatus;
	}

	public void setAcceptsNewPatientsStatus(String acceptsNewPatientsStatus) {
		this.acceptsNewPatientsStatus = acceptsNewPatientsStatus;
	}

	public String getPhysicalAddressLine1() {
		return physicalAddressLine1;
	}

	public void setPhysicalAddressLine1(String physicalAddressLine1) {
		this.physicalAddressLine1 = physicalAddressLine1;
	}

	public String getPhysicalAddressLine2() {
		return physicalAddressLine2;
	}

	public String getPhysicalAddressZipCode() {
		return physicalAddressZipCode;
	}

	public List<OfficeHours> getOfficeHours() {
		return officeHours;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public String getCategory() {
		return category;
	}

	public String getIpaNumber() {
		return ipaNumber;
	}

	public String getIpaName() {
		return ipaName;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public boolean isHomeVisitFlag() {
		return homeVisitFlag;
	}

	public String getHospitals() {
		return hospitals;
	}

	/**
	 * The one getter here that maps a null to an empty string. Every other getter can return null.
	 */
	public String getPhysicalAddress() {
		return physicalAddress == null ? "" : physicalAddress;
	}

	public String[] getFlags() {
		return flags;
	}

}
