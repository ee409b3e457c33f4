/*
 * Dagger module that keeps the register view from its constructor and supplies it as
 * RegisterContract.RegisterView.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.RegisterContract;

@Module
public class RegisterModule {

    private final RegisterContract.RegisterView view;

    public RegisterModule(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Provides
    RegisterContract.RegisterView provideView() {
        return view;
    }
}
