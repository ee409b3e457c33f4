/*
 * Declares the per-screen component that injects the providers tab fragment from ProvidersModule
 * and the bindings AppComponent exposes.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.ProvidersModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.ProvidersTabFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ProvidersModule.class)
public interface ProvidersComponent {

    void inject(ProvidersTabFragment fragment);
}
