/*
 * Keeps the language setting and an encrypted credentials string in a private SharedPreferences
 * file, under one key each. Writes use apply, so they are saved in the background while reads from
 * the same preferences already see the new value.
 */
package pr.com.mcs.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Kept settings: the language sent to the server, and the credentials encrypted for fingerprint
 * login.
 */
@Singleton
public class CredentialStore {

    private static final String LANGUAGE = "LANGUAGE";
    private static final String ENCRYPTED_CREDENTIALS = "ENCRYPTED_CREDENTIALS";

    private final SharedPreferences preferences;

    @Inject
    public CredentialStore(Context context) {
        preferences = context.getSharedPreferences("mcs_preferences", Context.MODE_PRIVATE);
    }

    public void setLanguage(String language) {
        preferences.edit().putString(LANGUAGE, language).apply();
    }

    public String getLanguage() {
        // Returns "en" when no language has been saved.
        return preferences.getString(LANGUAGE, "en");
    }

    public void setEncryptedCredentials(String encryptedCredentials) {
        preferences.edit().putString(ENCRYPTED_CREDENTIALS, encryptedCredentials).apply();
    }

    public String getEncryptedCredentials() {
        // Null means nothing is stored, which hasEncryptedCredentials relies on.
        return preferences.getString(ENCRYPTED_CREDENTIALS, null);
    }

    public boolean hasEncryptedCredentials() {
        return getEncryptedCredentials() != null;
    }
}
