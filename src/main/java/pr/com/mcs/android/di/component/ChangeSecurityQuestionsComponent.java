/*
 * Declares the per-screen component for the settings security-questions fragment. It combines
 * ChangeSecurityQuestionsModule with AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.ChangeSecurityQuestionsModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.SettingsChangeSecurityQuestionsFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = ChangeSecurityQuestionsModule.class)
public interface ChangeSecurityQuestionsComponent {

    void inject(SettingsChangeSecurityQuestionsFragment fragment);

    /**
     * Shortcut to the generated builder; the AppComponent must be set on it before build().
     */
    static DaggerChangeSecurityQuestionsComponent.Builder builder() {
        return DaggerChangeSecurityQuestionsComponent.builder();
    }
}
