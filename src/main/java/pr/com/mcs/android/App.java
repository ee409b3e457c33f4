/*
 * Builds the dependency graph once in onCreate, before any activity starts, and holds it for the
 * app's life; each activity casts getApplication() to App and builds its own component on top of
 * getAppComponent().
 */
package pr.com.mcs.android;

import android.app.Application;

import pr.com.mcs.android.di.component.AppComponent;
import pr.com.mcs.android.di.component.DaggerAppComponent;
import pr.com.mcs.android.di.module.AppModule;

/**
 * Builds the application's component once; every screen's component depends on it.
 */
public class App extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
