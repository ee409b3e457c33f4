/*
 * Runs the favourite providers calls against McsService on an IO thread and delivers each result
 * to the view on the main thread. Loading the list and loading a provider's details show the
 * loading indicator. Removal shows none and reports back in one of two ways: an empty-list check
 * after success, or a restore of the row at its old position on any failure. All calls share one
 * CompositeDisposable, which detachView clears.
 */
package pr.com.mcs.android.presenter;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.FavoriteProvidersContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.DeleteFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.FavoriteProvider;

/**
 * The account's favourite providers: the list, a provider's details, and removal, which puts the
 * row back when the server refuses it.
 */
public class FavoriteProvidersPresenter {

    private final FavoriteProvidersContract.ProvidersView view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FavoriteProvidersPresenter(FavoriteProvidersContract.ProvidersView view, McsService service) {
        this.view = view;
        this.service = service;
    }

    public void loadFavoriteProviders() {
        view.showLoading();
        disposables.add(service.getFavoriteProviders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    // A null list and an empty list both give the empty state; otherwise the view
                    // gets a fresh ArrayList copy.
                    if (response.getFavoriteProviders() == null || response.getFavoriteProviders().isEmpty()) {
                        view.showEmptyState();
                    } else {
                        view.showProviders(new ArrayList<>(response.getFavoriteProviders()));
                    }
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void loadProviderDetails(String providerAddressId, Long providerNumber) {
        view.showLoading();
        // The service takes the provider number before the address id. The view then gets the
        // address id back together with the details.
        disposables.add(service.getProviderDetails(providerNumber, providerAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    view.hideLoading();
                    view.openProviderDetails(providerAddressId, details);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    /**
     * Position is where the row goes back on failure, so it must be the row's index in the view's
     * list.
     */
    public void removeFavoriteProvider(FavoriteProvider provider, int position) {
        disposables.add(service.deleteFavoriteProvider(new DeleteFavoriteProviderRequest(provider.getProviderAddressId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // The list is checked for emptiness only on success, since removing the
                        // last row can leave it empty.
                        view.checkEmptyList();
                    } else {
                        view.updateProvider(provider, position);
                        // A refusal in the reply body puts the row back and shows the server's
                        // message with code 0.
                        view.showError(0, response.getMessage(), false);
                    }
                }, throwable -> {
                    view.updateProvider(provider, position);
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void detachView() {
        disposables.clear();
    }
}
