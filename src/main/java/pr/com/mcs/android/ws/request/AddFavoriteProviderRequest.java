/*
 * Carries the single providerAddressId sent as the body when adding a favorite provider,
 * serialized by Gson under the key "providerAddressId".
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Add Favorite Provider Request
 */

public class AddFavoriteProviderRequest implements Serializable {

	private static final long serialVersionUID = 6542383686524369842L;

	@SerializedName("providerAddressId")
	private String providerAddressId;

	/**
	 * The id is stored as given; null or empty values are not checked.
	 */
	public AddFavoriteProviderRequest(String providerAddressId) {
		this.providerAddressId = providerAddressId;
	}

	public void setProviderAddressId(String providerAddressId) {
		this.providerAddressId = providerAddressId;
	}
}
