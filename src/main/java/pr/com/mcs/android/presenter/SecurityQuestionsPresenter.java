/*
 * Runs the security questions screen: it loads the question catalogue for the view, filters it per
 * slot by group, and validates and submits the three chosen questions with their answers. Whatever
 * list setQuestions stores is the fallback pool for getAvailableQuestions when called without one.
 * saveAnswers reports field errors through the callback and calls the service only when every slot
 * is complete. Successful responses and parsed HTTP error bodies both pass through onResponse,
 * which picks a success dialog, per-field errors or a general error. Requests share one
 * CompositeDisposable that detachView clears.
 */
package pr.com.mcs.android.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import pr.com.mcs.android.contract.QuestionsContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.SecurityAnswer;
import pr.com.mcs.android.ws.request.UpdateSecurityAnswersForm;
import pr.com.mcs.android.ws.response.ErrorResponse;
import pr.com.mcs.android.ws.response.UpdateSecurityAnswerResponse;
import pr.com.mcs.android.ws.response.SecurityQuestionsResponse;

/**
 * Loads the question catalogue, offers each slot its group's questions and saves the three
 * questions with their answers.
 */
public class SecurityQuestionsPresenter {

    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private QuestionsContract.SecurityQuestionsView view;
    /**
     * Set by setQuestions and read only as the fallback pool in getAvailableQuestions.
     */
    private List<SecurityQuestionsResponse> questions;

    @Inject
    public SecurityQuestionsPresenter(McsService service, QuestionsContract.SecurityQuestionsView view) {
        this.service = service;
        this.view = view;
    }

    /** The view gets its own mutable copy of the catalogue. */
    public void loadQuestions() {
        view.showLoading();
        disposables.add(service.getSecurityQuestions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    view.hideLoading();
                    view.onQuestionsLoaded(new ArrayList<>(list));
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void setQuestions(List<SecurityQuestionsResponse> questions) {
        this.questions = questions;
    }

    /**
     * The questions of the pool that slot (0 to 2) offers: those of group slot + 1. The pool is the
     * presenter's copy while the view has none.
     */
    public List<SecurityQuestionsResponse> getAvailableQuestions(List<SecurityQuestionsResponse> pool, int slot) {
        ArrayList<SecurityQuestionsResponse> available = new ArrayList<>();
        // The pool falls back from the argument to the stored list to the empty result list, so
        // with neither the loop runs zero times and an empty list is returned.
        for (SecurityQuestionsResponse question : pool != null ? pool : questions != null ? questions : available) {
            // Null group ids are skipped before the comparison unboxes; slot 0 takes group 1 and
            // slot 2 takes group 3.
            if (question.getGroupId() != null && question.getGroupId() == slot + 1) {
                available.add(question);
            }
        }
        return available;
    }

    /**
     * Each slot needs a question and an answer; only when all three have both are they sent.
     */
    public void saveAnswers(List<String> answerTexts, List<SecurityAnswer> answers,
                            QuestionsContract.SecurityQuestionsCallback callback) {
        boolean valid = true;
        // All three slots are checked even after a failure so every error shows together.
        for (int i = 0; i < 3; i++) {
            if (answers.get(i).getId() == null) {
                callback.showQuestionError(i);
                valid = false;
            } else {
                callback.clearQuestionError(i);
            }
            if (TextUtils.isEmpty(answerTexts.get(i))) {
                callback.showAnswerError(i);
                valid = false;
            } else {
                callback.clearAnswerErrorAndSave(i);
            }
        }
        if (!valid) {
            return;
        }
        view.showLoading();
        // Ids and texts are sent pairwise in slot order.
        disposables.add(service.updateSecurityAnswers(new UpdateSecurityAnswersForm(
                answers.get(0).getId(), answerTexts.get(0),
                answers.get(1).getId(), answerTexts.get(1),
                answers.get(2).getId(), answerTexts.get(2)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    onResponse(response, null);
                }, throwable -> {
                    view.hideLoading();
                    // Only HTTP errors carry a body worth parsing; network and other failures go
                    // to the shared handler.
                    if (!(throwable instanceof HttpException)) {
                        ApiErrorHandler.handleError(view, throwable, false);
                        return;
                    }
                    // The error body is parsed into the success response type so field errors
                    // reach onResponse by the same path, with the ErrorResponse kept for the
                    // fallback dialog.
                    ErrorResponse error = ApiErrorHandler.errorResponse(((HttpException) throwable).response());
                    onResponse(new Gson().fromJson(error.getErrorJsonString(), UpdateSecurityAnswerResponse.class), error);
                }));
    }

    /** Field errors go under the answers; anything else is the screen's error. */
    private void onResponse(UpdateSecurityAnswerResponse response, ErrorResponse error) {
        // The order matters: success first, then model-state field errors, then the raw error
        // dialog when the call failed, and the response's own message only for a delivered,
        // unsuccessful response without field errors.
        if (response != null && response.isSuccess()) {
            view.showSuccessDialog();
        } else if (response != null && response.getUpdateSecurityAnswerModelState() != null) {
            view.onUpdateError(response.getUpdateSecurityAnswerModelState());
        } else if (error != null) {
            view.showErrorDialog(error, false);
        } else {
            view.showError(0, response.getMessage(), false);
        }
    }

    /**
     * Only pending requests are cancelled; the view reference is left in place.
     */
    public void detachView() {
        disposables.clear();
    }
}
