/*
 * Tests ChangePasswordPresenter against the ServerRule server by recording which PasswordListener
 * callback fires and with what text. change() clears the record and builds a new presenter from
 * the app component's service and a view that ignores every call. It submits a fixed current
 * password with matching new ones and waits until the listener has recorded something. As a
 * result, shown.get(0) always belongs to the latest call.
 */
package pr.com.mcs.android.presenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.contract.ChangePasswordContract;
import pr.com.mcs.android.ws.response.ChangePasswordModelState;
import pr.com.mcs.android.ws.response.ErrorResponse;

import static org.junit.Assert.assertEquals;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordPresenterTest {

    @Rule public ServerRule server = new ServerRule();

    private final App app = (App) RuntimeEnvironment.getApplication();
    private final List<String> shown = new ArrayList<>();

    /**
     * Its methods are empty, so only the listener's outcomes are observed.
     */
    private final ChangePasswordContract.View view = new ChangePasswordContract.View() {
        public void showError(int responseCode, String message, boolean finishOnDismiss) { }
        public void showErrorDialog(ErrorResponse errorResponse, boolean finishOnDismiss) { }
        public void showLoading() { }
        public void hideLoading() { }
        public void showGenericError() { }
    };

    private final ChangePasswordContract.PasswordListener listener = new ChangePasswordContract.PasswordListener() {
        public void showErrorDialog(String errorMsg) { shown.add("error: " + errorMsg); }
        public void showSuccessDialog(String successMsg) { shown.add("success: " + successMsg); }
        public void showValidationErrors(ChangePasswordModelState modelState) { shown.add("fields"); }
    };

    private void change() {
        shown.clear();
        new ChangePasswordPresenter(app, app.getAppComponent().mcsService(), view)
                .changePassword("Salud2024!", "Nueva2025", "Nueva2025", listener);
        waitFor(() -> !shown.isEmpty());
    }

    /** Refusals without field errors, and failures to reach the server, end in the error dialog. */
    @Test
    public void otherFailuresShowTheErrorDialog() {
        change();
        // No login precedes this request, so the server refuses it, and with no field errors the
        // refusal text reaches showErrorDialog.
        assertEquals("error: Authorization has been denied for this request.", shown.get(0));

        server.stop();
        change();
        // Once the server is stopped, the same call reports the app's no-connection string
        // instead.
        assertEquals("error: " + app.getString(R.string.error_no_internet_connection_msg), shown.get(0));
    }
}
