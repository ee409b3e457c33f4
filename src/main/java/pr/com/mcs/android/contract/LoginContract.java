/*
 * Declares the login view: username and password required errors, the fingerprint dialog, and
 * opening the dashboard.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface LoginContract {

    interface LoginView extends BaseScreen {
        void showUsernameRequiredError();
        void showPasswordRequiredError();
        void showFingerprintDialog();
        void openDashboard();
    }
}
