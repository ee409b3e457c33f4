/*
 * Carries a coverage certificate as one Base64 string of PDF bytes; callers must decode it before
 * writing or showing the PDF.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Coverage Certification Response
 */

public class CoverageCertificationResponse implements Serializable {

	private static final long serialVersionUID = -5678673654900081307L;

	@SerializedName("CoverageCertificationBase64Pdf")
	private String coverageCertificationBase64Pdf;

	public String getCoverageCertificationBase64Pdf() {
		return coverageCertificationBase64Pdf;
	}
}
