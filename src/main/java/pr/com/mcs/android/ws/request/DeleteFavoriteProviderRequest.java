/*
 * Carries the providerAddressId sent as the body when deleting a favorite provider, serialized
 * under the key "providerAddressId".
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delete Favorite Provider Request
 */

public class DeleteFavoriteProviderRequest implements Serializable {

	private static final long serialVersionUID = 1113994919740462582L;

	@SerializedName("providerAddressId")
	private String providerAddressId;

	/**
	 * Stored as given; the only way to change it afterwards is setProviderAddressId.
	 */
	public DeleteFavoriteProviderRequest(String providerAddressId) {
		this.providerAddressId = providerAddressId;
	}

	public void setProviderAddressId(String providerAddressId) {
		this.providerAddressId = providerAddressId;
	}
}
