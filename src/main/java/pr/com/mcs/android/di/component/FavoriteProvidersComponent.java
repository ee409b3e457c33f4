/*
 * Declares one per-screen component shared by the favorite-providers activity and its fragment.
 * Both are injected from FavoriteProvidersModule and AppComponent's bindings.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.FavoriteProvidersActivity;
import pr.com.mcs.android.di.module.FavoriteProvidersModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.FavoriteProvidersFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = FavoriteProvidersModule.class)
public interface FavoriteProvidersComponent {

    void inject(FavoriteProvidersActivity activity);

    void inject(FavoriteProvidersFragment fragment);

    /**
     * Gives the generated builder; set the AppComponent before build().
     */
    static DaggerFavoriteProvidersComponent.Builder builder() {
        return DaggerFavoriteProvidersComponent.builder();
    }
}
