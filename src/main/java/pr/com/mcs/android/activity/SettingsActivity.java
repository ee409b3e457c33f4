/*
 * Hosts the account settings screens in one fragment container: an overview, plus change-password
 * and change-security-questions screens opened from it. onCreate sets the layout and binds views,
 * then injects dependencies and attaches this view to the presenter, which is detached again in
 * onDestroy. The overview reports clicks through its Host methods: the two edit screens slide in
 * with custom animations on the back stack, the terms request goes to the presenter, and
 * openTermsAndConditions opens the given text in its own activity. Question-select results with
 * code 301 are forwarded to the fragment currently in the container.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.SettingsContract;
import pr.com.mcs.android.di.component.SettingsComponentBuilder;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.presenter.SettingsPresenter;
import pr.com.mcs.android.fragment.SettingsChangePasswordFragment;
import pr.com.mcs.android.fragment.SettingsChangeSecurityQuestionsFragment;
import pr.com.mcs.android.fragment.SettingsOverviewFragment;

public class SettingsActivity extends BaseActivity implements SettingsContract.SettingsView, SettingsOverviewFragment.Host {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.flFragmentContainer)
    FrameLayout flFragmentContainer;

    @Inject
    SettingsPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        // Inject dependencies
        SettingsComponentBuilder.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Injection must come first, since presenter is null until inject fills it.
        presenter.attachView(this);

        setupToolbar(toolbar);

        // On recreation the fragment manager restores the current screen and back stack, so the
        // overview is added only on first creation.
        if (savedInstanceState == null) {
            showOverviewFragment();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void showOverviewFragment() {
        // Added without a back-stack entry, so Back from the overview finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, obtainOverviewFragment(), "SETTINGS_OVERVIEW_FRAGMENT")
                .commit();
    }

    /**
     * Reuses an overview already registered under its tag, and otherwise builds a new one.
     */
    private SettingsOverviewFragment obtainOverviewFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SETTINGS_OVERVIEW_FRAGMENT");

        if (fragment != null && (fragment instanceof SettingsOverviewFragment)) {
            return (SettingsOverviewFragment) fragment;
        }

        return SettingsOverviewFragment.newInstance();
    }

    @Override
    public void onChangePasswordClicked() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The same pair is given for the forward and pop transitions, so entering fragments come
        // in from the right and leaving ones go out to the right in both directions.
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        // Order within the transaction does not matter; the whole transaction is recorded, so Back
        // undoes the replace.
        ft.addToBackStack(null);
        ft.replace(R.id.flFragmentContainer,
                obtainChangePasswordFragment(),
                "SETTINGS_CHANGE_PASSWORD_FRAGMENT");
        ft.commit();
    }

    private SettingsChangePasswordFragment obtainChangePasswordFragment() {
        // Looked up by tag so an instance already in the manager is reused rather than a second
        // copy being created.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SETTINGS_CHANGE_PASSWORD_FRAGMENT");

        if (fragment != null && (fragment instanceof SettingsChangePasswordFragment)) {
            return (SettingsChangePasswordFragment) fragment;
        }

        return SettingsChangePasswordFragment.newInstance();
    }

    @Override
    public void onChangeSecurityQuestionsClicked() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        ft.addToBackStack(null);
        ft.replace(R.id.flFragmentContainer,
                obtainChangeSecurityQuestionsFragment(),
                "SETTINGS_CHANGE_SECURITY_QUESTIONS_FRAGMENT");
        ft.commit();
    }

    @Override
    public void onTermsClicked() {
        presenter.requestTermsAndConditions();
    }

    private SettingsChangeSecurityQuestionsFragment obtainChangeSecurityQuestionsFragment() {
        // Same reuse-by-tag rule as the other screens, keyed by the tag used in
        // onChangeSecurityQuestionsClicked.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SETTINGS_CHANGE_SECURITY_QUESTIONS_FRAGMENT");

        if (fragment != null && (fragment instanceof SettingsChangeSecurityQuestionsFragment)) {
            return (SettingsChangeSecurityQuestionsFragment) fragment;
        }

        return SettingsChangeSecurityQuestionsFragment.newInstance();
    }

    @Override
    public void openTermsAndConditions(String content) {
        TermsAndConditionsActivity.start(this, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forward question selection results to the fragment in the container
        if (resultCode == 301) {
            // Result code 301 is set by the question-select screens; results with other codes are
            // not forwarded.
            getSupportFragmentManager().findFragmentById(flFragmentContainer.getId()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
