/*
 * Pages through the results of a provider search that the caller already ran, sending the same
 * network, category, specialty, city and name with each request. The next and previous calls only
 * load when a page exists in that direction, so at either end they do nothing and the view is not
 * shown loading. It also fetches one provider's details and hands them, with the address id, to
 * the view. Each request shows loading, hides it on either outcome and sends failures to
 * ApiErrorHandler. stop cancels requests in flight.
 */
package pr.com.mcs.android.presenter;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.ProvidersListContract;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

/**
 * The pages of a provider search, asked for again with the same criteria, and a provider's details.
 */
public class ProvidersListPresenter {

    private final McsService service;
    private final ProvidersListContract.Callbacks view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public ProvidersListPresenter(McsService service, ProvidersListContract.Callbacks view) {
        this.service = service;
        this.view = view;
    }

    public void loadNextPage(int page, int pageSize, int pageCount, String network, CategoryGroupsResponse category,
                             SpecialtyResponse specialty, CitiesResponse city, String fullName) {
        // Pages count from 1. On page 3 of 3 nothing loads; on page 2 of 3, page 3 is requested.
        if (page < pageCount) {
            loadPage(page + 1, pageSize, network, category, specialty, city, fullName);
        }
    }

    public void loadPreviousPage(int page, int pageSize, String network, CategoryGroupsResponse category,
                                 SpecialtyResponse specialty, CitiesResponse city, String fullName) {
        // Page 1 is the first page, so there is nothing before it.
        if (page > 1) {
            loadPage(page - 1, pageSize, network, category, specialty, city, fullName);
        }
    }

    private void loadPage(int page, int pageSize, String network, CategoryGroupsResponse category,
                          SpecialtyResponse specialty, CitiesResponse city, String fullName) {
        view.showLoading();
        // Each optional pick is sent as null when it is not chosen, and otherwise as its code.
        disposables.add(service.searchProviders(network,
                category == null ? null : category.getCategoryGroupCode(),
                specialty == null ? null : specialty.getCode(),
                city == null ? null : city.getCode(),
                fullName, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.showProviders(response);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void loadProviderDetails(Long dimProviderId, String providerAddressId) {
        view.showLoading();
        disposables.add(service.getProviderDetails(dimProviderId, providerAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(details -> {
                    view.hideLoading();
                    // The address id is passed on together with the details, matching the two
                    // values the details presenter's start takes.
                    view.openDetails(providerAddressId, details);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void stop() {
        disposables.clear();
    }
}
