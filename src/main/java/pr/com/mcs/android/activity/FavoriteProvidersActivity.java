/*
 * Hosts the favorite-providers flow in one fragment container. The list fragment is placed first.
 * When the list reports a chosen provider through onProviderDetails, a details fragment replaces
 * it and is put on the back stack, so Back returns to the list. Fragments are found again by tag.
 * The first list is added only on a fresh start, because the fragment manager restores fragments
 * itself after the activity is recreated.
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

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.di.component.FavoriteProvidersComponent;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.fragment.FavoriteProvidersFragment;
import pr.com.mcs.android.fragment.ProvidersDetailsFragment;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

public class FavoriteProvidersActivity extends BaseActivity implements FavoriteProvidersFragment.FavoriteProvidersView {

    public static void launch(Context context) {
        Intent launchIntent = new Intent(context, FavoriteProvidersActivity.class);
        context.startActivity(launchIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the app component is supplied; no module is built, and no field in this class is
        // marked @Inject.
        FavoriteProvidersComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_favorite_providers);
        ButterKnife.bind(this);
        setUpToolbar(toolbar);
        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragments, so adding the list again would place a second one over
        // them.
        if (savedInstanceState == null) {
            showProvidersList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.flFragmentContainer) FrameLayout flFragmentContainer;




    private static final String PROVIDERS_LIST_FRAGMENT = "PROVIDERS_LIST_FRAGMENT";
    private static final String PROVIDERS_DETAILS_FRAGMENT = "PROVIDERS_DETAILS_FRAGMENT";
    private static final String STACK = "STACK";

    public void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void showProvidersList() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.flFragmentContainer, getProvidersListFragment(), PROVIDERS_LIST_FRAGMENT)
                .commit();
    }

    /**
     * Reuses the list fragment already registered under its tag if one exists, otherwise creates a
     * new one; the instanceof check also rejects a fragment of another type under that tag.
     */
    private FavoriteProvidersFragment getProvidersListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PROVIDERS_LIST_FRAGMENT);
        if (fragment != null && fragment instanceof FavoriteProvidersFragment) {
            return (FavoriteProvidersFragment) fragment;
        }
        return FavoriteProvidersFragment.newInstance();
    }

    @Override
    public void onProviderDetails(String providerId, ProviderDetailsResponse providerDetails) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, createDetailsFragment(providerId, providerDetails) , PROVIDERS_DETAILS_FRAGMENT);
        // Adding to the back stack is what lets Back undo this replace and bring the list back;
        // showProvidersList has no such step, so the list sits at the bottom of the stack.
        transaction.addToBackStack(STACK);
        transaction.commit();
    }

    public ProvidersDetailsFragment createDetailsFragment(String providerId, ProviderDetailsResponse providerDetails) {
        return ProvidersDetailsFragment.newInstance(providerId, providerDetails);
    }
}
