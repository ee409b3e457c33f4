/*
 * Dagger module that keeps the security questions view given at construction and returns that same
 * object whenever QuestionsContract.SecurityQuestionsView is requested.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.QuestionsContract;

@Module
public class ChangeSecurityQuestionsModule {

    private final QuestionsContract.SecurityQuestionsView view;

    public ChangeSecurityQuestionsModule(QuestionsContract.SecurityQuestionsView view) {
        this.view = view;
    }

    @Provides
    QuestionsContract.SecurityQuestionsView provideView() {
        return view;
    }
}
