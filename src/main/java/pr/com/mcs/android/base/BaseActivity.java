/*
 * Gives every screen that extends it shared behaviour: on each resume it sets a language code from
 * the device locale and registers itself with the injected sessionManager. It also implements the
 * BaseScreen display calls: toasts, the loading dialog and error dialogs. Error dialogs go through
 * McsDialogs with request code 123 or 122, and onDialogPositiveClick reads that code back to
 * choose between going back and just dismissing. The three @Inject fields must be filled before
 * onResume runs, because it uses both sessionManager and languageManager.
 */
package pr.com.mcs.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Locale;

import javax.inject.Inject;

import pr.com.mcs.android.R;
import pr.com.mcs.android.util.CredentialStore;
import pr.com.mcs.android.util.ErrorHandler;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.view.LoadingDialogHelper;
import pr.com.mcs.android.view.McsDialogs;
import pr.com.mcs.android.ws.response.ErrorResponse;

public class BaseActivity extends AppCompatActivity implements BaseScreen, McsDialogs.DialogListener {

    @Inject
    LayoutHelper sessionManager;

    @Inject
    CredentialStore languageManager;

    @Inject
    ErrorHandler errorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateLanguage();
        sessionManager.register(this);
    }

    /**
     * Only two codes ever reach languageManager. A locale language starting with "es" gives "es",
     * and any other language, such as "fr" or "pt", gives "en".
     */
    private void updateLanguage() {
        Locale currentLocale = getResources().getConfiguration().locale;
        String currentLanguage = currentLocale.getLanguage();

        if (currentLanguage.startsWith("es")) {
            languageManager.setLanguage("es");
        } else {
            languageManager.setLanguage("en");
        }
    }

    /**
     * Repeats the registration that onResume performs, so a caller can register again without
     * waiting for a resume.
     */
    public void refreshSession() {
        sessionManager.register(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Here message is a string resource id, and Toast.makeText resolves it.
     */
    public void showToast(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always uses request code 122, so the positive button only dismisses this dialog (see
     * onDialogPositiveClick).
     */
    public void showDialog(String title, String message, String buttonText, boolean cancelable) {
        McsDialogs.show(this, title, message, buttonText,
                cancelable, 122);
    }

    /**
     * The text is chosen in this order: a non-empty message, then the response-code case, then the
     * generic text. For example, showError(500, null, false) shows the generic message with code
     * 122, while showError(1, "", true) shows the no-internet text with code 123.
     */
    @Override
    public void showError(int responseCode, String message,boolean finishOnDismiss) {
        // response code 1 means there is no internet connection
        String dialogMessage = !TextUtils.isEmpty(message) ? message :
                responseCode == 1 ?
                        getString(R.string.error_no_internet_connection_msg) :
                        getString(R.string.error_generic_message);

        // 123 makes the positive button go back, 122 only dismisses the dialog
        int dialogId = finishOnDismiss ? 123 :
                122;

        // Unlike showDialog, this always passes false for the cancelable argument.
        McsDialogs.show(this, getString(R.string.error_dialog_title), dialogMessage, getString(R.string.ok),
                false, dialogId);
    }

    /**
     * errorResponse is dereferenced directly, so it must not be null. The text falls through in
     * this order: the server message, then the client-error text, then the server-error text, then
     * the generic text. isClientError is tested first, so it wins if both flags are true.
     */
    @Override
    public void showErrorDialog(ErrorResponse errorResponse, boolean finishOnDismiss) {
        String dialogMessage = !TextUtils.isEmpty(errorResponse.getMessage()) ? errorResponse.getMessage() :
                errorResponse.isClientError() ? getString(R.string.error_generic_client_error_message) :
                        errorResponse.isServerError() ? getString(R.string.error_generic_server_error_message) : getString(R.string.error_generic_message);

        int dialogId = finishOnDismiss ? 123 :
                122;

        McsDialogs.show(this, getString(R.string.error_dialog_title), dialogMessage, getString(R.string.ok),
                false, dialogId);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, int requestCode) {
        // Code 123 calls onBackPressed without dismissing first. Any other code, 122 included,
        // only dismisses the dialog.
        if (requestCode == 123) {
            onBackPressed();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Negative clicks are ignored for every request code.
     */
    @Override
    public void onDialogNegativeClick(DialogFragment dialog, int requestCode) {
        // nothing to do here
    }

    @Override
    public void showLoading() {
        LoadingDialogHelper.show(this, getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        LoadingDialogHelper.dismiss(this);
    }

    /**
     * Reports the error as a short toast, not as a dialog like showError.
     */
    @Override
    public void showGenericError() {
        Toast.makeText(this, R.string.error_generic_message, Toast.LENGTH_SHORT).show();
    }

    // goes back and hides the soft keyboard
    @Override
    public boolean onSupportNavigateUp() {
        // Focus is read after onBackPressed. When no view has focus there is no window token, and
        // the keyboard step is skipped.
        onBackPressed();
        View view = getCurrentFocus();

        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        // Returning true marks the up navigation as handled.
        return true;
    }
}
