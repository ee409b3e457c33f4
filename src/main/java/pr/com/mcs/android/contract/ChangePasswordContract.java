/*
 * Declares the change-password screen, which needs only the BaseScreen reports, and the listener
 * that receives an error message, a success message or validation errors.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.ChangePasswordModelState;

public interface ChangePasswordContract {

    interface View extends BaseScreen {
    }

    /** What a password change ends in. */
    interface PasswordListener {
        void showErrorDialog(String errorMsg);
        void showSuccessDialog(String successMsg);
        void showValidationErrors(ChangePasswordModelState modelState);
    }
}
