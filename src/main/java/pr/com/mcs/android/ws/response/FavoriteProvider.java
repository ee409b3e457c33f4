/*
 * One favorite provider entry with getters and no setters, so it is read-only once Gson fills it.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavoriteProvider implements Serializable {

	private static final long serialVersionUID = 5599110391055471467L;

	/**
	 * The address id is a string, while the provider number below is numeric.
	 */
	@SerializedName("ProviderAddressId")
	private String providerAddressId;
	/**
	 * A boxed Long, so it is null when the key is missing and callers must check before unboxing.
	 */
	@SerializedName("ProviderNumber")
	private Long providerNumber;
	@SerializedName("ProviderName")
	private String providerName;
	@SerializedName("ProviderSpecialty")
	private String providerSpecialty;
	@SerializedName("ProviderPueblo")
	private String providerPueblo;
	@SerializedName("PhysicalAddress")
	private String physicalAddress;
	@SerializedName("Category")
	private String category;

	public String getProviderAddressId() {
		return providerAddressId;
	}

	public Long getProviderNumber() {
		return providerNumber;
	}

	public String getProviderName() {
		return providerName;
	}

	public String getProviderSpecialty() {
		return providerSpecialty;
	}

	public String getProviderPueblo() {
		return providerPueblo;
	}

	public String getPhysicalAddress() {
		return physicalAddress;
	}

	public String getCategory() {
		return category;
	}
}
