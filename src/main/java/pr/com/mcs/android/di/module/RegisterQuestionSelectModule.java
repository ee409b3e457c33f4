/*
 * Dagger module that holds the question selection view given at construction and returns that same
 * object whenever RegisterQuestionSelectContract.RegisterQuestionSelectView is injected.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.RegisterQuestionSelectContract;

@Module
public class RegisterQuestionSelectModule {

    private final RegisterQuestionSelectContract.RegisterQuestionSelectView view;

    public RegisterQuestionSelectModule(RegisterQuestionSelectContract.RegisterQuestionSelectView view) {
        this.view = view;
    }

    @Provides
    RegisterQuestionSelectContract.RegisterQuestionSelectView provideView() {
        return view;
    }
}
