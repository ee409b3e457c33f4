/*
 * Declares the registration view, which can also navigate to login.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface RegisterContract {

    interface RegisterView extends BaseScreen {
        void navigateToLogin();
    }
}
