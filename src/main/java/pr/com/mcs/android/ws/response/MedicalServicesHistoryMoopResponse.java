/*
 * Maps the member's out-of-pocket and up-front deductible amounts, both individual and family, and
 * separately for the outside variants. The fields are primitive doubles that start at zero and are
 * exposed as Doubles.
 */
package pr.com.mcs.android.ws.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicalServicesHistoryMoopResponse implements Serializable {

	private static final long serialVersionUID = -4530594773736836344L;

	/**
	 * The default for every amount below, so a key absent from the response reads as 0.0.
	 */
	private static final double ZERO = 0.0d;

	/**
	 * Gson does not assign a JSON null to a primitive field, so a null or missing value keeps the
	 * 0.0 initializer.
	 */
	@SerializedName("OutOfPocketFamily")
	private double outOfPocketFamily = ZERO;
	@SerializedName("OutOfPocketIndividual")
	private double outOfPocketIndividual = ZERO;
	@SerializedName("UpFrontDeductibleFamily")
	private double upFrontDeductibleFamily = ZERO;
	@SerializedName("UpFrontDeductibleIndividual")
	private double upFrontDeductibleIndividual = ZERO;
	@SerializedName("UpFrontDeductibleIndividualOutSide")
	private double upFrontDeductibleIndividualOutSide = ZERO;
	@SerializedName("UpFrontDeductibleFamilyOutSide")
	private double upFrontDeductibleFamilyOutSide = ZERO;
	@SerializedName("OutOfPocketMaxIndividualOutSide")
	private double outOfPocketMaxIndividualOutSide = ZERO;
	@SerializedName("OutOfPocketMaxFamilyOutSide")
	private double outOfPocketMaxFamilyOutSide = ZERO;

	/**
	 * Autoboxes the primitive, so this and every getter below return a non-null Double.
	 */
	public Double getOutOfPocketFamily() {
		return outOfPocketFamily;
	}

	public Double getOutOfPocketIndividual() {
		return outOfPocketIndividual;
	}

	public Double getUpFrontDeductibleFamily() {
		return upFrontDeductibleFamily;
	}

	public Double getUpFrontDeductibleIndividual() {
		return upFrontDeductibleIndividual;
	}

	public Double getUpFrontDeductibleIndividualOutSide() {
		return upFrontDeductibleIndividualOutSide;
	}

	public Double getUpFrontDeductibleFamilyOutSide() {
		return upFrontDeductibleFamilyOutSide;
	}

	public Double getOutOfPocketMaxIndividualOutSide() {
		return outOfPocketMaxIndividualOutSide;
	}

	public Double getOutOfPocketMaxFamilyOutSide() {
		return outOfPocketMaxFamilyOutSide;
	}

}
