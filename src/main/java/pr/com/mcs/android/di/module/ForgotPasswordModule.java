/*
 * Dagger module that holds the ForgotPasswordView passed to its constructor and returns it to
 * anything injecting that type.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.forgotpassword.ForgotPasswordView;

@Module
public class ForgotPasswordModule {

    private final ForgotPasswordView view;

    public ForgotPasswordModule(ForgotPasswordView view) {
        this.view = view;
    }

    @Provides
    ForgotPasswordView provideView() {
        return view;
    }
}
