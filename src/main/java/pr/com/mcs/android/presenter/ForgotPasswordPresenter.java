/*
 * Checks an email locally and, if it passes, sends a reset request to McsService on an IO thread,
 * reporting to the view on the main thread. The view is attached after construction, so attachView
 * must run before resetPassword, whose first step reads it. detachView clears pending calls before
 * nulling the view, so no callback runs against a null view.
 */
package pr.com.mcs.android.presenter;

import android.text.TextUtils;
import android.util.Patterns;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import pr.com.mcs.android.contract.forgotpassword.ForgotPasswordView;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.ForgotPasswordRequest;

/**
 * Asks the server to reset the password of the account with the given email.
 */
public class ForgotPasswordPresenter {

    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ForgotPasswordView view;

    @Inject
    public ForgotPasswordPresenter(McsService service) {
        this.service = service;
    }

    public void attachView(ForgotPasswordView view) {
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * A refusal shows the server's message on the email field.
     */
    public void resetPassword(String email) {
        // Checks stop at the first failure: "" or null gives the required error, "abc" gives the
        // invalid error, and in neither case does a request go out.
        if (TextUtils.isEmpty(email)) {
            view.showEmailRequiredError();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showInvalidEmailError();
            return;
        }
        // Clears any earlier error before the request, since only a failure sets a new one.
        view.clearEmailError();
        view.showLoading();
        disposables.add(service.forgotPassword(new ForgotPasswordRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.showResetSuccess();
                }, throwable -> {
                    view.hideLoading();
                    // An HTTP error shows the server's message on the email field. Anything else,
                    // such as an IOException, goes to ApiErrorHandler.
                    if (throwable instanceof HttpException) {
                        view.showEmailError(ApiErrorHandler.errorResponse(((HttpException) throwable).response()).getMessage());
                    } else {
                        ApiErrorHandler.handleError(view, throwable, false);
                    }
                }));
    }
}
