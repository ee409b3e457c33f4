/*
 * Runs a password change through McsService on an IO thread and reports back on the main thread.
 * Each outcome becomes exactly one listener call: success dialog, field errors or error dialog.
 * The view only has its loading indicator switched on and off, while results go to the listener
 * given with each call. A failed HTTP call whose error body parses as ChangePasswordResponse goes
 * through onResponse just like a normal reply, so the server's field errors appear either way.
 */
package pr.com.mcs.android.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.ChangePasswordContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.ChangePasswordResponse;
import pr.com.mcs.android.ws.response.ErrorResponse;

/**
 * Sends a password change; the field checks of the form are the fragment's.
 */
public class ChangePasswordPresenter {

    private final Context context;
    private final McsService service;
    private final ChangePasswordContract.View view;
    /**
     * Holds every pending call so unsubscribe can cancel them together. A cleared
     * CompositeDisposable still accepts new calls, so the presenter can be reused afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ChangePasswordPresenter(Context context, McsService service, ChangePasswordContract.View view) {
        this.context = context;
        this.service = service;
        this.view = view;
    }

    public void changePassword(String currentPassword, String newPassword, String confirmPassword,
                               ChangePasswordContract.PasswordListener listener) {
        view.showLoading();
        disposables.add(service.changePassword(currentPassword, newPassword, confirmPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    // For a normal reply with an empty message, the fallback is the generic error
                    // text.
                    onResponse(response, context.getString(R.string.error_generic_message), listener);
                }, throwable -> {
                    view.hideLoading();
                    onFailure(throwable, listener);
                }));
    }

    /**
     * A refused change carries its field errors (ModelState) in the error body.
     */
    private void onFailure(Throwable throwable, ChangePasswordContract.PasswordListener listener) {
        // Picks the fallback message up front. An IOException, such as no connection or a timeout,
        // gives the no-internet text; anything else, an HttpException included, gives the generic
        // one.
        String message = context.getString(throwable instanceof IOException
                ? R.string.error_no_internet_connection_msg : R.string.error_generic_message);
        if (throwable instanceof HttpException) {
            ErrorResponse error = ApiErrorHandler.errorResponse(((HttpException) throwable).response());
            ChangePasswordResponse response = new Gson().fromJson(error.getErrorJsonString(), ChangePasswordResponse.class);
            // When the body parses to null, the code drops through to the error dialog with the
            // generic message.
            if (response != null) {
                onResponse(response, message, listener);
                return;
            }
        }
        listener.showErrorDialog(message);
    }

    private void onResponse(ChangePasswordResponse response, String fallbackMessage,
                            ChangePasswordContract.PasswordListener listener) {
        // Checked in order: success wins even if field errors are present, field errors beat a
        // message, and an empty or null message uses the fallback. Example: success false, no
        // model state and message "" give the error dialog with the fallback.
        if (response.isSuccess()) {
            listener.showSuccessDialog(response.getMessage());
        } else if (response.getChangePasswordModelState() != null) {
            listener.showValidationErrors(response.getChangePasswordModelState());
        } else {
            listener.showErrorDialog(TextUtils.isEmpty(response.getMessage()) ? fallbackMessage : response.getMessage());
        }
    }

    public void unsubscribe() {
        disposables.clear();
    }
}
