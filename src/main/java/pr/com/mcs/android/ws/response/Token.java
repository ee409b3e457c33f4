/*
 * Maps an access-token response: token, type, lifetime, issue and expiry times, contract info, and
 * error fields. The String fields start as empty strings, so a missing key leaves "" rather than
 * null. Date getters parse the stored text on each call, and getAuthorizationToken joins type and
 * token into a header value.
 */
package pr.com.mcs.android.ws.response;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Token implements Serializable {

	private static final long serialVersionUID = -7570288440677289440L;

	/**
	 * The initializers apply only when a key is missing. A JSON null still sets the field to null.
	 */
	@SerializedName("access_token")
	private String token = "";

	@SerializedName("token_type")
	private String tokenType = "";

	@SerializedName("expires_in")
	private Integer expiresIn = 0;

	@SerializedName(".issued")
	private String issued = "";

	@SerializedName(".expires")
	private String expires = "";
	
	@SerializedName("contracts")
	private String contracts = "";
	
	@SerializedName("contractsType")
	private String contractsType = "";
	
	@SerializedName("error")
	private String error = "";
	
	@SerializedName("error_description")
	private String errorDescription = "";
	
	private static final String TAG = "Token";
	/**
	 * Parsed with Locale.US, so day and month names must be in English.
	 */
	private static final String DATE_FORMAT = "EE, dd MMM yyyy, hh:mm:ss z";

	public String getToken() {
		return token;
	}
	
	public String getContractsType() {
		return contractsType;
	}

	public String getTokenType() {
		return tokenType;
	}

	public Integer getExpiresIn() {
		return expiresIn;
	}

	/**
	 * Creates a new formatter on every call, so there is no shared formatter state. Unparseable
	 * text is logged and yields the epoch, Date(0), instead of an exception.
	 */
	public Date getIssued() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,
				Locale.US);
		try {
			return simpleDateFormat.parse(issued);
		} catch (ParseException e) {
			Log.e(TAG, e.toString());
			return new Date(0);
		}
	}

	/**
	 * Same parsing and epoch fallback as getIssued, applied to the expiry text.
	 */
	public Date getExpires() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT,
				Locale.US);
		try {
			return simpleDateFormat.parse(expires);
		} catch (ParseException e) {
			Log.e(TAG, e.toString());
			return new Date(0);
		}
	}

	/**
	 * Matches the contract type Comercial ignoring case.
	 */
	public boolean isComercial() {
		return "Comercial".equalsIgnoreCase(contractsType);
	}
	
	/**
	 * Splits on commas with no trimming, so "A, B" gives "A" and " B", and an empty string gives
	 * one empty element. Arrays.asList returns a fixed-size list.
	 */
	public List<String> getContracts() {
		return Arrays.asList(contracts.split(","));
	}
	
	public String getError() {
		return error;
	}
	
	public String getErrorDescription() {
		return errorDescription;
	}
	
	/**
	 * Joins the type and token with one space, so "bearer" and "abc" give "bearer abc". Two empty
	 * values give a single space.
	 */
	public String getAuthorizationToken() {
		return tokenType + " " + token;
	}

}
