/*
 * Lets the user pick three different security questions and type an answer for each, then hands
 * the answers to the presenter to save. The question list arrives in onQuestionsLoaded and is
 * edited in place. Picking a question for a slot removes it from the list and puts that slot's
 * earlier pick back, so questions already chosen stay out of the pool. Each slot's pick is shown
 * in its TextView, and its id is written into the matching answers entry, which the save path
 * later fills with text. The pool, the answers and the three picks are restored from the
 * saved-instance bundle rather than fetched again.
 */
package pr.com.mcs.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.activity.SettingsQuestionSelectActivity;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.contract.QuestionsContract;
import pr.com.mcs.android.di.component.ChangeSecurityQuestionsComponent;
import pr.com.mcs.android.di.module.ChangeSecurityQuestionsModule;
import pr.com.mcs.android.presenter.SecurityQuestionsPresenter;
import pr.com.mcs.android.view.McsDialogFragment;
import pr.com.mcs.android.view.McsDialogs;
import pr.com.mcs.android.ws.request.SecurityAnswer;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerModelState;

/**
 * Serves as the presenter's view for showing and clearing errors and as its callback for load and
 * save results. It also listens for the success dialog's buttons.
 */
public class SettingsChangeSecurityQuestionsFragment extends BaseFragment implements
        QuestionsContract.SecurityQuestionsView, QuestionsContract.SecurityQuestionsCallback,
        McsDialogFragment.DialogEventListener {

    public static SettingsChangeSecurityQuestionsFragment newInstance() {
        return new SettingsChangeSecurityQuestionsFragment();
    }

    /**
     * Set by the component in onCreate; it must be injected before onActivityCreated calls
     * loadQuestions.
     */
    @Inject
    SecurityQuestionsPresenter presenter;

    /**
     * The three TextViews show the question chosen for each slot. Every switch below numbers the
     * slots 0, 1 and 2 as first, second and third.
     */
    @BindView(R.id.tvFirstQuestion)
    TextView tvFirstQuestion;
    @BindView(R.id.tvSecondQuestion)
    TextView tvSecondQuestion;
    @BindView(R.id.tvThirdQuestion)
    TextView tvThirdQuestion;

    @BindView(R.id.tilFirstAnswer)
    TextInputLayout tilFirstAnswer;
    @BindView(R.id.tilSecondAnswer)
    TextInputLayout tilSecondAnswer;
    @BindView(R.id.tilThirdAnswer)
    TextInputLayout tilThirdAnswer;

    @BindView(R.id.etFirstAnswer)
    TextInputEditText etFirstAnswer;
    @BindView(R.id.etSecondAnswer)
    TextInputEditText etSecondAnswer;
    @BindView(R.id.etThirdAnswer)
    TextInputEditText etThirdAnswer;

    /**
     * Tapping one of these layouts opens the selection screen for that slot; the layouts also
     * carry the question-required error.
     */
    @BindView(R.id.tilFirstQuestion)
    TextInputLayout tilFirstQuestion;
    @BindView(R.id.tilSecondQuestion)
    TextInputLayout tilSecondQuestion;
    @BindView(R.id.tilThirdQuestion)
    TextInputLayout tilThirdQuestion;

    @BindView(R.id.btnSave) Button btnSave;

    /**
     * Pool of questions still free to pick, null until loaded or restored. onQuestionSelected
     * removes from it and adds back to it in place.
     */
    private List<SecurityQuestionsResponse> questions;
    /**
     * One entry per slot, indexed 0 to 2: the id comes from onQuestionSelected and the text from
     * clearAnswerErrorAndSave. Arrays.asList gives a fixed-size list, so entries can be edited but
     * adding or removing entries throws.
     */
    private List<SecurityAnswer> answers = Arrays.asList(
            new SecurityAnswer(),
            new SecurityAnswer(),
            new SecurityAnswer()
    );

    /**
     * The current pick for each slot, null until chosen. It is kept so the old pick can be
     * returned to questions when the slot changes.
     */
    private SecurityQuestionsResponse selectedFirstQuestion = null;
    private SecurityQuestionsResponse selectedSecondQuestion = null;
    private SecurityQuestionsResponse selectedThirdQuestion = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the DI graph from the application's app component and a module that holds this
        // fragment, then injects presenter. getActivity() is available because onCreate runs after
        // onAttach.
        ChangeSecurityQuestionsComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .changeSecurityQuestionsModule(new ChangeSecurityQuestionsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A non-null bundle means the fragment is being recreated, so state comes from the bundle
        // and no load is made; otherwise the questions are requested fresh.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);

            // Views are already bound because onActivityCreated runs after onCreateView, so
            // restored picks can be written straight into them.
            if (selectedFirstQuestion != null) tvFirstQuestion.setText(selectedFirstQuestion.getQuestionText());
            if (selectedSecondQuestion != null) tvSecondQuestion.setText(selectedSecondQuestion.getQuestionText());
            if (selectedThirdQuestion != null) tvThirdQuestion.setText(selectedThirdQuestion.getQuestionText());

            // Checks that the restored answers exist and hold exactly three entries before reading
            // indexes 0 to 2.
            if (answers != null && answers.size() == 3) {
                etFirstAnswer.setText(answers.get(0).getAnswer());
                etSecondAnswer.setText(answers.get(1).getAnswer());
                etThirdAnswer.setText(answers.get(2).getAnswer());
            }

        } else {
            // Fresh start: asks the presenter for the question list.
            presenter.loadQuestions();
        }
    }

    /**
     * Reads back the five keys written by onSaveInstanceState. A key that was never written, such
     * as QUESTIONS before a load, gives null from getSerializable.
     */
    @SuppressWarnings("unchecked")
    private void restoreState(Bundle savedInstanceState) {
        questions = (List<SecurityQuestionsResponse>) savedInstanceState.getSerializable("QUESTIONS");
        answers = (List<SecurityAnswer>) savedInstanceState.getSerializable("SECURITY_ANSWERS");
        selectedFirstQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_FIRST_QUESTION");
        selectedSecondQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_SECOND_QUESTION");
        selectedThirdQuestion = (SecurityQuestionsResponse) savedInstanceState.getSerializable("SELECTED_THIRD_QUESTION");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copies into ArrayList so the bundle holds a serializable list. questions is null while
        // they have not loaded. After a restore, answers is this ArrayList, not the fixed-size
        // list.
        if (questions != null) outState.putSerializable("QUESTIONS", new ArrayList<>(questions));
        outState.putSerializable("SECURITY_ANSWERS", new ArrayList<>(answers));
        // A slot with no pick is stored as null and restored as null, which the checks in
        // onActivityCreated skip.
        outState.putSerializable("SELECTED_FIRST_QUESTION", selectedFirstQuestion);
        outState.putSerializable("SELECTED_SECOND_QUESTION", selectedSecondQuestion);
        outState.putSerializable("SELECTED_THIRD_QUESTION", selectedThirdQuestion);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the activity title matches this screen whenever it returns to the
        // front.
        getActivity().setTitle(R.string.settings_change_security_questions_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; ButterKnife then fills the @BindView fields from this root.
        View root = inflater.inflate(R.layout.fragment_settings_change_security_questions, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because they need the views bound in onCreateView.
        setupListeners();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter from this view before the fragment itself is torn down.
        presenter.detachView();
        super.onDestroy();
    }

    public void setupListeners() {
        // Each question layout gets its own listener that carries its slot index 0, 1 or 2.
        btnSave.setOnClickListener(this::onSaveClicked);
        tilFirstQuestion.setOnClickListener(new QuestionClickListener(0));
        tilSecondQuestion.setOnClickListener(new QuestionClickListener(1));
        tilThirdQuestion.setOnClickListener(new QuestionClickListener(2));
    }

    private void onSaveClicked(View v) {
        // Passes three things: the raw field texts in slot order, the answers list with the chosen
        // ids, and this fragment as the callback for the result. String.valueOf turns a null
        // Editable into the text "null" rather than throwing.
        presenter.saveAnswers(Arrays.asList(
                String.valueOf(etFirstAnswer.getText()),
                String.valueOf(etSecondAnswer.getText()),
                String.valueOf(etThirdAnswer.getText())
        ), answers, this);
    }

    @Override
    public void onQuestionsLoaded(List<SecurityQuestionsResponse> questions) {
        // Keeps the same reference that onQuestionSelected later edits in place, and passes it to
        // the presenter too.
        this.questions = questions;
        presenter.setQuestions(questions);
    }

    @Override
    public void showQuestionError(int index) {
        // An index outside 0 to 2 matches no case and changes no field.
        switch(index) {
            case 0:
                tilFirstQuestion.setError(getString(R.string.settings_question_answer_required));
                break;
            case 1:
                tilSecondQuestion.setError(getString(R.string.settings_question_answer_required));
                break;
            case 2:
                tilThirdQuestion.setError(getString(R.string.settings_question_answer_required));
                break;
        }
    }

    @Override
    public void clearQuestionError(int index) {
        switch(index) {
            case 0:
                // setErrorEnabled(false) removes the error text and the space kept for it, rather
                // than setting an empty error.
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
    public void showAnswerError(int index) {
        switch(index) {
            case 0:
                tilFirstAnswer.setError(getString(R.string.settings_answer_required));
                break;
            case 1:
                tilSecondAnswer.setError(getString(R.string.settings_answer_required));
                break;
            case 2:
                tilThirdAnswer.setError(getString(R.string.settings_answer_required));
                break;
        }
    }

    @Override
    public void clearAnswerErrorAndSave(int index) {
        // Besides clearing the error, copies the slot's current text into its answers entry.
        // answers then holds the checked text next to the id set in onQuestionSelected.
        switch(index) {
            case 0:
                tilFirstAnswer.setErrorEnabled(false);
                answers.get(0).setAnswer(String.valueOf(etFirstAnswer.getText()));
                break;
            case 1:
                tilSecondAnswer.setErrorEnabled(false);
                answers.get(1).setAnswer(String.valueOf(etSecondAnswer.getText()));
                break;
            case 2:
                tilThirdAnswer.setErrorEnabled(false);
                answers.get(2).setAnswer(String.valueOf(etThirdAnswer.getText()));
                break;
        }
    }

    @Override
    public void showSuccessDialog() {
        // This fragment is the dialog's listener, and both onCancel and onNeutral leave the
        // screen, so closing the success message closes this screen too.
        McsDialogs.showDialog(
                this,
                getString(R.string.settings_change_security_questions),
                getString(R.string.settings_questions_change_success),
                getString(R.string.ok),
                true,
                121
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code. The intent carries the picked question and its slot, and
        // the slot defaults to 0 when that extra is absent.
        switch (resultCode) {
            // 301 is returned once a question was picked in the selection screen
            case 301:
                SecurityQuestionsResponse question =
                        (SecurityQuestionsResponse) data.getSerializableExtra("QUESTION_RESULT");
                int index = data.getIntExtra("QUESTION_NUMBER_KEY", 0);
                onQuestionSelected(question, index);
                break;
        }
    }

    @Override
    public void onQuestionSelected(SecurityQuestionsResponse question, int index) {
        // Removes every pool entry whose id equals the pick's id and keeps the last match. Ids are
        // compared because the object read from a result intent is not the instance held in the
        // list.
        Iterator<SecurityQuestionsResponse> iterator = questions.iterator();
        SecurityQuestionsResponse currentQuestion = null;
        while (iterator.hasNext()) {
            SecurityQuestionsResponse qs = iterator.next();
            if (qs.getId().equals(question.getId())) {
                iterator.remove();
                currentQuestion = qs;
            }
        }

        // If no id matched, nothing changes. Example: the pool was [A, B, C] and slot 0 already
        // holds A, so the pool is [B, C]. Picking B for slot 0 removes B, sets answers[0]'s id to
        // B's, adds A back to give [C, A], and records B as the first pick.
        if (currentQuestion != null) {
            switch (index) {
                case 0:
                    tvFirstQuestion.setText(currentQuestion.getQuestionText());
                    answers.get(0).setId(currentQuestion.getId());
                    // The old pick is returned before the field is overwritten; in the other order
                    // the old question would drop out of the pool.
                    returnQuestion(selectedFirstQuestion);
                    selectedFirstQuestion = currentQuestion;
                    break;
                case 1:
                    tvSecondQuestion.setText(currentQuestion.getQuestionText());
                    answers.get(1).setId(currentQuestion.getId());
                    returnQuestion(selectedSecondQuestion);
                    selectedSecondQuestion = currentQuestion;
                    break;
                case 2:
                    tvThirdQuestion.setText(currentQuestion.getQuestionText());
                    answers.get(2).setId(currentQuestion.getId());
                    returnQuestion(selectedThirdQuestion);
                    selectedThirdQuestion = currentQuestion;
                    break;
                // Any other index updates slot 0's text and id but leaves selectedFirstQuestion
                // unchanged and returns nothing to the pool.
                default:
                    tvFirstQuestion.setText(currentQuestion.getQuestionText());
                    answers.get(0).setId(currentQuestion.getId());
            }
        }
    }

    // Puts a previously selected question back into the selectable list
    private void returnQuestion(SecurityQuestionsResponse selectedQuestion) {
        // Null means the slot had no pick yet, so nothing goes back. The question is appended at
        // the end, so the pool's order changes after swaps.
        if (selectedQuestion != null) {
            questions.add(selectedQuestion);
        }
    }

    /**
     * Dismissing the success dialog in either way navigates back out of this screen.
     */
    @Override public void onCancel(android.support.v4.app.DialogFragment dialog, int request) {
        getActivity().onBackPressed();
    }

    @Override public void onNeutral(android.support.v4.app.DialogFragment dialog, int request) {
        getActivity().onBackPressed();
    }

    @Override
    public void onUpdateError(UpdateSecurityAnswerModelState errors) {
        showUpdateErrors(errors);
    }


    /**
     * Each of the three arrays holds messages for one answer field. A non-empty array is joined
     * with spaces into that field's error, so ["Too short", "Needs a digit"] becomes "Too short
     * Needs a digit". A null or empty array leaves the field as it is.
     */
    public void showUpdateErrors(UpdateSecurityAnswerModelState errors) {
        if (errors.getAnswer1() !=null && errors.getAnswer1().length > 0) {
            tilFirstAnswer.setError(TextUtils.join(" ", errors.getAnswer1()));
        }
        if (errors.getAnswer2() !=null && errors.getAnswer2().length > 0) {
            tilSecondAnswer.setError(TextUtils.join(" ", errors.getAnswer2()));
        }
        if (errors.getAnswer3() !=null && errors.getAnswer3().length > 0) {
            tilThirdAnswer.setError(TextUtils.join(" ", errors.getAnswer3()));
        }
    }

    /**
     * Holds one slot index, so the same class serves all three question fields.
     */
    public class QuestionClickListener implements View.OnClickListener {

        int index;

        public QuestionClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Asks the presenter which questions to offer for this slot from the current pool, and
            // passes the slot index on to the selection screen.
            Intent intent = SettingsQuestionSelectActivity.createIntent(
                    getActivity(),
                    presenter.getAvailableQuestions(questions, index),
                    index
            );
            // Launched through the hosting activity with request code 300.
            getActivity().startActivityForResult(
                    intent,
                    300
            );
        }
    }
}
