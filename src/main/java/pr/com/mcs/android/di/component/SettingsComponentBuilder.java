/*
 * Dagger component for SettingsActivity with no module of its own, so every injected object comes
 * from AppComponent. builder() returns the generated builder.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.SettingsActivity;
import pr.com.mcs.android.di.scope.PerScreen;

@PerScreen
@Component(dependencies = AppComponent.class)
public interface SettingsComponentBuilder {

    void inject(SettingsActivity activity);

    static DaggerSettingsComponentBuilder.Builder builder() {
        return DaggerSettingsComponentBuilder.builder();
    }
}
