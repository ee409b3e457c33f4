/*
 * Declares the per-screen Dagger component that combines HospitalsModule with AppComponent's
 * bindings for one fragment.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.HospitalsModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.HospitalsTabFragment;

/**
 * Injects the Hospitals tab.
 */
@PerScreen
@Component(dependencies = AppComponent.class, modules = HospitalsModule.class)
public interface HospitalsComponentBuilder {

    void inject(HospitalsTabFragment fragment);

    /**
     * Gives the generated builder; set the AppComponent before build().
     */
    static DaggerHospitalsComponentBuilder.Builder builder() {
        return DaggerHospitalsComponentBuilder.builder();
    }
}
