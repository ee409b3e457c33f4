/*
 * Declares the per-screen component that injects the medical report fragment from
 * MedicalReportModule and AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.MedicalReportModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.MedicalReportFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = MedicalReportModule.class)
public interface MedicalReportComponentBuilder {

    void inject(MedicalReportFragment fragment);

    /**
     * Gives the generated builder, whose build() needs an AppComponent.
     */
    static DaggerMedicalReportComponentBuilder.Builder builder() {
        return DaggerMedicalReportComponentBuilder.builder();
    }
}
