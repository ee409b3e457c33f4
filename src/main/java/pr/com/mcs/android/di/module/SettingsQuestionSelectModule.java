/*
 * Dagger module that holds the question selection view given at construction and returns that same
 * object whenever SettingsQuestionSelectContract.SettingsQuestionSelectView is injected.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.SettingsQuestionSelectContract;

@Module
public class SettingsQuestionSelectModule {

    private final SettingsQuestionSelectContract.SettingsQuestionSelectView view;

    public SettingsQuestionSelectModule(SettingsQuestionSelectContract.SettingsQuestionSelectView view) {
        this.view = view;
    }

    @Provides
    SettingsQuestionSelectContract.SettingsQuestionSelectView provideView() {
        return view;
    }
}
