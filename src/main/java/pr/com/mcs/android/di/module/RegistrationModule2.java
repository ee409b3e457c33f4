/*
 * Dagger module that keeps the RegistrationContract.View2 passed to its constructor and returns it
 * on request.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.RegistrationContract;

@Module
public class RegistrationModule2 {

    private final RegistrationContract.View2 view;

    public RegistrationModule2(RegistrationContract.View2 view) {
        this.view = view;
    }

    @Provides
    RegistrationContract.View2 provideView() {
        return view;
    }
}
