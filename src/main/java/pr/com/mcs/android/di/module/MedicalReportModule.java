/*
 * Dagger module that keeps the medical report view passed in at construction and supplies it
 * wherever MedicalReportContract.MedicalReportView is injected.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.MedicalReportContract;

@Module
public class MedicalReportModule {

    private final MedicalReportContract.MedicalReportView view;

    public MedicalReportModule(MedicalReportContract.MedicalReportView view) {
        this.view = view;
    }

    @Provides
    MedicalReportContract.MedicalReportView provideView() {
        return view;
    }
}
