/*
 * Declares the per-screen component that injects the settings change-password fragment. It uses
 * ChangePasswordModule and the bindings that AppComponent exposes.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.ChangePasswordModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.SettingsChangePasswordFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ChangePasswordModule.class)
public interface ChangePasswordComponent {

    void inject(SettingsChangePasswordFragment fragment);
}
