package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface SettingsContract {

    interface SettingsView extends BaseScreen {
        /** Shows the terms, given as the server's HTML. */
        void openTermsAndConditions(String content);
    }
}
