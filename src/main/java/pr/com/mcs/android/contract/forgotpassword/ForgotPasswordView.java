/*
 * Declares the forgot-password view: required, invalid or message-based email errors, clearing
 * them, and reset success.
 */
package pr.com.mcs.android.contract.forgotpassword;

import pr.com.mcs.android.base.BaseScreen;

public interface ForgotPasswordView extends BaseScreen {
    void showEmailRequiredError();
    /** Shows the invalid email text. */
    void showInvalidEmailError();
    void showEmailError(String message);
    void clearEmailError();
    void showResetSuccess();
}
