/*
 * Dagger component that injects PersonalInformationFragment. Its RegistrationContract.View2 comes
 * from RegistrationModule2 and everything else from AppComponent, while builder() forwards to the
 * generated builder.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.fragment.RegisterFragments.PersonalInformationFragment;
import pr.com.mcs.android.di.module.RegistrationModule2;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RegistrationModule2.class)
public interface RegistrationComponent2 {

    void inject(PersonalInformationFragment target);

    static DaggerRegistrationComponent2.Builder builder() {
        return DaggerRegistrationComponent2.builder();
    }
}
