package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.FavoriteProvidersContract;

/**
 * The list's view. The activity's component is built without it, so it also has a constructor
 * without a view.
 */
@Module
public class FavoriteProvidersModule {

    private final FavoriteProvidersContract.ProvidersView view;

    public FavoriteProvidersModule() {
        this(null);
    }

    public FavoriteProvidersModule(FavoriteProvidersContract.ProvidersView view) {
        this.view = view;
    }

    @Provides
    FavoriteProvidersContract.ProvidersView provideView() {
        return view;
    }
}
