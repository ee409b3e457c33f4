/*
 * Sends a list of integer claim types, serialized as a JSON array under "claimTypes".
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicalServicesHistoryListRequest implements Serializable {

	private static final long serialVersionUID = -1081733132857776504L;

	@SerializedName("claimTypes")
	private List<Integer> claimTypes;

	/**
	 * The list reference is kept as passed, so later changes by the caller show up in what gets
	 * serialized.
	 */
	public MedicalServicesHistoryListRequest(List<Integer> claimTypes) {
		this.claimTypes = claimTypes;
	}

	public void setClaimTypes(List<Integer> claimTypes) {
		this.claimTypes = claimTypes;
	}
}
