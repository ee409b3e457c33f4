/*
 * Declares the provider search view. Category, specialty and town are each picked from a
 * single-choice dialog that gets its items and a selected index. The specialty field can be hidden
 * or shown again, and search can be enabled. openProviders gets the general-info response and
 * network type code together with the three chosen values. showNotFound is the other outcome.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

public interface ProvidersContract {

    interface ProvidersView extends BaseScreen {
        void showCategoryDialog(List<SingleChoiceItem> categories, int selected);
        void showSpecialtyDialog(List<SingleChoiceItem> specialties, int selected);
        void showTownDialog(List<SingleChoiceItem> towns, int selected);
        void openProviders(ProvidersGetGeneralInfoResponse data, String networkTypeCode, CategoryGroupsResponse category,
                           SpecialtyResponse specialty, CitiesResponse town);
        void showNotFound();
        void enableSearch();
        void hideSpecialty();
        void showSpecialty();
    }
}
