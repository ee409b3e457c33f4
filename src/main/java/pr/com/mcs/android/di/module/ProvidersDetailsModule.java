/*
 * Dagger module that holds the provider details callbacks given to its constructor and provides
 * them as ProvidersDetailsContract.Callbacks.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.ProvidersDetailsContract;

@Module
public class ProvidersDetailsModule {

    private final ProvidersDetailsContract.Callbacks view;

    public ProvidersDetailsModule(ProvidersDetailsContract.Callbacks view) {
        this.view = view;
    }

    @Provides
    ProvidersDetailsContract.Callbacks provideView() {
        return view;
    }
}
