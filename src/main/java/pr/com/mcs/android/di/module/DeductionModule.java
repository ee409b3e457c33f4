/*
 * Dagger module that keeps the deduction screen's view from its constructor and supplies it as
 * DeductionView.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.deduction.DeductionView;

@Module
public class DeductionModule {

    private final DeductionView view;

    public DeductionModule(DeductionView view) {
        this.view = view;
    }

    @Provides
    DeductionView provideView() {
        return view;
    }
}
