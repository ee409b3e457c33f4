/*
 * Wraps the "Items" array of favorite providers; the list is null when the reply has no "Items"
 * key.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Favorite Provider Response
 */

public class FavoriteProviderResponse implements Serializable {

	private static final long serialVersionUID = 5599110391055471467L;

	@SerializedName("Items")
	private List<FavoriteProvider> favoriteProviders;

	public List<FavoriteProvider> getFavoriteProviders() {
		return favoriteProviders;
	}
}
