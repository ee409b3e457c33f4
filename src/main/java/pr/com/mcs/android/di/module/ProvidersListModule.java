/*
 * Dagger module that holds the providers list callbacks given to its constructor and provides them
 * as ProvidersListContract.Callbacks.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.ProvidersListContract;

@Module
public class ProvidersListModule {

    private final ProvidersListContract.Callbacks view;

    public ProvidersListModule(ProvidersListContract.Callbacks view) {
        this.view = view;
    }

    @Provides
    ProvidersListContract.Callbacks provideView() {
        return view;
    }
}
