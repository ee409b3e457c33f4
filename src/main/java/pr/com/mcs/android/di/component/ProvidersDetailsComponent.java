/*
 * Dagger component for the provider details fragment, scoped per screen. It takes the fragment's
 * callbacks from ProvidersDetailsModule and everything else from AppComponent, and builder()
 * returns the generated builder.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.ProvidersDetailsModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.ProvidersDetailsFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ProvidersDetailsModule.class)
public interface ProvidersDetailsComponent {

    void inject(ProvidersDetailsFragment fragment);

    static DaggerProvidersDetailsComponent.Builder builder() {
        return DaggerProvidersDetailsComponent.builder();
    }
}
