/*
 * Declares the provider details callbacks: the favorite toggle's state and whether it is enabled,
 * and the add-to and remove-from-favorites dialogs.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface ProvidersDetailsContract {

    interface Callbacks extends BaseScreen {
        void setFavorite(boolean isFavorite);
        void setFavoriteEnabled(boolean enabled);
        void showAddToFavoritesDialog();
        void showRemoveFromFavoritesDialog();
    }
}
