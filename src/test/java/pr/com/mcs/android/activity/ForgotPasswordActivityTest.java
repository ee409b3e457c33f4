/*
 * Robolectric test of the forgot-password screen against the server replacement that ServerRule
 * starts before each test. It opens the screen from the login's button, checks the two local email
 * errors, then the server's error for an unknown address, then success, and that Done opens login.
 * Local checks finish on one looper pass; server replies need waitFor.
 */
package pr.com.mcs.android.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ViewSwitcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    /**
     * A public rule field, as JUnit requires; it starts a fresh server before the test and stops
     * it after.
     */
    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();
    private ForgotPasswordActivity activity;

    /**
     * Idling the main looper runs click handling and local validation; the server's reply still
     * arrives later.
     */
    private void reset(String email) {
        activity.etEmail.setText(email);
        activity.resetPasswordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Null when the field shows no error, else the text as a String for equality checks.
     */
    private String error() {
        CharSequence error = activity.tilEmail.getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void resetFromLoginShowsErrorsThenSuccessAndDoneOpensLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnForgotPassword).performClick();
        // The intent the login's click started opens the screen, as the app would.
        activity = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();

        // Empty input fails the required check before any format check.
        reset("");
        assertEquals(application.getString(R.string.forgot_email_required), error());
        // The address has no domain, so the format check rejects it before any server call.
        reset("maria.rivera@");
        assertEquals(application.getString(R.string.registration_email_valid_required), error());
        reset("nobody@example.com");
        // A well-formed but unknown address reaches the server, and its error text appears in the
        // field later.
        waitFor(() -> "We found no account with the email nobody@example.com.".equals(error()));
        // Done stays hidden while no reset has worked.
        assertFalse(activity.toolbar.getMenu().findItem(R.id.miDone).isVisible());

        reset("maria.rivera@example.com");
        ViewSwitcher switcher = activity.resetButtonViewSwitcher;
        // The switcher's second child replaces the button once the reset succeeds.
        waitFor(() -> switcher.getDisplayedChild() == 1);
        // One more pass lets updates posted after the switch run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(error());
        assertTrue(activity.toolbar.getMenu().findItem(R.id.miDone).isVisible());

        // Triggers Done as a menu selection, as a tap would.
        activity.toolbar.getMenu().performIdentifierAction(R.id.miDone, 0);
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }
}
