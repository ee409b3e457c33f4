/*
 * Dagger component that injects RegisterActivity with the view RegisterModule holds and with
 * AppComponent's shared objects. builder() returns the generated builder, which needs both before
 * build().
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.RegisterActivity;
import pr.com.mcs.android.di.module.RegisterModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RegisterModule.class)
public interface RegisterComponentBuilder {

    void inject(RegisterActivity target);

    static DaggerRegisterComponentBuilder.Builder builder() {
        return DaggerRegisterComponentBuilder.builder();
    }
}
