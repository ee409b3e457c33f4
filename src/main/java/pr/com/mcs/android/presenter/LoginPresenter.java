/*
 * Checks the login form, asks the server for a token with the password grant, stores the token in
 * the session and opens the dashboard. After a successful login it joins the credentials as
 * username, colon, password and encrypts them with RSA under the fingerprint key, then keeps the
 * result in the credential store. A failed encryption sets the kept value to null. On a later
 * start, start offers the fingerprint dialog, whose decrypted text comes back through
 * loginWithCredentials and runs the same login. attachView must come first, because start and
 * login use the view without a null check.
 */
package pr.com.mcs.android.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.mtramin.rxfingerprint.EncryptionMethod;
import com.mtramin.rxfingerprint.RxFingerprint;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.contract.LoginContract;
import pr.com.mcs.android.util.CredentialStore;
import pr.com.mcs.android.util.LayoutHelper;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;

/**
 * Password and fingerprint login. A password login keeps the credentials, encrypted under the
 * fingerprint key, for the fingerprint login of a later start.
 */
public class LoginPresenter {

    /** The key alias the fingerprint dialog decrypts with. */
    private static final String KEY_NAME = "MCS_APP_KEY";
    private static final String SEPARATOR = ":";

    private final Context context;
    private final McsService service;
    private final LayoutHelper session;
    private final CredentialStore credentialStore;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until attachView is called, and null again after detachView.
     */
    private LoginContract.LoginView view;

    @Inject
    public LoginPresenter(Context context, McsService service, LayoutHelper session, CredentialStore credentialStore) {
        this.context = context;
        this.service = service;
        this.session = session;
        this.credentialStore = credentialStore;
    }

    public void attachView(LoginContract.LoginView view) {
        this.view = view;
    }

    public void detachView() {
        // Clearing first stops a pending token call from reaching a view that is about to be
        // dropped.
        disposables.clear();
        view = null;
    }

    /**
     * Offers the fingerprint login where the device has one and credentials are kept.
     */
    public void start() {
        // Both conditions must hold; if either fails, the password form stays as it is.
        if (RxFingerprint.isAvailable(context) && credentialStore.hasEncryptedCredentials()) {
            view.showFingerprintDialog();
        }
    }

    public void login(String username, String password) {
        // The username is checked first, so when both fields are empty only the username error
        // shows. Null and "" both count as empty.
        if (TextUtils.isEmpty(username)) {
            view.showUsernameRequiredError();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showPasswordRequiredError();
            return;
        }
        view.showLoading();
        // The grant type is sent as the literal text password.
        disposables.add(service.getToken("password", username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> {
                    // The token is stored before the credentials are kept and before the dashboard
                    // opens.
                    session.setToken(token);
                    keepCredentials(username, password);
                    view.hideLoading();
                    view.openDashboard();
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    /**
     * Logs in with the credentials the fingerprint dialog decrypted.
     */
    public void loginWithCredentials(String credentials) {
        // The limit of two splits only at the first colon, so a password may itself contain
        // colons: "ann:a:b" gives "ann" and "a:b". With no colon the password is empty, and login
        // reports it as required.
        String[] parts = credentials.split(SEPARATOR, 2);
        login(parts[0], parts.length > 1 ? parts[1] : "");
    }

    private void keepCredentials(String username, String password) {
        if (RxFingerprint.isAvailable(context)) {
            // Runs only where fingerprint is available. On an error the kept value is replaced
            // with null rather than left as it was.
            RxFingerprint.encrypt(EncryptionMethod.RSA, context, KEY_NAME, username + SEPARATOR + password)
                    .subscribe(result -> credentialStore.setEncryptedCredentials(result.getEncrypted()),
                            throwable -> credentialStore.setEncryptedCredentials(null));
        }
    }
}
