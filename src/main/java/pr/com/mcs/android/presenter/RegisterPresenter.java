/*
 * Runs the two server calls of registration. checkMemberAvailability sorts each reply into one of
 * three outcomes for the caller's callback. A refused HTTP reply becomes the server's error. A
 * successful reply with no body or with the member not available becomes an error with the app's
 * own message. Only an available member reaches onSuccess. register opens the login screen on
 * success. When it fails with an HTTP error, it reads the error body as a RegisterResponse and
 * hands any enrollment field errors to the credentials step instead of the screen. detachView
 * cancels calls in flight and drops the view.
 */
package pr.com.mcs.android.presenter;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;
import retrofit2.Response;

import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.RegisterContract;
import pr.com.mcs.android.fragment.RegisterFragments.RegistrationCallbacks;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.RegisterForm;
import pr.com.mcs.android.ws.response.ErrorResponse;
import pr.com.mcs.android.ws.response.IsMemberAvailableResponse;
import pr.com.mcs.android.ws.response.RegisterResponse;

/**
 * The server side of the registration: the member check of step 1 and the registration itself.
 */
public class RegisterPresenter {

    private final Context context;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null after detachView.
     */
    private RegisterContract.RegisterView view;

    @Inject
    public RegisterPresenter(Context context, McsService service, RegisterContract.RegisterView view) {
        this.context = context;
        this.service = service;
        this.view = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * A refused call, or a member who is not available, reaches onError with the message to show.
     */
    public void checkMemberAvailability(RegisterForm form,
                                        ApiErrorHandler.ResponseCallback<Response<IsMemberAvailableResponse>> callback) {
        view.showLoading();
        disposables.add(service.checkMemberAvailability(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    // A refused reply arrives here as a Response rather than as an error, so the
                    // status is checked before the body.
                    if (!response.isSuccessful()) {
                        callback.onError(ApiErrorHandler.errorResponse(response));
                    } else if (response.body() == null || !response.body().isAvailable()) {
                        // The app's own message is used, because the server sent no error to show.
                        ErrorResponse error = new ErrorResponse();
                        error.setMessage(context.getString(R.string.registration_member_not_available));
                        callback.onError(error);
                    } else {
                        callback.onSuccess(response);
                    }
                }, throwable -> {
                    view.hideLoading();
                    // Network and other failures go to onFailure, kept apart from the server's
                    // refusals.
                    callback.onFailure(throwable);
                }));
    }

    /**
     * Field errors of a refused registration go to the credentials step; other refusals and
     * failures to the screen.
     */
    public void register(RegisterForm form, RegistrationCallbacks credentials) {
        view.showLoading();
        disposables.add(service.register(form)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    // A reply that arrives but reports no success shows the generic error, not a
                    // server message.
                    if (response.isSuccess()) {
                        view.navigateToLogin();
                    } else {
                        view.showGenericError();
                    }
                }, throwable -> {
                    view.hideLoading();
                    // Only an HTTP error has a body to read; any other failure goes to the common
                    // handler.
                    if (!(throwable instanceof HttpException)) {
                        ApiErrorHandler.handleError(view, throwable, false);
                        return;
                    }
                    ErrorResponse error = ApiErrorHandler.errorResponse(((HttpException) throwable).response());
                    // The error body's JSON is parsed again as a RegisterResponse to reach the
                    // field errors.
                    RegisterResponse refusal = new Gson().fromJson(error.getErrorJsonString(), RegisterResponse.class);
                    // A body of another shape, or one without field errors, falls back to the
                    // error dialog.
                    if (refusal != null && refusal.getEnrollmentModelState() != null) {
                        credentials.showEnrollmentErrors(refusal.getEnrollmentModelState());
                    } else {
                        view.showErrorDialog(error, false);
                    }
                }));
    }
}
