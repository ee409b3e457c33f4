/*
 * Dagger component that injects the records list fragment. Its view comes from RecordsListModule
 * and the rest from AppComponent, and there is no builder() shortcut.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.RecordsListModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.RecordsListFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RecordsListModule.class)
public interface RecordsListComponent {

    void inject(RecordsListFragment fragment);
}
