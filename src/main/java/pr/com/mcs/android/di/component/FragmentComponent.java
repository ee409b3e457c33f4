package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.di.scope.PerScreen;
import pr.com.mcs.android.view.FingerprintAuthenticationDialogFragment;

/**
 * Injects the fragments that need nothing beyond the application's component.
 */
@PerScreen
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {

    void inject(FingerprintAuthenticationDialogFragment fragment);

    static DaggerFragmentComponent.Builder builder() {
        return DaggerFragmentComponent.builder();
    }
}
