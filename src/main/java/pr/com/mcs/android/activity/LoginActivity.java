/*
 * Login screen: it reads the username and password, hands them to LoginPresenter, and shows
 * whatever errors or fingerprint dialog the presenter asks for through LoginContract.LoginView. A
 * verified fingerprint yields a credentials string, which goes back to the presenter. A successful
 * login opens the dashboard and closes this screen. The presenter is attached in onCreate and
 * detached in onDestroy, and its start runs only on a fresh creation.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.contract.LoginContract;
import pr.com.mcs.android.di.component.ActivityComponent;
import pr.com.mcs.android.presenter.LoginPresenter;
import pr.com.mcs.android.view.FingerprintAuthenticationDialogFragment;
import pr.com.mcs.android.view.McsDialogFragment;

/**
 * The app's start: password login, and fingerprint login where credentials are kept. The starters
 * clear the screens behind it; two of them open it with a message.
 */
public class LoginActivity extends BaseActivity implements LoginContract.LoginView,
        FingerprintAuthenticationDialogFragment.SingleActionDialogListener {

    @BindView(R.id.tilUsername) TextInputLayout tilUsername;
    @BindView(R.id.etUsername) TextInputEditText etUsername;
    @BindView(R.id.tilPassword) TextInputLayout tilPassword;
    @BindView(R.id.etPassword) TextInputEditText etPassword;
    @BindView(R.id.btnLogin) Button btnLogin;

    @Inject LoginPresenter presenter;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    public static void startWithRegistrationSuccess(Context context) {
        // The message travels as a string resource id; onCreate treats 0 as no message.
        context.startActivity(newIntent(context).putExtra("MESSAGE", R.string.login_registration_success));
    }

    public static void startWithLogoutSuccess(Context context) {
        context.startActivity(newIntent(context).putExtra("MESSAGE", R.string.login_logout_success));
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the task before this one starts, so
     * pressing back from login leaves the app.
     */
    private static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Attaching comes before start or any click, so the presenter has a view to call back.
        presenter.attachView(this);
        btnLogin.setOnClickListener(v -> onLoginClicked());
        findViewById(R.id.btnRegister).setOnClickListener(v -> RegisterActivity.start(this));
        findViewById(R.id.btnForgotPassword).setOnClickListener(v -> ForgotPasswordActivity.launch(this));

        // Runs only on the first creation: after a configuration change the message dialog is not
        // shown again and the presenter is not restarted.
        if (savedInstanceState == null) {
            int message = getIntent().getIntExtra("MESSAGE", 0);
            if (message != 0) {
                McsDialogFragment.showSuccessDialog(this, getString(R.string.success_dialog_title),
                        getString(message), getString(R.string.ok), true, 124);
            }
            presenter.start();
        }
    }

    private void onLoginClicked() {
        // Old errors are cleared first so that only the presenter's new result shows.
        tilUsername.setError(null);
        tilPassword.setError(null);
        // The username is trimmed, but the password is passed exactly as typed.
        presenter.login(etUsername.getText().toString().trim(), etPassword.getText().toString());
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showUsernameRequiredError() {
        tilUsername.setError(getString(R.string.login_username_required));
    }

    @Override
    public void showPasswordRequiredError() {
        tilPassword.setError(getString(R.string.login_password_required));
    }

    @Override
    public void showFingerprintDialog() {
        FingerprintAuthenticationDialogFragment.newInstance()
                .show(getSupportFragmentManager(), "FINGERPRINT_DIALOG");
    }

    @Override
    public void onFingerprintVerified(String credentials) {
        // The dialog calls this with the credentials string it produced, and the presenter logs in
        // with it.
        presenter.loginWithCredentials(credentials);
    }

    @Override
    public void openDashboard() {
        DashboardActivity.start(this);
        // Finishing removes login from the task, so pressing back from the dashboard does not
        // return here.
        finish();
    }
}
