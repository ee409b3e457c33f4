package pr.com.mcs.android.di.component;

import dagger.Component;

import pr.com.mcs.android.activity.RecordActivity;
import pr.com.mcs.android.di.scope.PerScreen;

/**
 * The records screen's component: it needs nothing beyond the application's component.
 */
@PerScreen
@Component(dependencies = AppComponent.class)
public interface RecordComponentBuilder {

    void inject(RecordActivity activity);

    static DaggerRecordComponentBuilder.Builder builder() {
        return DaggerRecordComponentBuilder.builder();
    }
}
