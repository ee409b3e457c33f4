/*
 * Declares a per-screen Dagger component for six activities. Its bindings come from AppComponent,
 * and each inject method fills one activity's injected fields.
 */
package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.CardActivity;
import pr.com.mcs.android.activity.CoverageCertificationActivity;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.LoginActivity;
import pr.com.mcs.android.activity.ProvidersActivity;
import pr.com.mcs.android.activity.TermsAndConditionsActivity;
import pr.com.mcs.android.di.scope.PerScreen;

/**
 * Injects the activities that need nothing beyond the application's component.
 */
@PerScreen
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    void inject(LoginActivity activity);

    void inject(DashboardActivity activity);

    void inject(TermsAndConditionsActivity activity);

    void inject(CardActivity activity);

    void inject(CoverageCertificationActivity activity);

    void inject(ProvidersActivity activity);

    /**
     * Returns Dagger's generated builder. Its build() throws IllegalStateException if the
     * AppComponent was never set.
     */
    static DaggerActivityComponent.Builder builder() {
        return DaggerActivityComponent.builder();
    }
}
