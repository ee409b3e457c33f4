package pr.com.mcs.android.util;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import pr.com.mcs.android.activity.LoginActivity;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.ws.response.Token;

/**
 * The session: the token of the member logged in. Each resumed screen registers with it, and a
 * session whose token has expired ends there, back at the login screen.
 */
@Singleton
public class LayoutHelper {

    private Token token;

    @Inject
    public LayoutHelper() {
    }

    public void register(BaseActivity activity) {
        if (token != null && token.getExpires().before(new Date())) {
            token = null;
            LoginActivity.start(activity);
        }
    }

    public Token getToken() {
        return token;
    }

    public void setToken(Token token) {
        this.token = token;
    }
}
