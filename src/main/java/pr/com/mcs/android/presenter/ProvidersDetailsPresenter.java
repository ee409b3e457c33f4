/*
 * Holds a provider's favourite state for the details screen. start sets the provider address and,
 * only while no state is held yet, takes the state from the details; later starts keep the state
 * the presenter already has. A click opens an add or a remove confirmation depending on that
 * state. The confirmed call disables the star until the server answers, and the state changes only
 * when the answer reports success. onFavoriteClick must follow start, because it unboxes the
 * state.
 */
package pr.com.mcs.android.presenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.ProvidersDetailsContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.AddFavoriteProviderRequest;
import pr.com.mcs.android.ws.request.DeleteFavoriteProviderRequest;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

/**
 * A provider's favourite star: asks before adding or removing, and follows the server's answer.
 */
public class ProvidersDetailsPresenter {

    private final McsService service;
    private final ProvidersDetailsContract.Callbacks view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String providerAddressId;
    /** Null until the first start; then the star's state, kept when the screen starts again. */
    private Boolean favorite;

    @Inject
    public ProvidersDetailsPresenter(McsService service, ProvidersDetailsContract.Callbacks view) {
        this.service = service;
        this.view = view;
    }

    public void start(String providerAddressId, ProviderDetailsResponse details) {
        this.providerAddressId = providerAddressId;
        // Checked for null so that a restart keeps a change made here instead of the older state
        // carried in details.
        if (favorite == null) {
            favorite = details.isFavorite();
        }
        view.setFavorite(favorite);
        view.setFavoriteEnabled(true);
    }

    public void onFavoriteClick() {
        if (favorite) {
            view.showRemoveFromFavoritesDialog();
        } else {
            view.showAddToFavoritesDialog();
        }
    }

    public void addToFavorites() {
        // Disabled so that another tap can't send a second request while this one runs.
        view.setFavoriteEnabled(false);
        disposables.add(service.addFavoriteProvider(new AddFavoriteProviderRequest(providerAddressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswer(response.isSuccess(), response.getMessage(), true), this::onFailure));
    }

    public void removeFromFavorites() {
        view.setFavoriteEnabled(false);
        disposables.add(service.deleteFavoriteProvider(new DeleteFavoriteProviderRequest(providerAddressId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswer(response.isSuccess(), response.getMessage(), false), this::onFailure));
    }

    private void onAnswer(boolean success, String message, boolean favorite) {
        if (success) {
            // The field follows the request that was sent: true after an add, false after a
            // removal.
            this.favorite = favorite;
            view.setFavorite(favorite);
        } else {
            // A refusal shows the server's message, and the state and the star stay as they were.
            view.showError(0, message, false);
        }
        view.setFavoriteEnabled(true);
    }

    private void onFailure(Throwable throwable) {
        // The star is enabled again in every outcome: success, refusal or failure.
        view.setFavoriteEnabled(true);
        ApiErrorHandler.handleError(view, throwable, false);
    }

    public void stop() {
        disposables.clear();
    }
}
