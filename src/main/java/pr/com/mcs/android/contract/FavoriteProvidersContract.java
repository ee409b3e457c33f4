/*
 * Declares what the favorite-providers screen does for its presenter. It lists providers or shows
 * an empty state, refreshes one row at a list position, and rechecks whether the list is empty. It
 * also opens a provider's details with the address id and the details response.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.FavoriteProvider;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

public interface FavoriteProvidersContract {

    interface ProvidersView extends BaseScreen {
        void showProviders(List<FavoriteProvider> providers);
        void showEmptyState();
        void openProviderDetails(String providerAddressId, ProviderDetailsResponse providerDetailsResponse);
        void updateProvider(FavoriteProvider provider, int position);
        void checkEmptyList();
    }
}
