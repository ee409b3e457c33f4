/*
 * Robolectric tests of the login screen against ServerRule's server replacement, started fresh for
 * each test. Password and fingerprint login open the dashboard; empty fields, wrong credentials
 * and a stopped server each show their error; a logout start shows a message dialog; an expired
 * session sends any resumed screen back to login; and error dialogs either finish the screen or
 * only close. Server replies are awaited with waitFor, which runs the main looper until its
 * condition holds or fifteen seconds pass.
 */
package pr.com.mcs.android.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.view.FingerprintAuthenticationDialogFragment;
import pr.com.mcs.android.view.McsDialogFragment;
import pr.com.mcs.android.ws.response.Token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.dialogMessage;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A member that the server replacement's data accepts; the wrong-password test reuses the
     * username with another password.
     */
    private static final String USERNAME = "maria.rivera@example.com";
    private static final String PASSWORD = "Salud2024!";

    /**
     * Public as JUnit requires; before each test it starts a fresh server and stops it afterwards.
     */
    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * setup runs create, start and resume, so views are bound and clicks are handled as on a
     * device.
     */
    private LoginActivity launch(Intent intent) {
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private LoginActivity launch() {
        return launch(new Intent(application, LoginActivity.class));
    }

    /**
     * A click goes through the same validation and server call a user's tap would.
     */
    private void login(LoginActivity activity, String username, String password) {
        activity.etUsername.setText(username);
        activity.etPassword.setText(password);
        activity.btnLogin.performClick();
    }

    /**
     * The one-cell array lets the lambda keep the intent; getNextStartedActivity removes what it
     * returns, so a later call sees only later starts.
     */
    private Intent waitForStartedActivity() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void passwordLoginOpensDashboard() {
        LoginActivity activity = launch();
        login(activity, USERNAME, PASSWORD);

        Intent started = waitForStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
        // Login finishes itself, so back from the dashboard does not return to it.
        assertTrue(activity.isFinishing());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, started).setup().get();
        assertNotNull(dashboard.tabLayout);
    }

    @Test
    public void wrongPasswordShowsServerError() {
        login(launch(), USERNAME, "wrong");

        // The dialog's text comes from the server's error body, which arrives asynchronously.
        waitFor(() -> "The user name or password is incorrect.".equals(dialogMessage()));
        assertEquals(application.getString(R.string.error_dialog_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        LoginActivity activity = launch();
        login(activity, "", PASSWORD);
        // With both fields filled wrongly, only the username error shows first.
        assertEquals(application.getString(R.string.login_username_required), activity.tilUsername.getError());

        login(activity, USERNAME, "");
        // The next attempt clears the username error, so errors always reflect the latest attempt.
        assertNull(activity.tilUsername.getError());
        assertEquals(application.getString(R.string.login_password_required), activity.tilPassword.getError());
        // Neither attempt was valid, so nothing started.
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void noServerShowsNoConnection() {
        // With the server stopped, the connection is refused and the no-connection message shows
        // instead of a server error.
        server.stop();
        login(launch(), USERNAME, PASSWORD);

        waitFor(() -> application.getString(R.string.error_no_internet_connection_msg).equals(dialogMessage()));
    }

    @Test
    public void fingerprintLoginUsesCredentialsOfPasswordLogin() {
        // The shadows report a reader with one enrolled fingerprint; without both, the screen does
        // not offer fingerprint login.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager fingerprintManager = (FingerprintManager) application.getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager reader = Shadow.extract(fingerprintManager);
        reader.setIsHardwareDetected(true);
        reader.setDefaultFingerprints(1);

        // no credentials kept yet: no fingerprint dialog
        LoginActivity first = launch();
        // Until a password login has kept credentials, the dialog is not shown even with a reader.
        assertNull(first.getSupportFragmentManager().findFragmentByTag("FINGERPRINT_DIALOG"));
        login(first, USERNAME, PASSWORD);
        // Waiting for the dashboard start makes sure the credentials are kept before the second
        // launch.
        waitForStartedActivity();

        LoginActivity activity = launch();
        FingerprintAuthenticationDialogFragment dialog = (FingerprintAuthenticationDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("FINGERPRINT_DIALOG");
        assertNotNull(dialog);
        // authenticationSucceeds throws until the dialog has started listening, so it is retried
        // inside waitFor.
        waitFor(() -> {
            try {
                reader.authenticationSucceeds();
                return true;
            } catch (RuntimeException notListeningYet) {
                return false;
            }
        });
        waitFor(() -> application.getString(R.string.login_dialog_fingerprint_hint_success)
                .equals(((TextView) dialog.getView().findViewById(R.id.tvFingerprintStatus)).getText().toString()));
        // Advances the looper clock by 1300 ms so the login that follows the success message runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));

        Intent started = waitForStartedActivity();
        assertEquals(DashboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void startWithLogoutSuccessShowsMessageOverClearedTask() {
        // The starter's intent carries both flags, so login replaces the whole task instead of
        // stacking on it.
        LoginActivity.startWithLogoutSuccess(application);
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                intent.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        LoginActivity activity = launch(intent);
        shadowOf(Looper.getMainLooper()).idle();
        // Tag is the McsDialogs.showDialog prefix plus request code 124.
        McsDialogFragment dialog = (McsDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MCS_DIALOG_FRAGMENT124");
        assertEquals(application.getString(R.string.login_logout_success),
                ((TextView) dialog.getView().findViewById(R.id.tvMessage)).getText().toString());

        // The neutral button dismisses the dialog; the idle lets its removal commit before the
        // check.
        dialog.getView().findViewById(R.id.btnNeutral).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MCS_DIALOG_FRAGMENT124"));
    }

    @Test
    public void aScreenResumedAfterTheSessionExpiredOpensLogin() {
        // This helper holds the session token for every screen.
        LayoutHelper session = ((App) application).getAppComponent().layoutHelper();
        // Gson sets only the expiry field, to a moment already past.
        session.setToken(new Gson().fromJson("{\".expires\":\"Mon, 01 Jan 2024, 01:00:00 GMT\"}", Token.class));

        // Any screen would do; this one only needs its content extra, here empty, and on resume it
        // sees the expired token.
        Robolectric.buildActivity(TermsAndConditionsActivity.class,
                new Intent(application, TermsAndConditionsActivity.class).putExtra("WEBSITE_CONTENT", "")).setup();
        // The expired token is cleared before login opens.
        assertNull(session.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorDialogThatFinishesGoesBackOnOk() {
        LoginActivity activity = launch();
        // Code 0 shows the given text; true makes the dialog's button finish the screen.
        activity.showError(0, "Try later", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Try later", dialogMessage());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorDialogThatStaysOnlyCloses() {
        LoginActivity activity = launch();
        // Code 2 with no text shows the generic message; false keeps the screen open.
        activity.showError(2, null, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(application.getString(R.string.error_generic_message), dialogMessage());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog is showing after the button, so the latest dialog gives null.
        assertNull(dialogMessage());
        assertTrue(!activity.isFinishing());
    }
}
