package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The page a provider search returned and the rows per page it was asked for.
 */
public class ProviderSearchModelResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("Page")
	private Integer page;

	@SerializedName("RowsPerPage")
	private Integer rowsPerPage;

	public Integer getPage() {
		return page;
	}

	public Integer getRowsPerPage() {
		return rowsPerPage;
	}
}
