/*
 * Checks the personal information step one rule at a time, showing or clearing each field's error
 * on the view and returning whether the input passes. validateRequiredFields checks the name and
 * birth date values by index and requires a checked gender button. validateGroup and
 * validateContract each check a single value for presence and then minimum length.
 */
package pr.com.mcs.android.presenter;

import android.text.TextUtils;
import android.widget.RadioButton;

import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.contract.RegistrationContract;

/**
 * The rules of the personal information step. Each check shows or clears its field's error.
 */
public class RegistrationValidator {

    static final int MIN_GROUP_DIGITS = 4;
    static final int MIN_CONTRACT_DIGITS = 9;
    private static final int GROUP_FIELD = 3;
    private static final int CONTRACT_FIELD = 4;

    private final RegistrationContract.View2 view;

    @Inject
    public RegistrationValidator(RegistrationContract.View2 view) {
        this.view = view;
    }

    /**
     * values are the first name, last name and birth date, in the view's field order; one of the
     * radio buttons must be checked.
     */
    public boolean validateRequiredFields(List<String> values, List<RadioButton> genders) {
        boolean valid = true;
        // Every field is visited even after a failure so all errors show at once; i is the field
        // position passed to the view.
        for (int i = 0; i < values.size(); i++) {
            if (TextUtils.isEmpty(values.get(i))) {
                view.showRequiredFieldError(i);
                valid = false;
            } else {
                view.clearFieldError(i);
            }
        }
        boolean genderChecked = false;
        for (RadioButton gender : genders) {
            // With no button checked, or an empty list, this stays false and the dialog is shown.
            genderChecked |= gender.isChecked();
        }
        if (!genderChecked) {
            view.showGenderRequiredDialog();
        }
        return valid && genderChecked;
    }

    public boolean validateGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            view.showRequiredFieldError(GROUP_FIELD);
            return false;
        }
        // Length counts characters, not digits; "123" fails because 3 < 4.
        if (group.length() < MIN_GROUP_DIGITS) {
            view.showGroupDigitsError();
            return false;
        }
        view.clearGroupError();
        return true;
    }

    public boolean validateContract(String contract) {
        if (TextUtils.isEmpty(contract)) {
            view.showRequiredFieldError(CONTRACT_FIELD);
            return false;
        }
        if (contract.length() < MIN_CONTRACT_DIGITS) {
            // The minimum is passed to the view so the message can show the required count.
            view.showContractDigitsError(MIN_CONTRACT_DIGITS);
            return false;
        }
        view.clearContractError();
        return true;
    }
}
