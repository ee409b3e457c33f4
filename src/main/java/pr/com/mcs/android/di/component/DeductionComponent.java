/*
 * Declares the per-screen component that injects the deductions activity from DeductionModule and
 * AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.DeductionActivity;
import pr.com.mcs.android.di.module.DeductionModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = DeductionModule.class)
public interface DeductionComponent {

    void inject(DeductionActivity activity);

    /**
     * Gives the generated builder; build() needs an AppComponent.
     */
    static DaggerDeductionComponent.Builder builder() {
        return DaggerDeductionComponent.builder();
    }
}
