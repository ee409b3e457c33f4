/*
 * Wraps a page of provider search results: the providers, the echoed search model and the total
 * count. getPage and getPageSize read from the nested search model.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProvidersGetGeneralInfoResponse implements Serializable {

	private static final long serialVersionUID = -7522756147965571821L;

	@SerializedName("ListProviders")
	private List<ProviderDetailsResponse> providers;

	@SerializedName("SearchModel")
	private ProviderSearchModelResponse providerSearchModelResponse;

	@SerializedName("PageSize")
	private Integer PageSize;

	/**
	 * The Count key, the total number of matches across all pages.
	 */
	@SerializedName("Count")
	private Integer totalRecords;

	public List<ProviderDetailsResponse> getProviders() {
		return providers;
	}

	/**
	 * Delegates to the search model, so it throws NullPointerException when SearchModel is absent.
	 */
	public Integer getPage() {
		return providerSearchModelResponse.getPage();
	}

	/**
	 * Returns the search model's rows per page, not the PageSize field, and has the same
	 * null-search-model failure as getPage.
	 */
	public Integer getPageSize() {
		return providerSearchModelResponse.getRowsPerPage();
	}

	public Integer getTotalRecords() {
		return totalRecords;
	}

}
