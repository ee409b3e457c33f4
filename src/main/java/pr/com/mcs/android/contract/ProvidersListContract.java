/*
 * Declares the provider list callbacks. One shows a general-info search response, and the other
 * opens one provider's details by address id with its details response.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;

public interface ProvidersListContract {

    interface Callbacks extends BaseScreen {
        void openDetails(String providerAddressId, ProviderDetailsResponse response);
        void showProviders(ProvidersGetGeneralInfoResponse response);
    }
}
