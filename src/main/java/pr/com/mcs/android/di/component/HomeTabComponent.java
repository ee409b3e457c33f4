/*
 * Declares the per-screen component that injects the home tab fragment from HomeTabModule and
 * AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.HomeTabModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.HomeTabFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = HomeTabModule.class)
public interface HomeTabComponent {

    void inject(HomeTabFragment fragment);

    /**
     * Gives the generated builder, which needs an AppComponent.
     */
    static DaggerHomeTabComponent.Builder builder() {
        return DaggerHomeTabComponent.builder();
    }
}
