/*
 * Dagger module that keeps the records list view from its constructor and supplies it as
 * RecordsListContract.View.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.RecordsListContract;

@Module
public class RecordsListModule {

    private final RecordsListContract.View view;

    public RecordsListModule(RecordsListContract.View view) {
        this.view = view;
    }

    @Provides
    RecordsListContract.View provideView() {
        return view;
    }
}
