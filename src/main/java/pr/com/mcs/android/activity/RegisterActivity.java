/*
 * Runs the two-step member registration: a personal-information fragment first, then a credentials
 * fragment, both in one container. Each step's callback fills the shared RegisterForm; the
 * personal step asks the presenter to check member availability and, on success, swaps in the
 * credentials step on a back stack, while the credentials step hands the completed form to the
 * presenter to register. The form is saved in the instance state and, on recreation, restored
 * together with the credentials fragment reference. Errors are shown in a dialog whose request
 * code records whether dismissing it should finish the screen.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.FrameLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.RegisterContract;
import pr.com.mcs.android.di.component.RegisterComponentBuilder;
import pr.com.mcs.android.di.module.RegisterModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.presenter.RegisterPresenter;
import pr.com.mcs.android.fragment.RegisterFragments.CredentialsFragment;
import pr.com.mcs.android.fragment.RegisterFragments.PersonalInformationFragment;
import pr.com.mcs.android.view.McsDialogFragment;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.request.RegisterForm;
import pr.com.mcs.android.ws.request.SecurityAnswer;
import pr.com.mcs.android.ws.response.ErrorResponse;
import pr.com.mcs.android.ws.response.IsMemberAvailableResponse;

import retrofit2.Response;

/**
 * Register: shows personal information screen & handles registration process.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.RegisterView,
        CredentialsFragment.OnCredentialsInteractionListener,
        PersonalInformationFragment.OnPersonalInformationInteractionListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.flFragmentContainer)
    FrameLayout fragmentContainer;

    @Inject
    RegisterPresenter presenter;

    /**
     * The form is shared by both steps; credentialsFragment stays null until an availability check
     * succeeds or a recreated activity finds it by tag.
     */
    private FragmentManager fragmentManager;
    private PersonalInformationFragment personalInformationFragment;
    private CredentialsFragment credentialsFragment;

    private RegisterForm registerForm;

    /**
     * Builds the first step and an empty form up front, so both exist before onCreate runs.
     */
    public RegisterActivity() {
        fragmentManager = getSupportFragmentManager();
        personalInformationFragment = PersonalInformationFragment.newInstance();
        registerForm = new RegisterForm();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        RegisterComponentBuilder.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .registerModule(new RegisterModule(this))
                .build()
                .inject(this);

        setContentView(R.layout.activity_register);
        ButterKnife.bind(RegisterActivity.this);
        setupToolbar(toolbar);

        // The Fragment should be added only the first time the activity is created, all other times,
        // the Fragment will be restored with the fragment manager
        if (savedInstanceState == null) {
            // Add the first fragment
            fragmentManager.beginTransaction()
                    .add(fragmentContainer.getId(), personalInformationFragment, "PERSONAL_INFORMATION_FRAGMENT_TAG")
                    .commit();
        } else {
            // The manager restores the shown step; the form filled so far comes from the saved state.
            registerForm = (RegisterForm) savedInstanceState.getSerializable("REGISTER_FORM");
            // The reference is looked up so that a later credentials submit passes the live
            // fragment; it is null if the user had not reached that step.
            credentialsFragment = (CredentialsFragment) fragmentManager.findFragmentByTag("CREDENTIALS_FRAGMENT_TAG");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate; without it the values gathered so far
        // would be lost on recreation.
        outState.putSerializable("REGISTER_FORM", registerForm);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();

        super.onDestroy();
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.registration));
    }

    @Override
    public void navigateToLogin() {
        LoginActivity.startWithRegistrationSuccess(this);
    }

    @Override
    public void onPersonalInformationSubmitted(BaseScreen personalInformationFragment,
                                               String name,
                                               String middleInitial,
                                               String lastName,
                                               Date dateOfBirth,
                                               String gender,
                                               String contractNumber,
                                               String groupNumber) {
        // Terms acceptance is recorded as true at this step, whatever else the fragment collected.
        registerForm.setName(name);
        registerForm.setLastname(lastName);
        registerForm.setInitial(middleInitial);
        registerForm.setTermsAndConditions(true);
        registerForm.setBirthDate(dateOfBirth);
        registerForm.setGender(gender);
        registerForm.setContractNumber(contractNumber);
        registerForm.setGroupNumber(groupNumber);

        // Only a successful check moves on: a new credentials fragment replaces the personal one
        // under the REGISTER_BACK_STACK entry, so Back returns to the personal step.
        presenter.checkMemberAvailability(registerForm,
                new ApiErrorHandler.ResponseCallback<Response<IsMemberAvailableResponse>>() {
            @Override
            public void onSuccess(Response<IsMemberAvailableResponse> result) {
                credentialsFragment = CredentialsFragment.newInstance();
                fragmentManager.beginTransaction()
                        .replace(fragmentContainer.getId(), credentialsFragment, "CREDENTIALS_FRAGMENT_TAG")
                        .addToBackStack("REGISTER_BACK_STACK")
                        .commit();
            }

            @Override
            public void onError(ErrorResponse error) {
                // Server errors use showError with finishOnDismiss false, giving request code 122,
                // so the user stays on this step; an empty message falls back to the generic text.
                showError(122, error.getMessage(), false);
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures go to the shared handler against the personal step's
                // fragment.
                ApiErrorHandler.handleError(personalInformationFragment, t, false);
            }
        });
    }

    @Override
    public void onCredentialsSubmitted(String email,
                                       String password,
                                       List<SecurityAnswer> securityQuestions) {
        // The confirmation fields get the same values, so email and password always equal their
        // confirmations.
        registerForm.setEmail(email);
        registerForm.setEmailConfirm(email);
        registerForm.setPassword(password);
        registerForm.setConfirmPassword(password);

        // Answers are copied only when exactly three are given, in list order into slots one to
        // three; with two answers, for example, nothing is copied and earlier question fields stay
        // as they were.
        if (securityQuestions != null && securityQuestions.size() == 3) {
            SecurityAnswer securityQuestion1 = securityQuestions.get(0);
            registerForm.setQuestionOne(securityQuestion1.getAnswer());
            registerForm.setQuestionSelectIndex1(securityQuestion1.getId());

            SecurityAnswer securityQuestion2 = securityQuestions.get(1);
            registerForm.setQuestionTwo(securityQuestion2.getAnswer());
            registerForm.setQuestionSelectIndex2(securityQuestion2.getId());

            SecurityAnswer securityQuestion3 = securityQuestions.get(2);
            registerForm.setQuestionThree(securityQuestion3.getAnswer());
            registerForm.setQuestionSelectIndex3(securityQuestion3.getId());
        }

        // Passes the fragment created by the last availability success, or restored with the activity.
        presenter.register(registerForm, credentialsFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward question selection results to the fragment in the container
        if (resultCode == 301) {
            // 301 is the result code the question-select screens set; the result goes to whichever
            // fragment currently fills the container.
            getSupportFragmentManager().findFragmentById(fragmentContainer.getId()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showDialog(String title, String message, String buttonText, boolean cancelable) {
        // Uses request code 122, the same non-finishing code showError picks when finishOnDismiss
        // is false.
        McsDialogFragment.showErrorDialog(this, title, message, buttonText, cancelable, 122);
    }

    /**
     * With an empty message, code 1 gives the no-connection text and any other code the generic
     * one. A non-empty message is shown unchanged. finishOnDismiss picks request code 123 instead
     * of 122.
     */
    @Override
    public void showError(int responseCode, String message, boolean finishOnDismiss) {
        String errorMsg = null;

        if (TextUtils.isEmpty(message)) {
            if (responseCode == 1) {
                errorMsg = getString(R.string.error_no_internet_connection_msg);

            } else {
                errorMsg = getString(R.string.error_generic_message);
            }

        } else {
            errorMsg = message;
        }

        // For example, showError(0, "", true) shows the generic message with request code 123.
        int requestCode = (finishOnDismiss) ? 123 : 122;

        // Unlike showDialog, this dialog is never cancelable and always uses the fixed error title
        // and OK button text.
        McsDialogFragment.showErrorDialog(this, getString(R.string.error_dialog_title), errorMsg, getString(R.string.ok), false, requestCode);
    }
}
