package pr.com.mcs.android.ws.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Error Data
 */

public class ErrorResponse implements Serializable {

	private static final long serialVersionUID = 1648347825935226253L;

	@SerializedName("Message")
	private String message = "";
	/**
	 * Holds the raw error body as text; it stays empty unless setJsonObject runs.
	 */
	private String errorJsonString = "";
	/**
	 * The three flags are independent and all false by default; nothing here stops more than one
	 * from being set.
	 */
	private boolean connectionError = false;
	private boolean clientError = false;
	private boolean serverError = false;

	public ErrorResponse() {
	}

	public ErrorResponse(JsonObject jsonObject) {
		setJsonObject(jsonObject);
	}

	public boolean isConnectionError() {
		return connectionError;
	}

	public boolean isClientError() {
		return clientError;
	}

	public boolean isServerError() {
		return serverError;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getErrorJsonString() {
		return errorJsonString;
	}

	public void setConnectionError(boolean connectionError) {
		this.connectionError = connectionError;
	}

	public void setClientError(boolean clientError) {
		this.clientError = clientError;
	}

	public void setServerError(boolean serverError) {
		this.serverError = serverError;
	}

	/**
	 * Message takes priority over error_description. If neither key is present, message keeps its
	 * previous value.
	 */
	public void setJsonObject(JsonObject jsonObject) {
		// A null object, or a key whose value is not a primitive, lands in the catch; a Message
		// that is JSON null gives way to error_description. errorJsonString may already be set by
		// then while message stays unchanged.
		try {
			errorJsonString = jsonObject.toString();
			if (jsonObject.get("Message") != null && !jsonObject.get("Message").isJsonNull())
				message = jsonObject.get("Message").getAsString();
			else if (jsonObject.get("error_description") != null)
				message = jsonObject.get("error_description").getAsString();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
