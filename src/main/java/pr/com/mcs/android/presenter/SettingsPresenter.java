/*
 * Loads the terms and conditions for the settings screen and hands them to the attached view, with
 * a loading indicator around the request. The view is set after construction, so attachView must
 * run before requestTermsAndConditions, and detachView cancels any pending request before dropping
 * the view.
 */
package pr.com.mcs.android.presenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.SettingsContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;

/**
 * Fetches the terms and conditions for the settings screen.
 */
public class SettingsPresenter {

    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private SettingsContract.SettingsView view;

    @Inject
    public SettingsPresenter(McsService service) {
        this.service = service;
    }

    public void attachView(SettingsContract.SettingsView view) {
        this.view = view;
    }

    public void detachView() {
        // Clearing before nulling stops an in-flight response from reaching a null view.
        disposables.clear();
        view = null;
    }

    public void requestTermsAndConditions() {
        view.showLoading();
        disposables.add(service.getTermsAndConditions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    // A delivered response that reports failure gets the generic error; request
                    // failures go to ApiErrorHandler.
                    if (response.isSuccess()) {
                        view.openTermsAndConditions(response.getTermsAndConditions());
                    } else {
                        view.showGenericError();
                    }
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }
}
