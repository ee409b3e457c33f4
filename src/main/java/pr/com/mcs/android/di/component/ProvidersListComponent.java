/*
 * Dagger component for the providers list fragment. ProvidersListModule supplies its callbacks and
 * AppComponent the shared objects, while builder() forwards to the generated builder.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.ProvidersListModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.ProvidersListFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ProvidersListModule.class)
public interface ProvidersListComponent {

    void inject(ProvidersListFragment fragment);

    static DaggerProvidersListComponent.Builder builder() {
        return DaggerProvidersListComponent.builder();
    }
}
