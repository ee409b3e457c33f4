/*
 * Declares the application-wide singleton component built from AppModule. Its six provision
 * methods expose the context, web service, credential store, layout helper, error handler and Room
 * database. Components that depend on it see only these bindings.
 */
package pr.com.mcs.android.di.component;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Component;

import pr.com.mcs.android.db.McsRoomDatabase;
import pr.com.mcs.android.di.module.AppModule;
import pr.com.mcs.android.util.CredentialStore;
import pr.com.mcs.android.util.ErrorHandler;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.ws.McsService;

/**
 * What the screens' components take from the application.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Context context();

    McsService mcsService();

    CredentialStore credentialStore();

    LayoutHelper layoutHelper();

    ErrorHandler errorHandler();

    McsRoomDatabase database();
}
