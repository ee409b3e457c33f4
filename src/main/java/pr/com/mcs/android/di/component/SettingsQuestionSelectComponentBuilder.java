/*
 * Dagger component for SettingsQuestionSelectActivity. SettingsQuestionSelectModule supplies its
 * view and AppComponent the shared objects, and the generated builder that builder() returns needs
 * both set before build().
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.SettingsQuestionSelectActivity;
import pr.com.mcs.android.di.module.SettingsQuestionSelectModule;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class, modules = SettingsQuestionSelectModule.class)
public interface SettingsQuestionSelectComponentBuilder {

    void inject(SettingsQuestionSelectActivity activity);

    static DaggerSettingsQuestionSelectComponentBuilder.Builder builder() {
        return DaggerSettingsQuestionSelectComponentBuilder.builder();
    }
}
