/*
 * Declares the deductions view. It takes eight amounts as strings: accumulated and maximum
 * out-of-pocket, each for individual and family, inside and outside. A Boolean says whether the
 * family amounts show.
 */
package pr.com.mcs.android.contract.deduction;

import pr.com.mcs.android.base.BaseScreen;

public interface DeductionView extends BaseScreen {

    void showDeductions(String accumulatedIndividualInside, String accumulatedFamilyInside,
                        String maxOutOfPocketIndividualInside, String maxOutOfPocketFamilyInside,
                        String accumulatedIndividualOutside, String accumulatedFamilyOutside,
                        String maxOutOfPocketIndividualOutside, String maxOutOfPocketFamilyOutside,
                        Boolean showFamily);
}
