/*
 * Shows provider search results in a single container and swaps in a provider's details on
 * request. start packs the search data and filters into the intent under the key constants.
 * onCreate unpacks them into a ProvidersListFragment on first creation. showProviderDetails
 * replaces the list with a details fragment, which the back button undoes.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.di.component.ActivityComponent;
import pr.com.mcs.android.fragment.ProvidersDetailsFragment;
import pr.com.mcs.android.fragment.ProvidersListFragment;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

/**
 * Hosts the results of a provider search and, once a provider is chosen, its details in the same
 * container.
 */
public class ProvidersActivity extends BaseActivity {

    /**
     * These keys are shared by start and onCreate; each serializable extra is cast back to the
     * type written under the same key.
     */
    private static final String DATA = "DATA";
    private static final String NETWORK = "NETWORK";
    private static final String CATEGORY = "CATEGORY";
    private static final String SPECIALTY = "SPECIALTY";
    private static final String TOWN = "TOWN";
    private static final String FULL_NAME = "FULL_NAME";

    @BindView(R.id.toolbar) Toolbar toolbar;

    public static void start(Context context, ProvidersGetGeneralInfoResponse data, String networkTypeCode,
                             CategoryGroupsResponse category, SpecialtyResponse specialty, CitiesResponse town,
                             String fullName) {
        Intent intent = new Intent(context, ProvidersActivity.class);
        // A null filter is stored as null and read back as null, so the list fragment receives
        // exactly what the caller passed.
        intent.putExtra(DATA, data);
        intent.putExtra(NETWORK, networkTypeCode);
        intent.putExtra(CATEGORY, category);
        intent.putExtra(SPECIALTY, specialty);
        intent.putExtra(TOWN, town);
        intent.putExtra(FULL_NAME, fullName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_providers);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // After recreation the fragment manager restores the fragment already in the container, so
        // a new list is built only the first time and no second list is placed over the restored
        // one.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.flFragmentContainer, ProvidersListFragment.newInstance(
                            (ProvidersGetGeneralInfoResponse) intent.getSerializableExtra(DATA),
                            intent.getStringExtra(NETWORK),
                            (CategoryGroupsResponse) intent.getSerializableExtra(CATEGORY),
                            (SpecialtyResponse) intent.getSerializableExtra(SPECIALTY),
                            (CitiesResponse) intent.getSerializableExtra(TOWN),
                            intent.getStringExtra(FULL_NAME)))
                    .commit();
        }
    }

    /**
     * Takes the chosen provider's address id and its details object; adding to the back stack lets
     * back pop the details and bring the list fragment back into the container.
     */
    public void showProviderDetails(String providerAddressId, ProviderDetailsResponse details) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, ProvidersDetailsFragment.newInstance(providerAddressId, details))
                .addToBackStack(null)
                .commit();
    }
}
