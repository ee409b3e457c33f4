/*
 * Declares a per-screen component with no module of its own. Both activities draw every binding
 * from AppComponent.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.HospitalDetailsActivity;
import pr.com.mcs.android.activity.HospitalDetailsMapActivity;
import pr.com.mcs.android.di.scope.PerScreen;

/**
 * Injects the hospital details screen and its full-screen map.
 */
@PerScreen
@Component(dependencies = AppComponent.class)
public interface HospitalDetailsComponent {

    void inject(HospitalDetailsActivity activity);

    void inject(HospitalDetailsMapActivity activity);

    /**
     * Gives the generated builder; build() throws if the AppComponent was not set.
     */
    static DaggerHospitalDetailsComponent.Builder builder() {
        return DaggerHospitalDetailsComponent.builder();
    }
}
