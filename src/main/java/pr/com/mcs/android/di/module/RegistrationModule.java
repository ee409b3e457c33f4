/*
 * Dagger module that keeps the RegistrationView passed to its constructor and returns it on
 * request.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.registration.RegistrationView;

@Module
public class RegistrationModule {

    private final RegistrationView view;

    public RegistrationModule(RegistrationView view) {
        this.view = view;
    }

    @Provides
    RegistrationView provideView() {
        return view;
    }
}
