/*
 * Drives the two-step registration flow under Robolectric against the server that ServerRule
 * provides. Each test reaches RegisterActivity through the login screen's register button and
 * fills the personal-information step. Once the credentials fragment has a view, it fills emails,
 * passwords and three question slots before signing up. The helpers share the controller and
 * activity fields, so they act on whichever RegisterActivity was opened or recreated last.
 * Question choices go through a separately built RegisterQuestionSelectActivity whose result is
 * handed back by hand, and dialog texts are read from McsDialogFragment instances found by tag on
 * either the activity's or a step fragment's manager.
 */
package pr.com.mcs.android.activity;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.view.McsDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.waitFor;

/** Registration, its question picker and the terms, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String EMAIL = "ana.morales@example.com";
    private static final String PASSWORD = "Clave2024!";

    /**
     * JUnit creates a new test instance, and with it a new ServerRule, for each test method.
     */
    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Reassigned by openRegistration on each call and by the rotation test, so the helpers always
     * reach the latest registration screen.
     */
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    private Intent waitForStartedActivity() {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable. The condition both pulls the next started intent and tests it,
        // so each intent is consumed once.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        return started[0];
    }

    private void openRegistration() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegister).performClick();
        // Taken right away, with no waiting, and passed on unchanged so RegisterActivity receives
        // whatever extras the login screen put on it.
        Intent intent = shadowOf(application).getNextStartedActivity();
        controller = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Sets text without idling the looper; a later click flushes whatever the new text triggered.
     */
    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted, such as fragment transactions and
        // dialog shows, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private CharSequence error(int id) {
        // The layout's current error, or null once the field passes its check.
        return ((TextInputLayout) activity.findViewById(id)).getError();
    }

    private String text(int id) {
        return application.getString(id);
    }

    /** The message of the McsDialogFragment with this id, or null. */
    private static String dialog(FragmentManager manager, int id) {
        // Dialogs are tagged with this prefix followed by their numeric id, so id 116 is looked up
        // as MCS_DIALOG_FRAGMENT116.
        McsDialogFragment dialog = (McsDialogFragment) manager.findFragmentByTag("MCS_DIALOG_FRAGMENT" + id);
        // Null both when no such fragment exists and when its view is not inflated yet, so a
        // polling caller keeps waiting instead of failing on a half-shown dialog.
        return dialog == null || dialog.getView() == null ? null
                : ((TextView) dialog.getView().findViewById(R.id.tvMessage)).getText().toString();
    }

    /**
     * Presses the neutral button and then idles so the dismissal commits; throws if the dialog is
     * not there.
     */
    private void closeDialog(FragmentManager manager, int id) {
        ((McsDialogFragment) manager.findFragmentByTag("MCS_DIALOG_FRAGMENT" + id)).getView()
                .findViewById(R.id.btnNeutral).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A step fragment looked up by tag on the activity's manager; null until that step has been
     * added.
     */
    private Fragment step(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void pickBirthDate(int year, int month, int day) {
        click(R.id.etBirthDate);
        // Clicking the birth date field shows a DatePickerDialog, taken here as the most recently
        // shown dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 3 is later displayed as 4.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every personal field except the middle initial, which the validation test shows as
     * optional, always checks female, then presses next.
     */
    private void fillPersonalInformation(String name, String group, String contract) {
        type(R.id.etName, name);
        type(R.id.etLastName, "Morales");
        pickBirthDate(1990, 3, 12);
        ((Checkable) activity.findViewById(R.id.rbFemale)).setChecked(true);
        type(R.id.etGroup, group);
        type(R.id.etContract, contract);
        click(R.id.btnNext);
    }

    private void openCredentials() {
        openRegistration();
        fillPersonalInformation("Ana", "45120", "800246810");
        // Both checks are needed because the credentials fields are found through the activity:
        // the step must be added and its view inflated before any typing.
        waitFor(() -> step("CREDENTIALS_FRAGMENT_TAG") != null && step("CREDENTIALS_FRAGMENT_TAG").getView() != null);
    }

    /** Opens the picker of a slot, returns the questions it lists and picks the one at row. */
    private List<String> pickQuestion(int questionView, int row) {
        click(questionView);
        // The picker is built from the exact intent the slot started, so it sees the extras the
        // registration screen attached.
        Intent intent = waitForStartedActivity();
        RegisterQuestionSelectActivity picker = Robolectric.buildActivity(RegisterQuestionSelectActivity.class, intent)
                .setup().get();
        RecyclerView questions = picker.findViewById(R.id.rvQuestions);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) questions.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        // Which row is clicked decides the result the picker sets before the test reads it.
        questions.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric does not route the result between separately built activities, so the
        // picker's result code and data are delivered to the registration screen by hand.
        shadowOf(activity).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return shown;
    }

    private void fillCredentials(String email, String password) {
        type(R.id.etEmail, email);
        type(R.id.etConfirmEmail, email);
        type(R.id.etPassword, password);
        type(R.id.etConfirmPassword, password);
        pickQuestion(R.id.tvFirstQuestion, 0);
        pickQuestion(R.id.tvSecondQuestion, 0);
        pickQuestion(R.id.tvThirdQuestion, 0);
        type(R.id.etFirstAnswer, "Luna");
        type(R.id.etSecondAnswer, "Escuela Central");
        type(R.id.etThirdAnswer, "Toyota");
    }

    @Test
    public void memberOfTheRosterMovesToCredentials() {
        openRegistration();
        // The toolbar title confirms that the registration screen, not the login screen, was
        // built.
        assertEquals(text(R.string.registration), ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        fillPersonalInformation("Ana", "45120", "800246810");

        waitFor(() -> step("CREDENTIALS_FRAGMENT_TAG") != null);
        // Back leaves the credentials step and shows the personal step again, so the first step
        // stays on the back stack.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(step("PERSONAL_INFORMATION_FRAGMENT_TAG").isVisible());
    }

    @Test
    public void personalInformationRulesShowTheirErrors() {
        openRegistration();
        // Next on an empty form puts the required message on the five mandatory layouts.
        click(R.id.btnNext);
        for (int id : new int[]{R.id.tilFirstName, R.id.tilLastName, R.id.tilBirthday, R.id.tilGroup, R.id.tilContract}) {
            assertEquals(text(R.string.registration_required_field), error(id));
        }
        assertNull(error(R.id.tilInitial));
        // The gender dialog lives on the step fragment's child manager; looking on the activity's
        // manager would return null.
        FragmentManager stepDialogs = step("PERSONAL_INFORMATION_FRAGMENT_TAG").getChildFragmentManager();
        assertEquals(text(R.string.registration_gender_required), dialog(stepDialogs, 116));
        closeDialog(stepDialogs, 116);

        // A group of 451 has too few digits, and a contract of 80024681 has eight digits, one
        // short of the nine the contract message is formatted with.
        fillPersonalInformation("Ana", "451", "80024681");
        assertEquals("4/12/1990", ((TextView) activity.findViewById(R.id.etBirthDate)).getText().toString());
        assertNull(error(R.id.tilFirstName));
        assertEquals(text(R.string.registration_min_group_digits), error(R.id.tilGroup));
        assertEquals(application.getString(R.string.registration_contract_digits, 9), error(R.id.tilContract));
        assertNull(dialog(stepDialogs, 116));
        // Local errors keep the flow on step one, so the credentials fragment is never added.
        assertNull(step("CREDENTIALS_FRAGMENT_TAG"));
    }

    @Test
    public void memberCheckRefusalsStopStepOne() {
        openRegistration();
        // Member-check refusals show on the activity's own manager, unlike the validation dialogs
        // of each step.
        FragmentManager dialogs = activity.getSupportFragmentManager();
        fillPersonalInformation("Ana", "45120", "800999999");
        waitFor(() -> "No member of the plan matches the information given.".equals(dialog(dialogs, 122)));
        closeDialog(dialogs, 122);

        // on the roster, but registered already
        type(R.id.etName, "Maria");
        // Only the name, last name, birth date and contract are retyped; the group and gender
        // carry over from the first attempt.
        type(R.id.etLastName, "Rivera");
        pickBirthDate(1980, 2, 14);
        type(R.id.etContract, "800123456");
        click(R.id.btnNext);
        waitFor(() -> text(R.string.registration_member_not_available).equals(dialog(dialogs, 122)));
        assertNull(step("CREDENTIALS_FRAGMENT_TAG"));
    }

    @Test
    public void registrationCreatesAnAccountThatLogsIn() {
        openCredentials();
        fillCredentials(EMAIL, PASSWORD);
        // Without the terms box checked, sign-up stops at the terms dialog, as
        // credentialRulesShowTheirErrors shows.
        click(R.id.cbCredentials);
        click(R.id.btnSignUp);

        Intent login = waitForStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is told what to show through a string resource id in its MESSAGE extra.
        assertEquals(R.string.login_registration_success, login.getIntExtra("MESSAGE", 0));
        // Logging in with the new credentials proves the account exists on the server, not only
        // that the screen changed.
        assertNotNull(ServerRule.openDashboard(EMAIL, PASSWORD));
    }

    @Test
    public void pickerOffersTheSlotsGroupWithoutChosenQuestions() {
        openCredentials();
        List<String> first = pickQuestion(R.id.tvFirstQuestion, 0);
        assertEquals(3, first.size());
        assertEquals(first.get(0), ((TextView) activity.findViewById(R.id.tvFirstQuestion)).getText().toString());

        // the chosen question leaves the pool; replacing it brings it back
        List<String> again = pickQuestion(R.id.tvFirstQuestion, 0);
        // Worked case: with questions q0, q1 and q2 and q0 chosen, reopening the slot lists only
        // q1 and q2, and picking row 0 now chooses q1.
        assertEquals(first.subList(1, 3), again);
        assertEquals(first.get(1), ((TextView) activity.findViewById(R.id.tvFirstQuestion)).getText().toString());
        // After that swap, q0 is back in the pool and q1, now chosen, is left out.
        List<String> third = pickQuestion(R.id.tvFirstQuestion, 0);
        assertTrue(third.contains(first.get(0)));
        assertFalse(third.contains(first.get(1)));

        List<String> second = pickQuestion(R.id.tvSecondQuestion, 0);
        assertEquals(3, second.size());
        // The second slot also lists three questions, and none of them is the first slot's
        // original choice.
        assertFalse(second.contains(first.get(0)));
    }

    @Test
    public void credentialRulesShowTheirErrors() {
        openCredentials();
        // On an empty form, every credentials field and question slot reports its own required
        // message.
        click(R.id.btnSignUp);
        assertEquals(text(R.string.registration_required_field), error(R.id.tilEmail));
        assertEquals(text(R.string.registration_required_field), error(R.id.tilConfirmEmail));
        assertEquals(text(R.string.registration_required_field), error(R.id.tilPassword));
        for (int id : new int[]{R.id.tilFirstQuestion, R.id.tilSecondQuestion, R.id.tilThirdQuestion}) {
            assertEquals(text(R.string.registration_question_answer_required), error(id));
        }
        for (int id : new int[]{R.id.tilFirstAnswer, R.id.tilSecondAnswer, R.id.tilThirdAnswer}) {
            assertEquals(text(R.string.registration_answer_required), error(id));
        }

        // All values are valid first and then two are spoiled, so every other error must clear.
        fillCredentials(EMAIL, PASSWORD);
        type(R.id.etEmail, "ana.morales@");
        type(R.id.etConfirmPassword, "Clave2024?");
        click(R.id.btnSignUp);
        // An address with no domain fails the format check, and the confirm field then no longer
        // matches it.
        assertEquals(text(R.string.registration_email_valid_required), error(R.id.tilEmail));
        assertEquals(text(R.string.registration_email_not_matching), error(R.id.tilConfirmEmail));
        assertEquals(text(R.string.registration_password_not_matching), error(R.id.tilConfirmPassword));
        assertNull(error(R.id.tilFirstQuestion));
        assertNull(error(R.id.tilFirstAnswer));

        // valid fields, terms not accepted
        FragmentManager stepDialogs = step("CREDENTIALS_FRAGMENT_TAG").getChildFragmentManager();
        type(R.id.etEmail, EMAIL);
        type(R.id.etConfirmPassword, PASSWORD);
        click(R.id.btnSignUp);
        assertNull(error(R.id.tilEmail));
        // The terms dialog, id 109, belongs to the credentials step's child manager, which was
        // fetched above.
        assertEquals(text(R.string.registration_accept_terms), dialog(stepDialogs, 109));
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void serverFieldErrorsShowOnTheirFields() {
        openCredentials();
        // Both values pass the local checks, so any refusal has to come from the server.
        fillCredentials("maria.rivera@example.com", "weakpass");
        click(R.id.cbCredentials);
        click(R.id.btnSignUp);

        FragmentManager dialogs = activity.getSupportFragmentManager();
        // The generic dialog appears on the activity's manager, while the server's per-field texts
        // land on the confirm layouts.
        waitFor(() -> text(R.string.registration_error_message).equals(dialog(dialogs, 122)));
        assertEquals("The email maria.rivera@example.com is already in use.", error(R.id.tilConfirmEmail).toString());
        assertTrue(error(R.id.tilConfirmPassword).toString().startsWith("The password needs at least 8 characters"));
        assertNull(error(R.id.tilFirstAnswer));
    }

    @Test
    public void afterARotationTheCredentialsStepKeepsTheFormAndShowsFieldErrors() {
        openCredentials();
        // recreate() rebuilds the screen as a configuration change would and returns a new
        // activity; reassigning the field points every helper at it.
        activity = controller.recreate().get();
        fillCredentials("maria.rivera@example.com", PASSWORD);
        click(R.id.cbCredentials);
        click(R.id.btnSignUp);

        // field errors come only for a member of the roster, so the first step's values were sent
        waitFor(() -> error(R.id.tilConfirmEmail) != null);
        assertEquals("The email maria.rivera@example.com is already in use.", error(R.id.tilConfirmEmail).toString());
    }

    @Test
    public void refusalWithoutFieldErrorsShowsTheServersMessage() {
        openCredentials();
        // openCredentials overwrites controller and activity, so the first screen is kept in a
        // local before a second one is opened for the same member.
        RegisterActivity first = activity;
        openCredentials();
        RegisterActivity second = activity;

        activity = first;
        fillCredentials(EMAIL, PASSWORD);
        click(R.id.cbCredentials);
        click(R.id.btnSignUp);
        // Waiting for the login screen confirms that the first sign-up finished before the second
        // is sent.
        waitForStartedActivity();

        // the same member, registered meanwhile
        activity = second;
        // A different email, so that the member rather than the address conflicts.
        fillCredentials("ana.m@example.com", PASSWORD);
        click(R.id.cbCredentials);
        click(R.id.btnSignUp);
        // This refusal carries no field errors, so the server's own text appears in a dialog, read
        // through ServerRule.
        waitFor(() -> "This member already has an account.".equals(ServerRule.dialogMessage()));
    }

    @Test
    public void termsLinkOpensTheServersTerms() {
        openCredentials();
        click(R.id.tvTermsAndConditions);

        Intent intent = waitForStartedActivity();
        TermsAndConditionsActivity terms = Robolectric.buildActivity(TermsAndConditionsActivity.class, intent).setup().get();
        View webView = terms.findViewById(R.id.wvTermsAndConditions);
        // The shadow records the last loadDataWithBaseURL call, so the page the server returned is
        // checked by its opening heading.
        assertTrue(shadowOf((android.webkit.WebView) webView).getLastLoadDataWithBaseURL().data
                .startsWith("<h1>Terms and conditions</h1>"));
    }
}
