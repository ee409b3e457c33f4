/*
 * Request for a history report over a contract and a from/to range, filtered by a list of integer
 * claim types.
 */
package pr.com.mcs.android.ws.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicalServicesHistoryReportRequest implements Serializable {

	private static final long serialVersionUID = -2262931776472503147L;

	@SerializedName("claimTypes")
	private List<Integer> claimTypes;
	/**
	 * Only claimTypes carries a SerializedName, so these three fields are written under their Java
	 * names contractNumber, from and to.
	 */
	private String contractNumber;
	/**
	 * Kept as plain strings; no date format, and no ordering of from against to, is checked here.
	 */
	private String from;
	private String to;

	public MedicalServicesHistoryReportRequest(String contractNumber, String from, String to, List<Integer> claimTypes) {
		this.contractNumber = contractNumber;
		this.from = from;
		this.to = to;
		this.claimTypes = claimTypes;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setClaimTypes(List<Integer> claimTypes) {
		this.claimTypes = claimTypes;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}
}
