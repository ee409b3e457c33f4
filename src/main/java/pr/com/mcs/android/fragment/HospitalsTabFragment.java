/*
 * Shows hospitals in a tab-linked pager holding two lists, one by city and one by distance, and
 * passes search text, reload taps and device location to an injected presenter. The presenter
 * answers through showCityHospitals, showDistanceHospitals and showReloadError. onCreate injects
 * the presenter and builds a location manager that reports to this fragment. onCreateView binds
 * views and wires adapters and listeners. Each onStart loads data and checks fine-location
 * permission; a granted permission starts location updates, which reach the presenter through
 * onLocationChanged or onLocationFailed. A rationale dialog keeps the permission token until the
 * user answers, and lifecycle and result callbacks are passed on to the location manager.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.location.LocationRequest;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.yayandroid.locationmanager.LocationManager;
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.listener.LocationListener;

import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.activity.HospitalDetailsActivity;
import pr.com.mcs.android.adapter.HospitalByCityAdapter;
import pr.com.mcs.android.adapter.HospitalByDistanceAdapter;
import pr.com.mcs.android.adapter.HospitalsPagerAdapter;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.contract.HospitalsContract;
import pr.com.mcs.android.di.component.HospitalsComponentBuilder;
import pr.com.mcs.android.di.module.HospitalsModule;
import pr.com.mcs.android.model.Hospital;
import pr.com.mcs.android.presenter.HospitalsPresenter;
import pr.com.mcs.android.view.AlertDialogs;

/**
 * Acts as the location listener, the presenter's view and the alert-dialog listener at once, so
 * many callbacks below exist only to satisfy those interfaces.
 */
public class HospitalsTabFragment extends BaseFragment
        implements LocationListener, HospitalsContract.HospitalsView, AlertDialogs.AlertDialogListener {

    private static final String TAG = "HospitalsTabFragment";
    /**
     * Given to the rationale dialog and matched in the dialog click handlers, so the user's answer
     * reaches the stored permission token; any other code is ignored there.
     */
    private static final int REQUEST_CODE_PERMISSION_RATIONALE = 106;

    @Inject
    HospitalsPresenter presenter;
    @BindView(R.id.svHospitalsSearch)
    SearchView svHospitalsSearch;
    @BindView(R.id.vpHospitals)
    ViewPager vpHospitals;
    @BindView(R.id.hospitalTabs)
    TabLayout hospitalTabs;

    @BindView(R.id.llReloadContainer)
    LinearLayout llReloadContainer;
    @BindView(R.id.btnReload)
    Button btnReload;
    private LocationManager locationManager;
    private HospitalsPagerAdapter pagerAdapter;
    @BindView(R.id.rvHospitalsByCity)
    RecyclerView rvHospitalsByCity;
    private HospitalByCityAdapter cityAdapter;
    @BindView(R.id.rvHospitalsByDistance)
    RecyclerView rvHospitalsByDistance;
    private HospitalByDistanceAdapter distanceAdapter;
    private HospitalsTabFragment fragmentRef;
    /**
     * Stays null until a rationale is shown; the dialog handlers check for null before continuing
     * or cancelling the request.
     */
    private PermissionToken permissionToken;

    public static HospitalsTabFragment newInstance() {
        return new HospitalsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish before anything uses presenter, because onStart and the search
        // and reload listeners all call it.
        HospitalsComponentBuilder.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .hospitalsModule(new HospitalsModule(this))
                .build()
                .inject(this);

        // Kept so the anonymous permission listener can reach the fragment. It is set here, before
        // onStart() makes the permission request, so the listener and dialog code always see it set.
        fragmentRef = this;
        // Built here so that it exists before onStart's permission grant calls get() and before
        // the lifecycle forwarders below run; notify(this) makes this fragment the listener for
        // location results.
        locationManager = new LocationManager.Builder(getActivity()
                .getApplicationContext())
                .activity(getActivity())
                .fragment(this)
                .configuration(buildLocationConfig(getString(R.string.hospitals_turn_on_gps)))
                .notify(this)
                .build();
    }

    /**
     * Tracks location continuously and prefers Google Play Services with a 15000 ms wait, falling
     * back to default providers; it may use the settings API but never asks for Play Services.
     * Default providers need 300000 ms (5 minutes) between updates, no distance threshold, an
     * acceptable accuracy of 150, and two wait periods of 20000 each. The message is the one shown
     * when GPS is off.
     */
    private static LocationConfiguration buildLocationConfig(String message) {
        return new LocationConfiguration.Builder()
                .keepTracking(true)
                .useGooglePlayServices(new GooglePlayServicesConfiguration.Builder()
                        .locationRequest(createLocationRequest())
                        .fallbackToDefault(true)
                        .askForGooglePlayServices(false)
                        .askForSettingsApi(true)
                        .failOnConnectionSuspended(true)
                        .failOnSettingsApiSuspended(false)
                        .ignoreLastKnowLocation(false)
                        .setWaitPeriod(15000L)
                        .build())
                .useDefaultProviders(new DefaultProviderConfiguration.Builder()
                        .requiredTimeInterval(300000L)
                        .requiredDistanceInterval(0L)
                        .acceptableAccuracy(150.0F)
                        .gpsMessage(message)
                        .setWaitPeriod(2, 20000L)
                        .setWaitPeriod(3, 20000L)
                        .build())
                .build();
    }

    /**
     * Balanced power accuracy, with a 60000 ms (one minute) update interval for the Play Services
     * path.
     */
    private static LocationRequest createLocationRequest() {
        return LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(60000L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tab_hospitals, container, false);
        // Binding must come before the setup calls below, because they dereference the bound view
        // fields.
        ButterKnife.bind(this, v);
        setupPager();
        setupHospitalLists();
        setupSearch();
        return v;
    }

    private void setupPager() {
        pagerAdapter = new HospitalsPagerAdapter(getContext());
        vpHospitals.setAdapter(pagerAdapter);
        hospitalTabs.setupWithViewPager(vpHospitals);
    }

    /**
     * Each list gets its own adapter with a click callback that opens the detail screen, plus a
     * vertical linear layout and divider lines.
     */
    private void setupHospitalLists() {
        cityAdapter = new HospitalByCityAdapter(this::openCityHospital);
        rvHospitalsByCity.setAdapter(cityAdapter);
        rvHospitalsByCity.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvHospitalsByCity.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        distanceAdapter = new HospitalByDistanceAdapter(getContext(), this::openDistanceHospital);
        rvHospitalsByDistance.setAdapter(distanceAdapter);
        rvHospitalsByDistance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvHospitalsByDistance.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Both click handlers open the same detail screen, passing the hospital's response object and
     * not the Hospital itself.
     */
    private void openCityHospital(Hospital hospital) {
        HospitalDetailsActivity.launch(getContext(), hospital.getHospitalResponse());
    }

    private void openDistanceHospital(Hospital hospital) {
        HospitalDetailsActivity.launch(getContext(), hospital.getHospitalResponse());
    }

    /**
     * Search runs as the user types, since every text change calls presenter.search. A submit
     * searches again with the text already sent on change and clears focus.
     */
    private void setupSearch() {
        svHospitalsSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                presenter.search(query);
                svHospitalsSearch.clearFocus();
                // Returning true marks the query event as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.search(newText);
                return true;
            }
        });
        svHospitalsSearch.setOnCloseListener(this::onSearchClosed);
        btnReload.setOnClickListener(this::onReloadClicked);
    }

    /**
     * Returning true overrides SearchView's default close behaviour of clearing the field and
     * collapsing, so only the presenter's search state is reset.
     */
    private boolean onSearchClosed() {
        presenter.clearSearch();
        return true;
    }

    private void onReloadClicked(View view) {
        presenter.load();
    }

    /**
     * This runs on every start, not only the first, so returning to the fragment reloads data and
     * repeats the permission check.
     */
    @Override
    public void onStart() {
        super.onStart();
        presenter.load();
        requestLocationPermission();
    }

    /**
     * On grant, locationManager.get() starts fetching and results arrive in onLocationChanged. On
     * denial only a toast is shown, so the presenter never gets a location from this path. When a
     * rationale is due, the request waits in showPermissionRationale until the dialog is answered.
     */
    private void requestLocationPermission() {
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(final PermissionGrantedResponse response) {
                        locationManager.get();
                    }

                    @Override
                    public void onPermissionDenied(final PermissionDeniedResponse response) {
                        Toast.makeText(
                                fragmentRef.getContext(),
                                R.string.hospitals_permission_not_granted_message,
                                Toast.LENGTH_LONG)
                                .show();
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(final PermissionRequest permission,
                                                                   final PermissionToken token) {
                        showPermissionRationale(permission, token);
                    }
                })
                .check();
    }

    /**
     * The presenter is stopped and the location manager destroyed before super, so neither sends
     * callbacks into a fragment that is being torn down.
     */
    @Override
    public void onDestroy() {
        presenter.stop();
        locationManager.onDestroy();
        super.onDestroy();
    }

    /**
     * With keepTracking on, pause and resume are passed on so that tracking stops and restarts
     * with the fragment; pause is forwarded before super and resume after it.
     */
    @Override
    public void onPause() {
        locationManager.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        locationManager.onResume();
    }

    /**
     * Every result is forwarded whatever its request code, leaving the location manager to pick
     * out the results of its own requests.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        locationManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Converts the platform Location into the app's own model, keeping only latitude and longitude
     * and dropping accuracy, time and other fields.
     */
    @Override
    public void onLocationChanged(final Location location) {
        presenter.updateLocation(new pr.com.mcs.android.model.Location(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Any failure type becomes null, so the presenter has to accept a missing location.
     */
    @Override
    public void onLocationFailed(final int type) {
        presenter.updateLocation(null);
    }

    /**
     * This and the other empty overrides below are required by the implemented interfaces and do
     * nothing.
     */
    @Override
    public void onProcessTypeChanged(final int type) {

    }

    /**
     * The token is stored before the dialog is shown, so the click handlers can continue or cancel
     * the pending request; the permission argument is not used.
     */
    private void showPermissionRationale(final PermissionRequest permission, final PermissionToken token) {
        permissionToken = token;
        AlertDialogs.show(fragmentRef,
                getString(R.string.hospitals_permission_rationale_title),
                getString(R.string.hospitals_permission_rationale_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                REQUEST_CODE_PERMISSION_RATIONALE,
                null,
                false);
    }

    /**
     * Dismisses first, then routes by request code. OK continues the parked permission request,
     * which lets Dexter go on to its grant or deny callbacks.
     */
    @Override
    public void onDialogPositiveClick(final android.support.v4.app.DialogFragment dialog, final int requestCode, final Bundle data) {
        dialog.dismiss();
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_RATIONALE:
                if (permissionToken != null) {
                    permissionToken.continuePermissionRequest();
                }
                break;
        }
    }

    /**
     * Cancel ends the parked permission request through the token; codes other than the rationale
     * code are ignored.
     */
    @Override
    public void onDialogNegativeClick(final android.support.v4.app.DialogFragment dialog, final int requestCode, final Bundle data) {
        dialog.dismiss();
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_RATIONALE:
                if (permissionToken != null) {
                    permissionToken.cancelPermissionRequest();
                }
                break;
        }
    }

    @Override
    public void onProviderEnabled(final String provider) {

    }

    @Override
    public void onDialogNeutralClick(final android.support.v4.app.DialogFragment dialog, final int requestCode, final Bundle data) {

    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {

    }

    @Override
    public void onPermissionGranted(final boolean alreadyHadPermission) {

    }

    @Override
    public void onProviderDisabled(final String provider) {

    }

    /**
     * When either list arrives, the pager is shown and the reload panel hidden, so a later
     * successful load undoes showReloadError.
     */
    @Override
    public void showCityHospitals(final List<Hospital> hospitals) {
        showHospitalLists();
        cityAdapter.setHospitals(hospitals);
    }

    private void showHospitalLists() {
        vpHospitals.setVisibility(View.VISIBLE);
        llReloadContainer.setVisibility(View.GONE);
    }

    @Override
    public void showDistanceHospitals(final List<Hospital> hospitals) {
        showHospitalLists();
        distanceAdapter.setHospitals(hospitals);
    }

    /**
     * Hides the whole pager and both lists, and shows the reload panel, whose button calls
     * presenter.load again.
     */
    @Override
    public void showReloadError() {
        vpHospitals.setVisibility(View.GONE);
        llReloadContainer.setVisibility(View.VISIBLE);
    }

}
