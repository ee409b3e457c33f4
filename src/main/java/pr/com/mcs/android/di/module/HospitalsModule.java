/*
 * Dagger module that keeps the hospitals view passed in at construction and supplies it wherever
 * HospitalsContract.HospitalsView is injected.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.HospitalsContract;

@Module
public class HospitalsModule {

    private final HospitalsContract.HospitalsView view;

    public HospitalsModule(HospitalsContract.HospitalsView view) {
        this.view = view;
    }

    @Provides
    HospitalsContract.HospitalsView provideView() {
        return view;
    }
}
