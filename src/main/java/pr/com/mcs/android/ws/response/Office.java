/*
 * Plain mutable holder of one provider office, with no logic: each getter returns the stored
 * reference, so the hours list and flags array are the same objects that were set, and a change
 * made through one is seen by every holder. Every field is null until its setter runs. Address
 * groups the postal lines and can be built apart from an Office.
 */
package pr.com.mcs.android.ws.response;

import java.util.List;

/**
 * One office of a provider, as the details screen builds it from the provider's response.
 */
public class Office {

	private String phoneNumber;
	/**
	 * Null until set; an empty list and null are different states.
	 */
	private List<OfficeHours> officeHours;
	/**
	 * Set as a whole array; a change made to it afterwards is seen here.
	 */
	private String[] flags;
	private String ipaName;
	private String ipaNumber;
	/**
	 * One string, not a list, however many hospitals it names.
	 */
	private String hospitals;
	/**
	 * One string, not a list, however many languages it names.
	 */
	private String spokenLanguages;
	/**
	 * Kept as text exactly as given; nothing here parses or checks it.
	 */
	private String expirationDate;
	private Address address;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public List<OfficeHours> getOfficeHours() {
		return officeHours;
	}

	public void setOfficeHours(List<OfficeHours> officeHours) {
		this.officeHours = officeHours;
	}

	public String[] getFlags() {
		return flags;
	}

	public void setFlags(String[] flags) {
		this.flags = flags;
	}

	public String getIpaName() {
		return ipaName;
	}

	public void setIpaName(String ipaName) {
		this.ipaName = ipaName;
	}

	public String getIpaNumber() {
		return ipaNumber;
	}

	public void setIpaNumber(String ipaNumber) {
		this.ipaNumber = ipaNumber;
	}

	public String getHospitals() {
		return hospitals;
	}

	public void setHospitals(String hospitals) {
		this.hospitals = hospitals;
	}

	public String getSpokenLanguages() {
		return spokenLanguages;
	}

	public void setSpokenLanguages(String spokenLanguages) {
		this.spokenLanguages = spokenLanguages;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	/**
	 * Static, so it is created without an enclosing Office.
	 */
	public static class Address {

		private String line1;
		private String line2;
		private String municipality;
		private String state;
		private String zipCode;

		public String getLine1() {
			return line1;
		}

		public void setLine1(String line1) {
			this.line1 = line1;
		}

		public String getLine2() {
			return line2;
		}

		public void setLine2(String line2) {
			this.line2 = line2;
		}

		public String getMunicipality() {
			return municipality;
		}

		public void setMunicipality(String municipality) {
			this.municipality = municipality;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getZipCode() {
			return zipCode;
		}

		public void setZipCode(String zipCode) {
			this.zipCode = zipCode;
		}
	}
}
