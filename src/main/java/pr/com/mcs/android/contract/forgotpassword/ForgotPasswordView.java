package pr.com.mcs.android.contract.forgotpassword;

import pr.com.mcs.android.base.BaseScreen;

public interface ForgotPasswordView extends BaseScreen {
    void showEmailRequiredError();
    /** Shows the invalid email text. */
    void onChangePasswordClicked();
    void showEmailError(String message);
    void clearEmailError();
    void showResetSuccess();
}
