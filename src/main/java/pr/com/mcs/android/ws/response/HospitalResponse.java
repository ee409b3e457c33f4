/*
 * One hospital record read from the server, exposing only getters, so it is read-only once Gson
 * fills it.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HospitalResponse implements Serializable {

	private static final long serialVersionUID = 352653112366850133L;

	@SerializedName("Name")
	private String name;
	/**
	 * The field name matches the key, but the annotation pins the key, so renaming the field would
	 * not change the JSON.
	 */
	@SerializedName("NPI")
	private String NPI;
	@SerializedName("Phone")
	private String phone;
	@SerializedName("AddressLine1")
	private String addressFirstLine;
	@SerializedName("AddressLine2")
	private String addressSecondLine;
	@SerializedName("Municipality")
	private String municipality;
	@SerializedName("City")
	private String city;
	/**
	 * Zip code stays a string, so leading zeros survive.
	 */
	@SerializedName("ZipCode")
	private String zipCode;
	@SerializedName("State")
	private String state;
	/**
	 * Boxed Doubles with capitalized field names; a missing coordinate stays null, so callers must
	 * check before unboxing or plotting.
	 */
	@SerializedName("Latitude")
	private Double Latitude;
	@SerializedName("Longitude")
	private Double Longitude;

	public String getNPI() {
		return NPI;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getAddressFirstLine() {
		return addressFirstLine;
	}

	public String getAddressSecondLine() {
		return addressSecondLine;
	}

	public String getCity() {
		return city;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getState() {
		return state;
	}

	public String getMunicipality() {
		return municipality;
	}

	public Double getLatitude() {
		return Latitude;
	}

	public Double getLongitude() {
		return Longitude;
	}
}
