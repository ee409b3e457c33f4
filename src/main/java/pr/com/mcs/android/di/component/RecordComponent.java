/*
 * Dagger component that injects the record tab fragment with RecordModule's view and
 * AppComponent's objects. It has no builder() shortcut.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.module.RecordModule;
import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.fragment.RecordTabFragment;

@PerScreen
@Component(dependencies = AppComponent.class, modules = RecordModule.class)
public interface RecordComponent {

    void inject(RecordTabFragment fragment);
}
