package pr.com.mcs.android.fragment.RegisterFragments;

import pr.com.mcs.android.base.BaseFragment;

/**
 * A step of the registration: its errors are shown by the activity's error dialog.
 */
public class RegisterStepFragment extends BaseFragment {

    public void showErrorDialog(int code, String message, boolean finishOnDismiss) {
        showError(code, message, finishOnDismiss);
    }
}
