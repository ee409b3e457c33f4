/*
 * Collects the account credentials for registration: email and password each typed twice, three
 * security questions picked from a server-supplied list with an answer for each, and a terms
 * checkbox. Everything is handed to an injected RegistrationPresenter, which drives the
 * RegistrationView methods here to show or clear field errors, open the question picker or terms
 * screen and scroll to a field. Question choices come back through onActivityResult and are held
 * in questions, the three selected-question fields and securityAnswers, which onSaveInstanceState
 * and onActivityCreated carry across recreation. The presenter is injected in onCreate, views are
 * bound in onCreateView and listeners attached in onViewCreated, so a click reaches the presenter
 * only after all three have run.
 */
package pr.com.mcs.android.fragment.RegisterFragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.activity.RegisterQuestionSelectActivity;
import pr.com.mcs.android.activity.TermsAndConditionsActivity;
import pr.com.mcs.android.contract.registration.RegistrationView;
import pr.com.mcs.android.di.component.RegistrationComponent;
import pr.com.mcs.android.di.module.RegistrationModule;
import pr.com.mcs.android.presenter.RegistrationPresenter;
import pr.com.mcs.android.view.McsDialogFragment;
import pr.com.mcs.android.ws.request.SecurityAnswer;
import pr.com.mcs.android.ws.response.EnrollmentModelState;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

public class CredentialsFragment extends RegisterStepFragment implements RegistrationView, RegistrationCallbacks {

    @BindView(R.id.tilEmail)
    TextInputLayout tilEmail;
    @BindView(R.id.etEmail)
    TextInputEditText etEmail;
    @BindView(R.id.tilConfirmEmail)
    TextInputLayout tilConfirmEmail;
    @BindView(R.id.etConfirmEmail)
    TextInputEditText etConfirmEmail;
    @BindView(R.id.tilPassword)
    TextInputLayout tilPassword;
    @BindView(R.id.etPassword)
    TextInputEditText etPassword;
    @BindView(R.id.tilConfirmPassword)
    TextInputLayout tilConfirmPassword;
    @BindView(R.id.etConfirmPassword)
    TextInputEditText etConfirmPassword;
    @BindView(R.id.tilFirstQuestion)
    TextInputLayout tilFirstQuestion;
    @BindView(R.id.tvFirstQuestion)
    TextView tvFirstQuestion;
    @BindView(R.id.tilSecondQuestion)
    TextInputLayout tilSecondQuestion;
    @BindView(R.id.tvSecondQuestion)
    TextView tvSecondQuestion;
    @BindView(R.id.tilThirdQuestion)
    TextInputLayout tilThirdQuestion;
    @BindView(R.id.tvThirdQuestion)
    TextView tvThirdQuestion;
    @BindView(R.id.tilFirstAnswer)
    TextInputLayout tilFirstAnswer;
    @BindView(R.id.etFirstAnswer)
    TextInputEditText etFirstAnswer;
    @BindView(R.id.tilSecondAnswer)
    TextInputLayout tilSecondAnswer;
    @BindView(R.id.etSecondAnswer)
    TextInputEditText etSecondAnswer;
    @BindView(R.id.tilThirdAnswer)
    TextInputLayout tilThirdAnswer;
    @BindView(R.id.etThirdAnswer)
    TextInputEditText etThirdAnswer;
    @BindView(R.id.cbCredentials)
    CheckBox cbCredentials;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.tvTermsAndConditions)
    TextView tvTermsAndConditions;
    @BindView(R.id.svContainer)
    ScrollView svContainer;
    @BindView(R.id.tvPasswordInstructions)
    TextView tvPasswordInstructions;

    /**
     * Pool of questions still offered in the picker. It is null until first loaded. After that,
     * each selection removes its entry and each replaced selection is added back.
     */
    List<SecurityQuestionsResponse> questions;

    List<TextInputLayout> inputLayouts;
    /**
     * One entry per slot, index 0 to 2, holding the chosen question id and the saved answer text.
     * Arrays.asList gives a fixed-size list, so entries are changed in place and never added or
     * removed.
     */
    List<SecurityAnswer> securityAnswers = Arrays.asList(new SecurityAnswer(), new SecurityAnswer(), new SecurityAnswer());

    /**
     * Question currently chosen for each slot, or null if none yet. It is kept so that a replaced
     * choice can be returned to the pool.
     */
    SecurityQuestionsResponse firstQuestion = null;
    SecurityQuestionsResponse secondQuestion = null;
    SecurityQuestionsResponse thirdQuestion = null;

    /**
     * Set in onAttach from the host context and cleared in onDetach. It is passed to the presenter
     * on each submit.
     */
    private OnCredentialsInteractionListener listener;

    @Inject
    RegistrationPresenter presenter;

    public static CredentialsFragment newInstance() {
        return new CredentialsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the registration component on top of the application's component and injects
        // presenter, with this fragment given to the module as the view. It must run before any
        // listener can call presenter.
        RegistrationComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .registrationModule(new RegistrationModule(this))
                .build().inject(this);

        inputLayouts = Arrays.asList(tilEmail, tilConfirmEmail, tilPassword, tilConfirmPassword,
                tilFirstAnswer, tilSecondAnswer, tilThirdAnswer);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_credentials, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only on recreation: the saved fields replace the defaults, then the views are refilled
        // from them. On a first start nothing is restored.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);

            if (firstQuestion != null) tvFirstQuestion.setText(firstQuestion.getQuestionText());
            if (secondQuestion != null) tvSecondQuestion.setText(secondQuestion.getQuestionText());
            if (thirdQuestion != null) tvThirdQuestion.setText(thirdQuestion.getQuestionText());

            // Answer fields are refilled only when three entries came back. An answer list that
            // was null at save time is written empty and skips this block.
            if (securityAnswers != null && securityAnswers.size() == 3) {
                etFirstAnswer.setText(securityAnswers.get(0).getAnswer());
                etSecondAnswer.setText(securityAnswers.get(1).getAnswer());
                etThirdAnswer.setText(securityAnswers.get(2).getAnswer());
            }
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // Unchecked casts; the types match what onSaveInstanceState writes under the same keys.
        questions = (List<SecurityQuestionsResponse>) savedInstanceState.getSerializable("QUESTIONS");
        securityAnswers = (List<SecurityAnswer>) savedInstanceState.getSerializable("SECURITY_ANSWERS");

        firstQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_FIRST_QUESTION");
        secondQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_SECOND_QUESTION");
        thirdQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_THIRD_QUESTION");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both lists are copied into ArrayLists so they can be stored as Serializable. Questions
        // never loaded stay null, so the next tap loads them; a null answer list is written empty.
        outState.putSerializable("QUESTIONS", questions != null ? new ArrayList<>(questions) : null);
        outState.putSerializable("SECURITY_ANSWERS", securityAnswers != null ? new ArrayList<SecurityAnswer>(securityAnswers) : new ArrayList<SecurityAnswer>());

        // A slot with no selection is stored as null, and restoreState reads it back as null.
        outState.putSerializable("SELECTED_FIRST_QUESTION", firstQuestion);
        outState.putSerializable("SELECTED_SECOND_QUESTION", secondQuestion);
        outState.putSerializable("SELECTED_THIRD_QUESTION", thirdQuestion);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other host fails at attach time with a
        // RuntimeException.
        if (context instanceof CredentialsFragment.OnCredentialsInteractionListener) {
            listener = (CredentialsFragment.OnCredentialsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnCredentialsInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the injection in onCreate: the presenter is detached from this view once the
        // fragment is destroyed.
        presenter.detachView();
        super.onDestroy();
    }

    public void setListeners() {
        // Each question field gets its own listener carrying its slot index, 0 to 2, which decides
        // the slot a tap loads or picks for.
        btnSignUp.setOnClickListener(v -> submitRegistration(v));
        tvFirstQuestion.setOnClickListener(new QuestionClickListener(0));
        tvSecondQuestion.setOnClickListener(new QuestionClickListener(1));
        tvThirdQuestion.setOnClickListener(new QuestionClickListener(2));
        tvTermsAndConditions.setOnClickListener(v -> onTermsClicked(v));
    }

    private void submitRegistration(View v) {
        // Passes the raw text of each field, with no checks made here. Email and password go as
        // pairs with their confirmations, followed by the three answer texts. securityAnswers
        // carries the chosen question ids, and the checkbox and listener go along unchanged.
        presenter.register(Arrays.asList(String.valueOf(etEmail.getText()), String.valueOf(etConfirmEmail.getText())),
                Arrays.asList(String.valueOf(etPassword.getText()), String.valueOf(etConfirmPassword.getText())),
                Arrays.asList(String.valueOf(etFirstAnswer.getText()), String.valueOf(etSecondAnswer.getText()),
                        String.valueOf(etThirdAnswer.getText())),
                securityAnswers,
                cbCredentials, listener);
    }

    private void onTermsClicked(View v) {
       presenter.loadTermsAndConditions();
    }

    /**
     * Click handler for one question slot, bound to its index when setListeners creates it.
     */
    public class QuestionClickListener implements View.OnClickListener {

        int questionIndex;

        public QuestionClickListener(int questionIndex) {
            this.questionIndex = questionIndex;
        }

        @Override
        public void onClick(View v) {
            // The first tap asks the presenter to load the list. Once openQuestionPicker has
            // cached it, later taps open the picker at once with request code 300.
            if (questions == null) {
                presenter.loadQuestions(questionIndex);
            } else {
                getActivity().startActivityForResult(RegisterQuestionSelectActivity.createIntent(getActivity(), questions, questionIndex), 300);
            }
        }
    }

    @Override
    public void showEmailRequiredError() {
        tilEmail.setError(getString(R.string.registration_required_field));
    }

    @Override
    public void clearEmailError() {
        tilEmail.setErrorEnabled(false);
    }

    @Override
    public void showInvalidEmailError() {
        tilEmail.setError(getString(R.string.registration_email_valid_required));
    }

    @Override
    public void showEmailMismatchError() {
        tilConfirmEmail.setError(getString(R.string.registration_email_not_matching));
    }

    @Override
    public void clearConfirmEmailError() {
        tilConfirmEmail.setErrorEnabled(false);
    }

    @Override
    public void showPasswordRequiredError() {
        tilPassword.setError(getString(R.string.registration_required_field));
    }

    @Override
    public void clearPasswordError() {
        tilPassword.setErrorEnabled(false);
    }

    @Override
    public void showPasswordMismatchError() {
        tilConfirmPassword.setError(getString(R.string.registration_password_not_matching));
    }

    @Override
    public void clearConfirmPasswordError() {
        tilConfirmPassword.setErrorEnabled(false);
    }

    @Override
    public void showConfirmEmailRequiredError() {
        tilConfirmEmail.setError(getString(R.string.registration_required_field));
    }

    @Override
    public void hideConfirmPasswordRequiredError() {
        tilConfirmPassword.setErrorEnabled(false);
    }

    @Override
    public void openQuestionPicker(List<SecurityQuestionsResponse> responseList, int questionIndex) {
        // Caches the list so later taps skip the load. The picker gets the current pool, from
        // which earlier choices have been removed.
        questions = responseList;
        getActivity().startActivityForResult(RegisterQuestionSelectActivity.createIntent(getActivity(), questions, questionIndex), 300);
    }

    @Override
    public void showQuestionRequiredError(int questionIndex) {
        // Indices outside 0 to 2 match no case and change nothing, here and in the two switches
        // below.
        switch (questionIndex) {
            case 0:
                tilFirstQuestion.setError(getString(R.string.registration_question_answer_required));
                break;
            case 1:
                tilSecondQuestion.setError(getString(R.string.registration_question_answer_required));
                break;
            case 2:
                tilThirdQuestion.setError(getString(R.string.registration_question_answer_required));
                break;
        }
    }

    @Override
    public void clearQuestionError(int questionIndex) {
        switch (questionIndex) {
            case 0:
                tilFirstQuestion.setErrorEnabled(false);
                break;
            case 1:
                tilSecondQuestion.setErrorEnabled(false);
                break;
            case 2:
                tilThirdQuestion.setErrorEnabled(false);
                break;
        }
    }

    @Override
    public void showAnswerRequiredError(int questionIndex) {
        switch (questionIndex) {
            case 0:
                tilFirstAnswer.setError(getString(R.string.registration_answer_required));
                break;
            case 1:
                tilSecondAnswer.setError(getString(R.string.registration_answer_required));
                break;
            case 2:
                tilThirdAnswer.setError(getString(R.string.registration_answer_required));
                break;
        }
    }

    @Override
    public void clearAnswerErrorAndSave(int questionIndex) {
        // Besides clearing the error, copies the field's current text into that slot's
        // SecurityAnswer. That copy is what onSaveInstanceState stores and onActivityCreated puts
        // back.
        switch (questionIndex) {
            case 0:
                tilFirstAnswer.setErrorEnabled(false);
                securityAnswers.get(0).setAnswer(String.valueOf(etFirstAnswer.getText()));
                break;
            case 1:
                tilSecondAnswer.setErrorEnabled(false);
                securityAnswers.get(1).setAnswer(String.valueOf(etSecondAnswer.getText()));
                break;
            case 2:
                tilThirdAnswer.setErrorEnabled(false);
                securityAnswers.get(2).setAnswer(String.valueOf(etThirdAnswer.getText()));
                break;
        }
    }

    @Override
    public void showTermsDialog() {
        McsDialogFragment.showErrorDialog(this, getString(R.string.registration_credentials),
                getString(R.string.registration_accept_terms), getString(R.string.ok), true, 109);
    }

    @Override
    public void openTermsScreen(String content) {
        TermsAndConditionsActivity.start(getActivity(), content);
    }

    /**
     * Each non-empty message array is joined with spaces and set on the matching field; question
     * errors appear under the answer fields. For example, {"Required.", "Too short."} becomes
     * "Required. Too short.". The dialog opens only if at least one field got a message, so a
     * state with every array null or empty changes nothing.
     */
    public void showServerErrors(EnrollmentModelState modelState) {
        boolean serverError = false;

        if (modelState.getConfirmPassword() != null && modelState.getConfirmPassword().length > 0) {
            serverError = true;
            tilConfirmPassword.setError(TextUtils.join(" ", modelState.getConfirmPassword()));
        }

        if (modelState.getEmailConfirm() != null && modelState.getEmailConfirm().length > 0) {
            serverError = true;
            tilConfirmEmail.setError(TextUtils.join(" ", modelState.getEmailConfirm()));
        }

        if (modelState.getQuestionOne() != null && modelState.getQuestionOne().length > 0) {
            serverError = true;
            tilFirstAnswer.setError(TextUtils.join(" ", modelState.getQuestionOne()));
        }

        if (modelState.getQuestionTwo() != null && modelState.getQuestionTwo().length > 0) {
            serverError = true;
            tilSecondAnswer.setError(TextUtils.join(" ", modelState.getQuestionTwo()));
        }

        if (modelState.getQuestionThree() != null && modelState.getQuestionThree().length > 0) {
            serverError = true;
            tilThirdAnswer.setError(TextUtils.join(" ", modelState.getQuestionThree()));
        }
        if (serverError) {
            showErrorDialog(122, getString(R.string.registration_error_message), false);
        }
    }

    @Override
    public void scrollToField(Integer field) {
        Log.d("POSITION", String.valueOf(field));
        // Indices 0 to 3 are the email and password fields in layout order, and 4 to 9 alternate
        // question and answer for slots one to three. Other values match no case and change
        // nothing. Each scroll goes to the bottom of a view above the target, so the target lands
        // near the top. Question and answer targets hide the keyboard first.
        switch (field) {
            case 0:
                svContainer.smoothScrollTo(0, 0);
                etEmail.requestFocus();
                break;
            case 1:
                svContainer.smoothScrollTo(0, etEmail.getBottom());
                etConfirmEmail.requestFocus();
                break;
            case 2:
                svContainer.smoothScrollTo(0, etConfirmEmail.getBottom());
                etPassword.requestFocus();
                break;
            case 3:
                svContainer.smoothScrollTo(0, tvPasswordInstructions.getBottom());
                etConfirmPassword.requestFocus();
                break;
            case 4:
                hideKeyboard(tvFirstQuestion);
                svContainer.smoothScrollTo(0, etConfirmPassword.getBottom());
                tvFirstQuestion.requestFocus();
                break;
            case 5:
                hideKeyboard(etFirstAnswer);
                svContainer.smoothScrollTo(0, etThirdAnswer.getBottom());
                etFirstAnswer.requestFocus();
                break;
            case 6:
                hideKeyboard(tvSecondQuestion);
                svContainer.smoothScrollTo(0, etThirdAnswer.getBottom());
                tvSecondQuestion.requestFocus();
                break;
            case 7:
                hideKeyboard(etSecondAnswer);
                svContainer.smoothScrollTo(0, etThirdAnswer.getBottom());
                etSecondAnswer.requestFocus();
                break;
            case 8:
                hideKeyboard(tvThirdQuestion);
                svContainer.smoothScrollTo(0, etThirdAnswer.getBottom());
                tvThirdQuestion.requestFocus();
                break;
            case 9:
                hideKeyboard(etThirdAnswer);
                svContainer.smoothScrollTo(0, etThirdAnswer.getBottom());
                etThirdAnswer.requestFocus();
                break;
        }
    }

    private void hideKeyboard(View view) {
        // The window token of the given view identifies the window whose soft keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showEnrollmentErrors(EnrollmentModelState modelState) {
        showServerErrors(modelState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 301 is handled. Its intent carries the chosen question and the slot it
        // was picked for.
        if (resultCode == 301) {
            SecurityQuestionsResponse question = (SecurityQuestionsResponse) data.getSerializableExtra("QUESTION_RESULT");
            // The chosen question can no longer be offered for the other slots
            for (Iterator<SecurityQuestionsResponse> iterator = questions.iterator(); iterator.hasNext(); ) {
                SecurityQuestionsResponse q = iterator.next();
                if (q.getId().equals(question.getId())) {
                    iterator.remove();
                }
            }
            // The slot defaults to 0 when the extra is absent.
            int index = data.getIntExtra("QUESTION_NUMBER_KEY", 0);
            switch (index) {
                // For each slot: show the text, store the id in the slot's answer, return the
                // slot's previous choice to the pool, then remember the new one. For example, if
                // slot 0 held A and B is picked, B was just removed from questions, A is added
                // back, and firstQuestion becomes B.
                case 0:
                    tvFirstQuestion.setText(question.getQuestionText());
                    securityAnswers.get(0).setId(question.getId());
                    restoreQuestion(firstQuestion);
                    firstQuestion = question;
                    break;
                case 1:
                    tvSecondQuestion.setText(question.getQuestionText());
                    securityAnswers.get(1).setId(question.getId());
                    restoreQuestion(secondQuestion);
                    secondQuestion = question;
                    break;
                case 2:
                    tvThirdQuestion.setText(question.getQuestionText());
                    securityAnswers.get(2).setId(question.getId());
                    restoreQuestion(thirdQuestion);
                    thirdQuestion = question;
                    break;
                // Any other slot number only updates the first slot's text and id.
                default:
                    tvFirstQuestion.setText(question.getQuestionText());
                    securityAnswers.get(0).setId(question.getId());
                    break;
            }
        }
    }

    /**
     * Puts a replaced choice back so other slots can pick it again. A null argument means the slot
     * had no earlier choice, and nothing is added.
     */
    private void restoreQuestion(SecurityQuestionsResponse question) {
        if (question != null) questions.add(question);
    }

    /**
     * Must be implemented by the host context, as onAttach requires.
     */
    public interface OnCredentialsInteractionListener {
        void onCredentialsSubmitted(String email, String password, List<SecurityAnswer> answers);
    }
}
