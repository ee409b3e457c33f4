/*
 * Holds the "description" text of an email-confirmation reply in a package-visible field with no
 * accessor.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConfirmEmailResponse implements Serializable {

	private static final long serialVersionUID = 6065506826976968327L;

	@SerializedName("description")
	String description;
}
