/*
 * Dagger component for RegisterQuestionSelectActivity. RegisterQuestionSelectModule supplies its
 * view and AppComponent the rest, and the generated builder that builder() returns must be given
 * both before build() succeeds.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.RegisterQuestionSelectActivity;
import pr.com.mcs.android.di.module.RegisterQuestionSelectModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RegisterQuestionSelectModule.class)
public interface RegisterQuestionSelectComponentBuilder {

    void inject(RegisterQuestionSelectActivity target);

    static DaggerRegisterQuestionSelectComponentBuilder.Builder builder() {
        return DaggerRegisterQuestionSelectComponentBuilder.builder();
    }
}
