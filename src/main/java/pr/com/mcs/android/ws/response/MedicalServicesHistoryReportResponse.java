/*
 * Carries a generated report as a Base64-encoded PDF string.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicalServicesHistoryReportResponse implements Serializable {

	private static final long serialVersionUID = -433079873750047566L;

	/**
	 * Encoded text, left undecoded here.
	 */
	@SerializedName("ReportPDFBase64")
	private String ReportPDFBase64;

	public String getReportPDFBase64() {
		return ReportPDFBase64;
	}

}
