/*
 * Shows one hospital passed in the launch intent: its name, address and phone, a small map with a
 * marker, and actions to call, get directions, open a full map screen or share a contact card.
 * Calling goes through a runtime permission check that may show a rationale dialog. The pending
 * permission token is kept in a field until the dialog's positive or negative button continues or
 * cancels the request. The embedded MapView needs its lifecycle calls passed on by hand, so
 * onCreate, onResume, onPause, onDestroy and onLowMemory each forward theirs.
 */
package pr.com.mcs.android.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.di.component.HospitalDetailsComponent;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.presenter.HospitalDetailsPresenter;
import pr.com.mcs.android.util.ErrorHandler;
import pr.com.mcs.android.util.VCardWriter;
import pr.com.mcs.android.view.AlertDialogs;
import pr.com.mcs.android.ws.response.HospitalResponse;

public class HospitalDetailsActivity extends BaseActivity
        implements OnMapReadyCallback, AlertDialogs.AlertDialogListener {

    public static void launch(Context context, HospitalResponse hospital) {
        Intent launchIntent = new Intent(context, HospitalDetailsActivity.class);
        launchIntent.putExtra("HOSPITAL", hospital);
        context.startActivity(launchIntent);
    }
    @Inject HospitalDetailsPresenter presenter;
    /**
     * Used only by the share action, to report a failure before the generic error is shown.
     */
    @Inject ErrorHandler errorReporter;

    /**
     * Set once in onCreate from the intent; every later method reads it and depends on the null
     * check there having passed.
     */
    private HospitalResponse hospital;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvHospitalName) TextView tvHospitalName;
    @BindView(R.id.tvHospitalFirstAddressLine) TextView tvHospitalFirstAddressLine;
    @BindView(R.id.tvHospitalSecondAddressLine) TextView tvHospitalSecondAddressLine;
    @BindView(R.id.tvHospitalThirdAddressLine) TextView tvHospitalThirdAddressLine;
    @BindView(R.id.tvPhoneNumber) TextView tvPhoneNumber;
    @BindView(R.id.btnDirections) Button btnDirections;
    @BindView(R.id.mvMap) MapView mvMap;
    @BindView(R.id.llCallContainer) LinearLayout llCallContainer;
    @BindView(R.id.flMap) FrameLayout flMap;

    private static final String TAG = "HospitalDetailsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_details);
        HospitalDetailsComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // The hospital arrives as a Serializable extra under "HOSPITAL", the key launch uses.
        // Without it the activity closes at once and none of the setup below runs, including the
        // map's onCreate.
        hospital = (HospitalResponse) getIntent().getSerializableExtra("HOSPITAL");
        if(hospital == null) {
            finish();
            return;
        }
        setUpToolbar(toolbar);
        showHospitalDetails();
        setUpClickListeners();
        initMapView(savedInstanceState);

    }

    private void setUpToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.hospital_details_title));
    }

    private void showHospitalDetails() {
        tvHospitalName.setText(hospital.getName());
        tvHospitalFirstAddressLine.setText(hospital.getAddressFirstLine());
        tvHospitalSecondAddressLine.setText(hospital.getAddressSecondLine());
        // City, state and zip code are combined into a single line by the format in the string
        // resource.
        tvHospitalThirdAddressLine.setText(getString(
                R.string.hospital_details_third_address_line,
                hospital.getCity(),
                hospital.getState(),
                hospital.getZipCode()));
        tvPhoneNumber.setText(hospital.getPhone());
    }

    private void setUpClickListeners() {
        flMap.setOnClickListener(v -> openMapScreen(v));
        llCallContainer.setOnClickListener(v -> onCallClicked(v));
        btnDirections.setOnClickListener(v -> onDirectionsClicked(v));
    }

    private void openMapScreen(View v) {
        HospitalDetailsMapActivity.start(this, hospital);
    }

    private void onCallClicked(View v) {
        checkCallPermission();
    }

    private void onDirectionsClicked(View v) {
        openDirections();
    }

    /**
     * Dexter requests CALL_PHONE if it is not yet granted. A grant leads to dialing and a needed
     * rationale leads to the dialog below. A denial is ignored, so the tap then has no visible
     * effect.
     */
    private void checkCallPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        dialPhoneNumber(hospital.getPhone());
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        showPermissionRationale(permission, token);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }
                })
                .check();
    }

    private void dialPhoneNumber(String phoneNumber) {
        // Checked again because ACTION_CALL places the call directly and needs the permission at
        // the moment it starts; without the permission the method simply returns.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Hyphens are removed before the tel: URI is built, so "555-0100" is dialed as "5550100";
        // other characters such as spaces or parentheses are kept.
        phoneNumber = phoneNumber.replace("-","");
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

    /**
     * Token of the permission request that is waiting on the rationale dialog. It stays set after
     * use, and a later rationale replaces it.
     */
    private PermissionToken pendingPermissionToken;

    private void showPermissionRationale(PermissionRequest permission, PermissionToken token) {
        pendingPermissionToken = token;
        // 107 identifies the call permission rationale dialog in the dialog callbacks
        AlertDialogs.show(this,
                getString(R.string.hospital_details_permission_rationale_title),
                getString(R.string.hospital_details_permission_rationale_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                107,
                null, false);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialogFragment, int requestCode, Bundle data) {
        dialogFragment.dismiss();
        // Continuing the token lets Dexter show the system permission prompt; cancelling it in the
        // negative handler ends the request without that prompt.
        if(requestCode == 107) {
            if(pendingPermissionToken != null)
                pendingPermissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialogFragment, int requestCode, Bundle data) {
        dialogFragment.dismiss();
        if(requestCode == 107) {
            if(pendingPermissionToken != null)
                pendingPermissionToken.cancelPermissionRequest();
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialogFragment, int requestCode, Bundle data) {

    }

    /**
     * Puts the hospital's latitude and longitude into a maps URL as the destination; the device
     * chooses which app opens it.
     */
    public void openDirections() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + hospital.getLatitude() + "," +  hospital.getLongitude()));
        startActivity(intent);
    }

    private void initMapView(Bundle savedInstanceState) {
        // The saved state is passed to the MapView, which needs onCreate before it can draw;
        // getMapAsync later calls onMapReady on this activity.
        mvMap.onCreate(savedInstanceState);
        mvMap.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // A failure here is only logged, and marker setup goes ahead anyway.
            MapsInitializer.initialize(this);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        // a hospital without coordinates has no place on the map
        if (hospital.getLatitude() == null || hospital.getLongitude() == null) {
            return;
        }
        // The camera is centred on the marker at zoom level 15, and the marker cannot be dragged.
        LatLng position = new LatLng(hospital.getLatitude(), hospital.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(position).title(hospital.getName()).draggable(false));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));

        // Turns off the map toolbar that Google Maps otherwise shows after a marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwarding keeps the usual order: the map resumes after the activity, and is paused and
        // destroyed before it.
        mvMap.onResume();
    }

    @Override
    public void onPause() {
        mvMap.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mvMap.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mvMap.onLowMemory();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.miShare:
                // \W+ removes every run of characters other than ASCII letters, digits and
                // underscore, so "St. Mary's Hospital" becomes "StMarysHospital". A name with no
                // such characters gives the file name ".vcf".
                String vcardFileName = hospital.getName().replaceAll("\\W+","");
                File vcardFile = new File(getCacheDir(), vcardFileName + ".vcf");
                try {
                    // Any exception from writing or sharing, including no app being able to
                    // receive the share, is reported and then shown as a generic error.
                    VCardWriter.write(vcardFile,
                            "", "", "", "",
                            hospital.getName(),
                            hospital.getPhone(),
                            hospital.getAddressFirstLine(),
                            hospital.getAddressSecondLine(),
                            hospital.getCity(),
                            hospital.getState(),
                            hospital.getZipCode());
                    shareVcard(vcardFile);
                } catch (Exception e) {
                    errorReporter.handleError(this, e);
                    showGenericError();
                }
                return true;
        }
        return false;
    }

    private void shareVcard(File vcardFile) {
        Intent intent = new Intent();
        // The authority is the package name plus ".provider". It must match a declared
        // FileProvider, and the file must lie under one of that provider's configured paths, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider",
                vcardFile);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/x-vcard");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Through this flag the receiving app gets read access only to this content URI, not to
        // the cache directory itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
