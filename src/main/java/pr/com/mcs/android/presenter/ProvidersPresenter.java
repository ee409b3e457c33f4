/*
 * Keeps the search form's picks: a network type, plus an optional category, specialty and town,
 * all three cleared when the network type is reset. Each picker loads its list from the server
 * through load, then opens its dialog with the current pick preselected by name. search asks for
 * the first page of PAGE_SIZE rows. It then either reports that nothing was found or hands the
 * response and the picks to the results screen, whose paging repeats the same criteria. Each call
 * shows loading, hides it on success or failure and reports failures through ApiErrorHandler.
 */
package pr.com.mcs.android.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.contract.ProvidersContract;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

/**
 * The provider search form: holds the picks, loads the lists to pick from and runs the search.
 */
public class ProvidersPresenter {

    /** Rows asked for per page of results. */
    public static final int PAGE_SIZE = 10;

    private final McsService service;
    private final ProvidersContract.ProvidersView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until it is set; while it is null, updateSearchState doesn't enable search.
     */
    private String networkTypeCode;
    private CategoryGroupsResponse category;
    private SpecialtyResponse specialty;
    private CitiesResponse town;

    @Inject
    public ProvidersPresenter(McsService service, ProvidersContract.ProvidersView view) {
        this.service = service;
        this.view = view;
    }

    public void setNetworkType(String networkTypeCode) {
        this.networkTypeCode = networkTypeCode;
    }

    /**
     * A new network type starts with no category, specialty or town, because categories are loaded
     * per network type.
     */
    public void resetSelection(String networkTypeCode) {
        this.networkTypeCode = networkTypeCode;
        category = null;
        specialty = null;
        town = null;
    }

    public void setCategory(CategoryGroupsResponse category) {
        this.category = category;
    }

    public void setSpecialty(SpecialtyResponse specialty) {
        this.specialty = specialty;
    }

    public void setTown(CitiesResponse town) {
        this.town = town;
    }

    /** The network type's categories, offered in the category dialog. */
    public void selectCategory() {
        // The loaded list is copied into an ArrayList for the dialog. The preselected index comes
        // from matching the current category by name.
        load(service.getProviderCategories(networkTypeCode),
                categories -> view.showCategoryDialog(new ArrayList<>(categories), indexOf(categories, category)));
    }

    /**
     * The category's specialties: right after a category pick the specialty row is shown when
     * there are some, else hidden; otherwise they are offered in the specialty dialog.
     */
    public void loadSpecialties(boolean afterCategoryPick) {
        // A category must be set first, because it is read here without a null check.
        load(service.getProviderSpecialties(category.getCategoryGroupCode()), specialties -> {
            // For example, afterCategoryPick true with an empty list hides the specialty row;
            // false always opens the dialog, even when the list is empty.
            if (!afterCategoryPick) {
                view.showSpecialtyDialog(new ArrayList<>(specialties), indexOf(specialties, specialty));
            } else if (specialties.isEmpty()) {
                view.hideSpecialty();
            } else {
                view.showSpecialty();
            }
        });
    }

    public void selectTown() {
        load(service.getProviderTowns(), towns -> view.showTownDialog(new ArrayList<>(towns), indexOf(towns, town)));
    }

    /** A search needs a network type; the other criteria are optional. */
    public void updateSearchState() {
        // This only ever enables search; nothing here disables it again.
        if (networkTypeCode != null) {
            view.enableSearch();
        }
    }

    public void search(String fullName) {
        // Always asks for page 1; the list presenter pages forward and back from there with the
        // same criteria.
        load(service.searchProviders(networkTypeCode,
                category == null ? null : category.getCategoryGroupCode(),
                specialty == null ? null : specialty.getCode(),
                town == null ? null : town.getCode(),
                fullName, 1, PAGE_SIZE), response -> {
            // A null provider list counts as no results, the same as an empty one.
            if (response.getProviders() == null || response.getProviders().isEmpty()) {
                view.showNotFound();
            } else {
                view.openProviders(response, networkTypeCode, category, specialty, town);
            }
        });
    }

    /**
     * Shared by every server call here. Loading is hidden on either outcome before the result
     * handler runs, so the handler can open a dialog or a new screen with no loading shown.
     */
    private <T> void load(Single<T> call, Consumer<T> onResult) {
        view.showLoading();
        disposables.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    onResult.accept(result);
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    /** Where the current pick stands in a freshly loaded list, by name; -1 when nothing is picked. */
    private static int indexOf(List<? extends SingleChoiceItem> items, SingleChoiceItem current) {
        // The current != null test in the loop condition skips the loop when nothing is picked.
        // Names are compared because the freshly loaded items are new objects. For example, a pick
        // whose name equals the third item's name gives 2.
        for (int i = 0; current != null && i < items.size(); i++) {
            if (items.get(i).getSingleChoiceItemName().equals(current.getSingleChoiceItemName())) {
                return i;
            }
        }
        // Returned both when nothing is picked and when the pick's name is not in the new list.
        return Defaults.UNSET_INDEX;
    }
}
