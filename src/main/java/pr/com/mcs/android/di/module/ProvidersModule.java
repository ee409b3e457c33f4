/*
 * Dagger module that keeps the providers view passed to its constructor and supplies it as
 * ProvidersContract.ProvidersView.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.ProvidersContract;

@Module
public class ProvidersModule {

    private final ProvidersContract.ProvidersView view;

    public ProvidersModule(ProvidersContract.ProvidersView view) {
        this.view = view;
    }

    @Provides
    ProvidersContract.ProvidersView provideView() {
        return view;
    }
}
