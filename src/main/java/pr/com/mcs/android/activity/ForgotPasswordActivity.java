/*
 * Lets the user ask for a password reset by email. A tap on the reset button sends the typed email
 * to the presenter, which is attached in onCreate and detached in onDestroy. The presenter reports
 * back through the error show and clear methods, or through showResetSuccess. On success the view
 * switcher moves to its second child and the menu is rebuilt so a done item appears, and that item
 * leads to the login screen.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.forgotpassword.ForgotPasswordView;
import pr.com.mcs.android.di.component.ForgotPasswordComponent;
import pr.com.mcs.android.di.module.ForgotPasswordModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.presenter.ForgotPasswordPresenter;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPasswordView {

    @BindView(R.id.etEmail) TextInputEditText etEmail;
    @BindView(R.id.tilEmail) TextInputLayout tilEmail;
    @BindView(R.id.resetPasswordButton) Button resetPasswordButton;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.resetButtonViewSwitcher) ViewSwitcher resetButtonViewSwitcher;

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(launchIntent);
    }

    @Inject ForgotPasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before attachView and the click listener setup, since both use
        // presenter.
        ForgotPasswordComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .forgotPasswordModule(new ForgotPasswordModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // Attached only after binding, so the view fields are already set for any view method the
        // presenter calls.
        presenter.attachView(this);
        setUpToolbar(toolbar);
        setUpResetClickListener();
    }

    public void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.forgot_password);
    }


    private void onResetClicked(View v) {
        // No trimming or checking is done here; the presenter gets the text exactly as typed.
        String email = etEmail.getText().toString();
        presenter.resetPassword(email);
    }

    private void setUpResetClickListener() {
        resetPasswordButton.setOnClickListener(v -> onResetClicked(v));
    }


    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.forgot_password_menu, menu);
        return true;
    }

    /**
     * Only ever turns the done item on, never off. It relies on showResetSuccess switching to
     * child 1 and then calling supportInvalidateOptionsMenu, which makes this method run again.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The "done" item is shown once the success view is displayed
        if(resetButtonViewSwitcher.getDisplayedChild() == 1) {
            menu.findItem(R.id.miDone).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.miDone:
                LoginActivity.start(this);
                return true;
        }
        // Any item other than done, including the up arrow, is reported as not handled here.
        return false;
    }

    @Override
    public void showEmailRequiredError() {
        tilEmail.setError(getString(R.string.forgot_email_required));
    }

    @Override
    public void showInvalidEmailError() {
        tilEmail.setError(getString(R.string.registration_email_valid_required));
    }

    @Override
    public void showEmailError(String message) {
        // TextUtils.isEmpty is true for null as well as for "", so either one falls back to the
        // not-found message; any other text is shown as given.
        if(TextUtils.isEmpty(message)){
            tilEmail.setError(getString(R.string.forgot_password_email_not_found));
        }
        else {
            tilEmail.setError(message);
        }

    }

    @Override
    public void clearEmailError() {
        // A null error removes the message shown under the field.
        tilEmail.setError(null);
    }

    @Override
    public void showResetSuccess() {
        // showNext moves from child 0 to child 1. A ViewSwitcher has two children, so a second
        // call would wrap back to child 0.
        resetButtonViewSwitcher.showNext();
        supportInvalidateOptionsMenu();
    }
}
