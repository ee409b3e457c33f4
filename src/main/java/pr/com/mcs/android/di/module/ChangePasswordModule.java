/*
 * Dagger module that keeps the change password view given at construction and hands that same
 * object to anything asking for ChangePasswordContract.View.
 */
package pr.com.mcs.android.di.module;

import dagger.Module;
import dagger.Provides;

import pr.com.mcs.android.contract.ChangePasswordContract;

@Module
public class ChangePasswordModule {

    private final ChangePasswordContract.View view;

    public ChangePasswordModule(ChangePasswordContract.View view) {
        this.view = view;
    }

    @Provides
    ChangePasswordContract.View provideView() {
        return view;
    }
}
