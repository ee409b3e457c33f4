/*
 * Dagger component that injects CredentialsFragment. RegistrationModule provides its
 * RegistrationView and AppComponent the shared objects, and builder() returns the generated
 * builder, which takes both.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.fragment.RegisterFragments.CredentialsFragment;
import pr.com.mcs.android.di.module.RegistrationModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RegistrationModule.class)
public interface RegistrationComponent {

    void inject(CredentialsFragment target);

    static DaggerRegistrationComponent.Builder builder() {
        return DaggerRegistrationComponent.builder();
    }
}
