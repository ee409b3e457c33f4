/*
 * Holds a Gson-mapped list of claims for a member's medical service history, one Claim per
 * service. Each Claim keeps its date as raw text and its money amounts as nullable Doubles, so
 * nothing is parsed or computed here. Both the wrapper and its inner Claim are Serializable, so
 * the whole list can be passed as one object.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MedicalServicesHistoryListResponse implements Serializable {
	
	/**
	 * Layout of a claim's date text: four-digit year, month, day, a literal T, then 24-hour time
	 * to the second, with no zone or fraction. Claim.getDate returns the unparsed string.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

	private static final long serialVersionUID = -1045552354618309439L;
	
	/**
	 * Stays null when the response has no Claims key.
	 */
	@SerializedName("Claims")
	private List<Claim> claims;

	public List<Claim> getClaims() {
		return claims;
	}

	/**
	 * A non-static inner class, so each Claim holds a hidden reference to its enclosing response,
	 * and Java serialization of a Claim writes that enclosing object too.
	 */
	public class Claim implements Serializable {

		private static final long serialVersionUID = 8524803736571411359L;
		
		@SerializedName("Date")
		private String date;
		@SerializedName("Description")
		private String description;
		@SerializedName("Provider")
		private String provider;
		@SerializedName("Invoices")
		private Double invoices;
		@SerializedName("Rate")
		private Double Rate;
		@SerializedName("Deductible")
		private Double deductible;
		@SerializedName("Coinsurance")
		private Double coinsurance;
		@SerializedName("Copayment")
		private Double copayment;
		@SerializedName("Paidout")
		private Double Paidout;
		@SerializedName("TypeService")
		private String typeService;
		@SerializedName("Code")
		private String code;
		@SerializedName("CodeDescription")
		private String codeDescription;
		/** The JSON key is ClaimNumberType, not ClaimType. */
		@SerializedName("ClaimNumberType")
		private Integer ClaimType;
		@SerializedName("ClaimTypeInitial")
		private String claimTypeInitial;
		
		public String getDate() {
			return date;
		}
		public String getDescription() {
			return description;
		}
		public String getProvider() {
			return provider;
		}
		public Double getInvoices() {
			return invoices;
		}
		public Double getRate() {
			return Rate;
		}
		public Double getDeductible() {
			return deductible;
		}
		public Double getCoinsurance() {
			return coinsurance;
		}
		public Double getCopayment() {
			return copayment;
		}
		public Double getPaidout() {
			return Paidout;
		}
		public String getTypeService() {
			return typeService;
		}
		public String getCode() {
			return code;
		}
		public String getCodeDescription() {
			return codeDescription;
		}
		public String getClaimTypeInitial() {
			return claimTypeInitial;
		}
		public Integer getClaimType() {
			return ClaimType;
		}
		
		
	}
}
