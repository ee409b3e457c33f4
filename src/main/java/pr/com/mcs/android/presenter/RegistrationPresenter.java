/*
 * Validates the registration credentials form and, when every field passes and the terms are
 * accepted, hands the email, password and security answers to the fragment's listener. register
 * checks every field in one pass, showing or clearing each field's error on the view and
 * collecting the indexes of the failing fields. loadQuestions and loadTermsAndConditions call the
 * service on an io thread and report back on the main thread, with a loading indicator shown for
 * the length of each call. The subscriptions live in one CompositeDisposable that detachView
 * clears before dropping the view.
 */
package pr.com.mcs.android.presenter;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.registration.RegistrationView;
import pr.com.mcs.android.fragment.RegisterFragments.CredentialsFragment;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.SecurityAnswer;

/**
 * The credentials step: its rules, the question catalogue and the terms.
 */
public class RegistrationPresenter {

    private final McsService service;
    /**
     * Holds every pending request so detachView can cancel them together; clear, unlike dispose,
     * leaves the container usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RegistrationView view;

    @Inject
    public RegistrationPresenter(McsService service, RegistrationView view) {
        this.service = service;
        this.view = view;
    }

    /**
     * Clearing comes first so that callbacks of requests still in flight are cancelled rather than
     * reaching a null view.
     */
    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * emails and passwords are [value, confirmation]; answers and securityAnswers follow the three
     * question slots. Invalid fields show their errors and the form scrolls to the first one
     * (fields 0 email, 1 confirmation, 2 password, 3 confirmation, 4 + 2 * slot question,
     * 5 + 2 * slot answer); valid fields without the terms accepted show the terms dialog.
     */
    public void register(List<String> emails, List<String> passwords, List<String> answers,
                         List<SecurityAnswer> securityAnswers, CheckBox cbTerms,
                         CredentialsFragment.OnCredentialsInteractionListener listener) {
        // Field indexes in the order they are checked, so the first entry is the topmost invalid
        // field; an empty email and a missing third answer give [0, 9], and the form scrolls to
        // field 0.
        List<Integer> invalid = new ArrayList<>();
        String email = emails.get(0);
        String password = passwords.get(0);

        // Emptiness is tested before format, so a blank email gets the required message, not the
        // invalid one.
        if (TextUtils.isEmpty(email)) {
            view.showEmailRequiredError();
            invalid.add(0);
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmailError();
            invalid.add(0);
        } else {
            view.clearEmailError();
        }

        if (TextUtils.isEmpty(emails.get(1))) {
            view.showConfirmEmailRequiredError();
            invalid.add(1);
        } else if (!emails.get(1).equals(email)) {
            view.showEmailMismatchError();
            invalid.add(1);
        } else {
            view.clearConfirmEmailError();
        }

        if (TextUtils.isEmpty(password)) {
            view.showPasswordRequiredError();
            invalid.add(2);
        } else {
            view.clearPasswordError();
        }

        // The mismatch test runs first; when both passwords are empty they are equal, so the
        // confirmation's required message is hidden and the error is left to the password field.
        if (!passwords.get(1).equals(password)) {
            view.showPasswordMismatchError();
            invalid.add(3);
        } else if (TextUtils.isEmpty(password)) {
            view.hideConfirmPasswordRequiredError();
        } else {
            view.clearConfirmPasswordError();
        }

        // A question counts as chosen once its SecurityAnswer has an id; slot 1 reports fields 6
        // and 7.
        for (int slot = 0; slot < 3; slot++) {
            if (securityAnswers.get(slot).getId() == null) {
                view.showQuestionRequiredError(slot);
                invalid.add(4 + 2 * slot);
            } else {
                view.clearQuestionError(slot);
            }
            if (TextUtils.isEmpty(answers.get(slot))) {
                view.showAnswerRequiredError(slot);
                invalid.add(5 + 2 * slot);
            } else {
                view.clearAnswerErrorAndSave(slot);
            }
        }

        // Only a fully valid form reaches the terms check, and only with the box ticked does the
        // listener receive the credentials.
        if (!invalid.isEmpty()) {
            view.scrollToField(invalid.get(0));
        } else if (!cbTerms.isChecked()) {
            view.showTermsDialog();
        } else {
            listener.onCredentialsSubmitted(email, password, securityAnswers);
        }
    }

    public void loadQuestions(int questionIndex) {
        view.showLoading();
        disposables.add(service.getSecurityQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questions -> {
                    // Loading is hidden on both outcomes so the indicator never outlives the
                    // request.
                    view.hideLoading();
                    // the picker's pool: questions leave it and come back
                    view.openQuestionPicker(new ArrayList<>(questions), questionIndex);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void loadTermsAndConditions() {
        view.showLoading();
        disposables.add(service.getTermsAndConditions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(terms -> {
                    view.hideLoading();
                    // A delivered response can still report failure, and that case gets the
                    // generic error; request failures go to ApiErrorHandler instead.
                    if (terms.isSuccess()) {
                        view.openTermsScreen(terms.getTermsAndConditions());
                    } else {
                        view.showGenericError();
                    }
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }
}
