/*
 * Declares the per-screen component that injects the forgot-password activity from
 * ForgotPasswordModule and AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.ForgotPasswordActivity;
import pr.com.mcs.android.di.module.ForgotPasswordModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ForgotPasswordModule.class)
public interface ForgotPasswordComponent {

    void inject(ForgotPasswordActivity target);

    /**
     * Gives the generated builder; build() fails unless the AppComponent was set.
     */
    static DaggerForgotPasswordComponent.Builder builder() {
        return DaggerForgotPasswordComponent.builder();
    }
}
