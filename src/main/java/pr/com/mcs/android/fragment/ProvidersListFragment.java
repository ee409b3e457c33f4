/*
 * Shows one page of provider search results, with back and forward arrows, a page indicator and a
 * total count. The first page and the search parameters that produced it arrive as arguments and
 * are read in onCreate. The parameters are kept so the arrows can ask the presenter for
 * neighbouring pages with the same search. The presenter answers through showProviders, which
 * replaces the list and refreshes the indicators, or through openDetails, which hands a clicked
 * provider to ProvidersActivity.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.contract.ProvidersListContract;
import pr.com.mcs.android.activity.ProvidersActivity;
import pr.com.mcs.android.adapter.ProvidersAdapter;
import pr.com.mcs.android.di.component.ProvidersListComponent;
import pr.com.mcs.android.di.module.ProvidersListModule;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.ProvidersListPresenter;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

/**
 * Must be hosted by ProvidersActivity: onResume and openDetails cast the activity to that type.
 */
public class ProvidersListFragment extends BaseFragment implements ProvidersListContract.Callbacks {

    /**
     * Bound in onCreateView; every method that reads these views runs after that call.
     */
    @BindView(pr.com.mcs.android.R.id.rvProviders) RecyclerView rvProviders;
    @BindView(pr.com.mcs.android.R.id.ivBackArrow) ImageView ivBackArrow;
    @BindView(pr.com.mcs.android.R.id.ivForwardArrow) ImageView ivForwardArrow;
    @BindView(pr.com.mcs.android.R.id.tvPageNumber) TextView tvPageNumber;
    @BindView(pr.com.mcs.android.R.id.tvTotalProvidersCount) TextView tvTotalProvidersCount;

    /**
     * Injected in onCreate with this fragment as its callbacks.
     */
    @Inject ProvidersListPresenter presenter;

    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone loses that value.
     */
    public static final String PROVIDERS_LIST_KEY = "PROVIDERS_LIST_KEY";
    public static final String NETWORK_KEY = "NETWORK_KEY";
    public static final String CATEGORY_KEY = "CATEGORY_KEY";
    public static final String SPECIALITY_KEY = "SPECIALITY_KEY";
    public static final String CITY_KEY = "CITY_KEY";
    public static final String FULL_NAME_KEY = "FULL_NAME_KEY";

    private ProvidersAdapter adapter;

    private List<ProviderDetailsResponse> providers;
    /**
     * Derived from totalRecords and pageSize in calculatePageCount; it stays 0 when there are no
     * records.
     */
    private int pageCount;
    //current page
    private int page = 1;

    //Page size to request and total records returned from providers list.
    private int pageSize;
    /**
     * Defaults to 0 and is overwritten only when a response carries a value.
     */
    private int totalRecords;

    //Recent search parameters, we need these to avoid errors while clicking on pagination buttons.
    private CategoryGroupsResponse category = null;
    /**
     * Defaults that hold only until onCreate overwrites all of these from the arguments.
     */
    private SpecialtyResponse specialty = null;
    private CitiesResponse city = null;
    private String fullName = "";
    private String network = "PROV";


    public static ProvidersListFragment newInstance(final ProvidersGetGeneralInfoResponse providersGetGeneralInfoResponse,
                                                    final String network,
                                                    final CategoryGroupsResponse category,
                                                    final SpecialtyResponse specialty,
                                                    final CitiesResponse city,
                                                    final String fullName){
        // The search parameters are stored next to the first page; category, specialty and city
        // may be null.
        ProvidersListFragment fragment = new ProvidersListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PROVIDERS_LIST_KEY,providersGetGeneralInfoResponse);
        bundle.putSerializable(NETWORK_KEY,network);
        bundle.putSerializable(CATEGORY_KEY,category);
        bundle.putSerializable(SPECIALITY_KEY,specialty);
        bundle.putSerializable(CITY_KEY, city);
        // Stored as a Serializable; onCreate reads it back with getString, which works because the
        // value is a String.
        bundle.putSerializable(FULL_NAME_KEY,fullName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any presenter call; the module receives this fragment as
        // its callbacks.
        ProvidersListComponent.builder()
                .appComponent(((App) getActivity().getApplication().getApplicationContext()).getAppComponent())
                .providersListModule(new ProvidersListModule(this))
                .build()
                .inject(this);
        //Retrieve the initial providers list
        ProvidersGetGeneralInfoResponse initialPage = (ProvidersGetGeneralInfoResponse) getArguments().getSerializable(PROVIDERS_LIST_KEY);
        // The arguments must hold a page response; the provider list is used as given, and null
        // page fields keep their defaults.
        providers = initialPage.getProviders();
        if(initialPage.getPage() != null){
            page = initialPage.getPage();
        }
        if(initialPage.getPageSize() != null){
            pageSize = initialPage.getPageSize();
        }
        if(initialPage.getTotalRecords() != null){
            totalRecords = initialPage.getTotalRecords();
        }

        //Retrieve the latest search request info, we need to hold on to these parameters so we can properly handle
        //pagination buttons.
        network = (String) getArguments().getSerializable(NETWORK_KEY);
        // These casts must match the types written in newInstance; a missing or null value is
        // stored as null.
        category = (CategoryGroupsResponse) getArguments().getSerializable(CATEGORY_KEY);
        specialty = (SpecialtyResponse) getArguments().getSerializable(SPECIALITY_KEY);
        city = (CitiesResponse) getArguments().getSerializable(CITY_KEY);
        // Overwrites the "" default, so fullName can become null if it was passed as null.
        fullName = getArguments().getString(FULL_NAME_KEY);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(pr.com.mcs.android.R.layout.fragment_providers_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler view comes first so the adapter exists, the page count next because
        // updateUi shows it, and the listeners last.
        setupRecyclerView();
        calculatePageCount();
        updateUi();
        setupListeners();
    }

    /**
     * Calculate the pageCount to display block of providers. This calculation depends on information that is
     * initially received from the providers ws response, specifically totalRecords and pageSize.
     */
    private void calculatePageCount() {
        if(totalRecords != 0) {
            // Rounds up so a partial last page counts; for example 45 records with a page size of
            // 20 give ceil(2.25) = 3 pages.
            pageCount = (int) Math.ceil((totalRecords * 1.0) / (pageSize * 1.0));
        }
    }

    /**
     * Updates the ui elements of this fragment such as record total, page size, etc. This method should be called
     * when ever those values change
     */
    private void updateUi() {
        //Update Page indicator
        tvPageNumber.setText(String.format(getString(pr.com.mcs.android.R.string.providers_list_pages_num_indicator),page,pageCount));
        //Update total records indicator.
        tvTotalProvidersCount.setText(String.format(getString(pr.com.mcs.android.R.string.providers_list_record_count),totalRecords));

        //Update forward and backward buttons
        if(pageCount == 1){
            // A single page greys out both arrows.
            ivForwardArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.grey_300));
            ivBackArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.grey_300));
        }
        else if(page == 1 && pageCount > 1 ) {
            // On the first of several pages only forward is highlighted.
            ivForwardArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.colorAccent));
            ivBackArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.grey_300));
        }
        else if(page == pageCount){
            // On the last page only back is highlighted.
            ivForwardArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.grey_300));
            ivBackArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.colorAccent));
        }else{
            // Any other case highlights both arrows. The colors are only a hint, because the click
            // listeners always call the presenter.
            ivForwardArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.colorAccent));
            ivBackArrow.setColorFilter(getResources().getColor(pr.com.mcs.android.R.color.colorAccent));
        }
    }

    /**
     * Sends both ids of the clicked provider to the presenter, which answers through openDetails.
     */
    private void onProviderClick(final ProviderDetailsResponse clickedProvider){
        //Presenter loads the details of the clicked provider.
        presenter.loadProviderDetails(clickedProvider.getDimProviderID(), clickedProvider.getProviderAddressId());
    }

    private void setupRecyclerView(){
        // Each row click goes through onProviderClick to the presenter.
        adapter = new ProvidersAdapter(clickedProvider -> {
            //Load the clicked provider details.
            onProviderClick(clickedProvider);
        });
        // Shows the list given in the arguments at once; later pages replace it through
        // showProviders.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvProviders.setLayoutManager(layoutManager);
        rvProviders.setAdapter(adapter);
        rvProviders.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        //Populate the adapter
        adapter.setProviders(providers);
    }

    private void onForwardClick(View v){
        // Sends the current page together with the stored search so the presenter can ask for the
        // next block; pageCount is passed so the presenter can judge the last page.
        presenter.loadNextPage(page, pageSize, pageCount, network, category, specialty, city, fullName);
    }

    private void setupListeners() {

        ivForwardArrow.setOnClickListener(v -> {
            onForwardClick(v);
        });

        ivBackArrow.setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    private void onBackClick(View v){
        // Unlike forward, no page count is passed, since moving back only depends on the current
        // page.
        presenter.loadPreviousPage(page, pageSize, network, category, specialty, city, fullName);
    }

    @Override
    public void onResume() {
        // Sets the title each time the fragment resumes, so it is restored after returning from
        // the details screen.
        super.onResume();
        //Update this screen's title in the action bar.
        ((ProvidersActivity)getActivity()).getSupportActionBar().setTitle(pr.com.mcs.android.R.string.providers_list_title);
    }

    /**
     * Called by the presenter once details are loaded; the activity takes over the navigation.
     */
    @Override
    public void openDetails(String providerAddressId,final ProviderDetailsResponse response) {
        ((ProvidersActivity)getActivity()).showProviderDetails(providerAddressId, response);
    }

    /**
     * Replaces the page state and list with the new response; pageCount keeps the value computed
     * in onViewCreated. page, pageSize and totalRecords keep their values when the response leaves
     * them null.
     */
    @Override
    public void showProviders(final ProvidersGetGeneralInfoResponse response) {
        // Page fields are updated only when the response has them, keeping the old value
        // otherwise.
        if(response.getPage() != null){
            this.page = response.getPage();
        }
        if(response.getPageSize() != null){
            this.pageSize = response.getPageSize();
        }
        if(response.getTotalRecords() != null){
            this.totalRecords = response.getTotalRecords();
        }
        // The same list goes to both the field and the adapter, so the two stay the same.
        this.providers = response.getProviders();
        this.adapter.setProviders(response.getProviders());
        updateUi();

    }

    @Override
    public void onDestroy() {
        // Stops the presenter when the fragment is destroyed, matching the injection done in
        // onCreate.
        presenter.stop();
        super.onDestroy();
    }
}
