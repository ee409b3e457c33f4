/*
 * Forwards each screen report of a fragment to its host activity, which must be a BaseActivity.
 * The BaseScreen methods, toasts and message dialogs all go through getBaseActivity(), so the
 * fragment keeps no UI state of its own.
 */
package pr.com.mcs.android.base;

import android.support.v4.app.Fragment;

import pr.com.mcs.android.R;
import pr.com.mcs.android.view.McsDialogs;
import pr.com.mcs.android.ws.response.ErrorResponse;

/**
 * Base for the fragments of a BaseActivity: messages, errors and loading are shown by the activity.
 */
public class BaseFragment extends Fragment implements BaseScreen {

    /**
     * The cast throws ClassCastException if the host is not a BaseActivity. getActivity() returns
     * null while the fragment is detached, so any call made then fails with NullPointerException.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void showToast(String message) {
        getBaseActivity().showToast(message);
    }

    /**
     * Resolves the resource text here, then uses response code 0 (not the no-connection code 1)
     * with finishOnDismiss false.
     */
    public void showError(int message) {
        showError(0, getString(message), false);
    }

    /**
     * Shows the resource as a toast through the activity, not through the showError path.
     */
    public void showErrorMessage(int message) {
        getBaseActivity().showToast(message);
    }

    public void showMessageDialog(String title, String message, String buttonText, boolean cancelable) {
        showMessageDialog(title, message, buttonText, cancelable, false);
    }

    /**
     * With goBack, closing the dialog goes back, as the activity's request code 123 does.
     */
    public void showMessageDialog(String title, String message, String buttonText, boolean cancelable, boolean goBack) {
        // Without goBack the code is 122.
        McsDialogs.show(getBaseActivity(), title, message, buttonText, cancelable, goBack ? 123 : 122);
    }

    @Override
    public void showError(int responseCode, String message, boolean finishOnDismiss) {
        getBaseActivity().showError(responseCode, message, finishOnDismiss);
    }

    @Override
    public void showErrorDialog(ErrorResponse errorResponse, boolean finishOnDismiss) {
        getBaseActivity().showErrorDialog(errorResponse, finishOnDismiss);
    }

    @Override
    public void showLoading() {
        getBaseActivity().showLoading();
    }

    @Override
    public void hideLoading() {
        getBaseActivity().hideLoading();
    }

    @Override
    public void showGenericError() {
        // A generic error appears as a toast of error_generic_message, not as an error dialog.
        showErrorMessage(R.string.error_generic_message);
    }
}
