/*
 * Dagger module that keeps the record view from its constructor and supplies it as
 * RecordContract.RecordView.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.RecordContract;

@Module
public class RecordModule {

    private final RecordContract.RecordView view;

    public RecordModule(RecordContract.RecordView view) {
        this.view = view;
    }

    @Provides
    RecordContract.RecordView provideView() {
        return view;
    }
}
