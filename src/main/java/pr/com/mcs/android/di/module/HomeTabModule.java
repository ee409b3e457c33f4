/*
 * Dagger module that holds the HomeTabContract.TabListener passed to its constructor and provides
 * that same object on request.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.HomeTabContract;

@Module
public class HomeTabModule {

    private final HomeTabContract.TabListener view;

    public HomeTabModule(HomeTabContract.TabListener view) {
        this.view = view;
    }

    @Provides
    HomeTabContract.TabListener provideView() {
        return view;
    }
}
