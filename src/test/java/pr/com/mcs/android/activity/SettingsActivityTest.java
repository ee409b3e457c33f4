/*
 * Exercises the settings screen under Robolectric against ServerRule's server. Most tests log in
 * through ServerRule.openDashboard, let SettingsActivity.start launch settings, and build the
 * screen from the intent that was started. The shown helper idles the main looper before reading
 * the container's fragment, so a pending switch to a change form or back to the overview is
 * committed first. Question pickers and outside links are checked through the intents they start,
 * and picker results are handed back to settings by hand.
 */
package pr.com.mcs.android.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.fragment.SettingsChangePasswordFragment;
import pr.com.mcs.android.fragment.SettingsChangeSecurityQuestionsFragment;
import pr.com.mcs.android.fragment.SettingsOverviewFragment;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.dialogMessage;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final String USERNAME = "maria.rivera@example.com";
    private static final String PASSWORD = "Salud2024!";

    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Set by openSettings, or built directly in the cancel test; every helper reads its views from
     * it.
     */
    private SettingsActivity settings;

    /** Logs in, then opens the settings screen as the home tab's menu does. */
    private void openSettings() {
        // start is given the dashboard that the login returned, and the intent it starts is
        // consumed by nextStarted.
        SettingsActivity.start(ServerRule.openDashboard(USERNAME, PASSWORD));
        settings = Robolectric.buildActivity(SettingsActivity.class, nextStarted()).setup().get();
    }

    private Intent nextStarted() {
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        // The container holds one fragment at a time, either the overview or one of the change
        // forms.
        return settings.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    private void click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) settings.findViewById(id)).setText(text);
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) settings.findViewById(id)).getError();
        // Converted to String so assertEquals can compare it with resource strings; a CharSequence
        // of another type would not equal them.
        return error == null ? null : error.toString();
    }

    @Test
    public void changePasswordChecksTheFormThenLogsInWithTheNewPassword() {
        openSettings();
        click(R.id.llChangePassword);
        assertTrue(shown() instanceof SettingsChangePasswordFragment);

        // Saving an empty form puts the required message on all three fields.
        click(R.id.btnSave);
        String required = application.getString(R.string.settings_change_password_field_required);
        assertEquals(required, error(R.id.tilCurrentPassword));
        assertEquals(required, error(R.id.tilNewPassword));
        assertEquals(required, error(R.id.tilConfirmNewPassword));

        type(R.id.tietCurrentPassword, "wrong");
        type(R.id.tietNewPassword, "short");
        type(R.id.tietConfirmNewPassword, "shorter");
        // The confirmation differs from the new password, so only the local mismatch shows, and
        // the current password gets no local error.
        click(R.id.btnSave);
        assertEquals(application.getString(R.string.registration_password_not_matching), error(R.id.tilConfirmNewPassword));
        assertNull(error(R.id.tilCurrentPassword));

        // the server's field errors: the wrong current password and its password rule
        type(R.id.tietConfirmNewPassword, "short");
        // With a matching but short new password and a wrong current one, the form passes the
        // local checks, so the server answers with per-field errors.
        click(R.id.btnSave);
        waitFor(() -> error(R.id.tilCurrentPassword) != null);
        assertEquals("The current password is incorrect.", error(R.id.tilCurrentPassword));
        assertEquals("The new password must have at least 8 characters, with a letter and a digit.",
                error(R.id.tilNewPassword));

        type(R.id.tietCurrentPassword, PASSWORD);
        type(R.id.tietNewPassword, "Nueva2025");
        type(R.id.tietConfirmNewPassword, "Nueva2025");
        click(R.id.btnSave);
        // The success message is an AlertDialog, and its positive button returns to the overview.
        waitFor(() -> "Your password has been changed.".equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(shown() instanceof SettingsOverviewFragment);

        // Logging in again with the new password confirms that the change reached the server.
        ServerRule.openDashboard(USERNAME, "Nueva2025");
    }

    @Test
    public void changeSecurityQuestionsPicksOnePerGroupAndSavesThem() {
        openSettings();
        click(R.id.llChangeSecurityQuestions);
        assertTrue(shown() instanceof SettingsChangeSecurityQuestionsFragment);
        // Waits until ServerRule reports no dialog message before the first save.
        waitFor(() -> dialogMessage() == null);

        click(R.id.btnSave);
        String questionRequired = application.getString(R.string.settings_question_answer_required);
        String answerRequired = application.getString(R.string.settings_answer_required);
        for (int id : new int[] {R.id.tilFirstQuestion, R.id.tilSecondQuestion, R.id.tilThirdQuestion}) {
            assertEquals(questionRequired, error(id));
        }
        for (int id : new int[] {R.id.tilFirstAnswer, R.id.tilSecondAnswer, R.id.tilThirdAnswer}) {
            assertEquals(answerRequired, error(id));
        }

        int[] slots = {R.id.tilFirstQuestion, R.id.tilSecondQuestion, R.id.tilThirdQuestion};
        int[] texts = {R.id.tvFirstQuestion, R.id.tvSecondQuestion, R.id.tvThirdQuestion};
        // Slot n, counting from 0, must offer exactly three questions, all with group id n + 1.
        for (int slot = 0; slot < 3; slot++) {
            click(slots[slot]);
            Intent request = nextStarted();
            // The offered questions travel in the QUESTIONS_KEY extra of the picker's intent.
            @SuppressWarnings("unchecked")
            List<SecurityQuestionsResponse> offered = (List<SecurityQuestionsResponse>) request.getSerializableExtra("QUESTIONS_KEY");
            assertEquals(3, offered.size());
            for (SecurityQuestionsResponse question : offered) {
                assertEquals(slot + 1, (int) question.getGroupId());
            }
            SettingsQuestionSelectActivity picker =
                    Robolectric.buildActivity(SettingsQuestionSelectActivity.class, request).setup().visible().get();
            RecyclerView list = picker.findViewById(R.id.rvQuestions);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Child 1 is the second row, so the slot must then show offered.get(1)'s text.
            list.getChildAt(1).performClick();
            assertTrue(picker.isFinishing());
            // Robolectric does not deliver results between separately built activities, so the
            // picker's result code and data are passed to settings by hand.
            shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            assertEquals(offered.get(1).getQuestionText(), ((TextView) settings.findViewById(texts[slot])).getText().toString());
        }

        type(R.id.etFirstAnswer, "Firulais");
        type(R.id.etSecondAnswer, "VW");
        type(R.id.etThirdAnswer, "Ponce");
        // The second answer has only two characters; the local checks accept it and the server
        // rejects it.
        click(R.id.btnSave);
        // The condition skips the required message left from the empty save and waits for the
        // server's text to replace it.
        waitFor(() -> error(R.id.tilSecondAnswer) != null && !error(R.id.tilSecondAnswer).equals(answerRequired));
        assertEquals("The answer must have at least 3 characters.", error(R.id.tilSecondAnswer));
        assertNull(error(R.id.tilFirstQuestion));

        type(R.id.etSecondAnswer, "Volkswagen");
        click(R.id.btnSave);
        Fragment questions = shown();
        // Dialog 121 appears on the questions fragment's child manager once the save succeeds, so
        // its presence marks the save as done.
        waitFor(() -> questions.getChildFragmentManager().findFragmentByTag("MCS_DIALOG_FRAGMENT121") != null);
        Map<String, String> saved = new LinkedHashMap<>();
        saved.put("102", "Firulais");
        saved.put("202", "Volkswagen");
        saved.put("302", "Ponce");
        // The server must now hold the three typed answers, including the retyped second one; Map
        // equality ignores the LinkedHashMap's order.
        assertEquals(saved, server.server().securityAnswers(USERNAME));

        DialogFragment dialog = (DialogFragment) questions.getChildFragmentManager().findFragmentByTag("MCS_DIALOG_FRAGMENT121");
        // The neutral button closes the dialog and returns to the overview.
        dialog.getDialog().findViewById(R.id.btnNeutral).performClick();
        assertTrue(shown() instanceof SettingsOverviewFragment);
    }

    @Test
    public void cancellingTheQuestionsSuccessDialogAlsoGoesBack() {
        // No login here: the activity is built directly, so only the dialog's dismissal behaviour
        // is under test.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(R.id.llChangeSecurityQuestions);
        SettingsChangeSecurityQuestionsFragment questions = (SettingsChangeSecurityQuestionsFragment) shown();
        questions.showSuccessDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) questions.getChildFragmentManager().findFragmentByTag("MCS_DIALOG_FRAGMENT121")).getDialog().cancel();
        // The dialog was shown directly and then cancelled instead of closed by a button, and it
        // must still return to the overview.
        assertTrue(shown() instanceof SettingsOverviewFragment);
    }

    @Test
    public void termsOpenTheServersTermsInTheTermsScreen() {
        openSettings();
        click(R.id.tvTermsAndConditions);
        Intent terms = nextStarted();
        assertEquals(TermsAndConditionsActivity.class.getName(), terms.getComponent().getClassName());
        // The terms content reaches the terms screen as an intent extra.
        assertTrue(terms.getStringExtra("WEBSITE_CONTENT").startsWith("<h1>Terms and conditions</h1>"));
    }

    @Test
    public void overviewLinksStartTheirIntents() {
        openSettings();
        click(R.id.tvContactSupport);
        // With no app handling mailto, contact support shows an error dialog and starts nothing.
        assertEquals(application.getString(R.string.error_no_email_app), dialogMessage());
        assertNull(shadowOf(application).getNextStartedActivity());

        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(mailApp);
        // Registering an activity with a SENDTO mailto filter lets the package manager resolve the
        // mail intent.
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        click(R.id.tvContactSupport);
        Intent support = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, support.getAction());
        assertArrayEquals(new String[] {"support@example.com"}, support.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Support request", support.getStringExtra(Intent.EXTRA_SUBJECT));
        click(R.id.tvSendFeedback);
        Intent feedback = nextStarted();
        assertArrayEquals(new String[] {"feedback@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("App feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        click(R.id.tvRateApp);
        // With activity checks off, the store intent is recorded as started even though nothing
        // resolves it.
        assertEquals(Uri.parse("market://details?id=pr.com.mcs.android"), nextStarted().getData());
        // with no store app the store's web page opens
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(browser, web);
        // With activity checks on, starting an intent that no activity resolves throws, so the
        // store intent fails and only the web intent can start.
        shadowOf(application).checkActivities(true);
        click(R.id.tvRateApp);
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=pr.com.mcs.android"), nextStarted().getData());

        int[] links = {R.id.tvPrivatePolicy, R.id.ibFacebook, R.id.ibTwitter, R.id.ibLinkedin, R.id.ibYoutube};
        int[] urls = {R.string.privacy_policy_url, R.string.facebook_url, R.string.twitter_url, R.string.linkedin_url, R.string.youtube_url};
        // links and urls are index-aligned: each link must start ACTION_VIEW on the URL from the
        // string at the same position.
        for (int i = 0; i < links.length; i++) {
            click(links[i]);
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(application.getString(urls[i])), view.getData());
        }
    }
}
