/*
 * Application-wide Dagger bindings: the application context, one McsService whose every request
 * gets headers added just before it is sent, and the database singleton.
 */
package pr.com.mcs.android.di.module;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import pr.com.mcs.android.R;
import pr.com.mcs.android.db.McsRoomDatabase;
import pr.com.mcs.android.util.CredentialStore;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.ws.McsService;

@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeps the application context rather than the one passed in, so singletons built from it
        // never hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * The server's address is the base_url setting. Every call carries the language and, once
     * logged in, the session's token.
     */
    @Provides
    @Singleton
    McsService provideMcsService(LayoutHelper session, CredentialStore credentialStore) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder()
                            .header("Accept-Language", credentialStore.getLanguage());
                    // Without a session token the request goes out with no Authorization header.
                    if (session.getToken() != null) {
                        request.header("Authorization", session.getToken().getAuthorizationToken());
                    }
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(McsService.class);
    }

    /** The one database of the app. */
    @Provides
    @Singleton
    McsRoomDatabase provideDatabase() {
        return McsRoomDatabase.getInstance(context);
    }
}
