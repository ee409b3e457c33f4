/*
 * Shows one hospital, passed in as a serialized extra, as a marker on a full-screen map. onCreate
 * reads the hospital before asking for the map, so the hospital is already set when onMapReady
 * runs. The activity forwards its lifecycle calls to the MapView, which needs them to draw and
 * release the map.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.di.component.HospitalDetailsComponent;
import pr.com.mcs.android.App;
import pr.com.mcs.android.ws.response.HospitalResponse;

/**
 * A hospital on a full-screen map.
 */
public class HospitalDetailsMapActivity extends BaseActivity implements OnMapReadyCallback {

    private MapView mvMap;
    private HospitalResponse hospital;

    public static void start(Context context, HospitalResponse hospital) {
        Intent intent = new Intent(context, HospitalDetailsMapActivity.class);
        intent.putExtra("HOSPITAL", hospital);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HospitalDetailsComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_hospital_details_map);
        hospital = (HospitalResponse) getIntent().getSerializableExtra("HOSPITAL");
        mvMap = findViewById(R.id.mvMap);
        // MapView.onCreate must run before getMapAsync, and it receives the saved state so the map
        // can restore itself.
        mvMap.onCreate(savedInstanceState);
        mvMap.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // If either coordinate is missing, the map stays with no marker and keeps its default
        // camera.
        if (hospital.getLatitude() == null || hospital.getLongitude() == null) {
            return;
        }
        // The null check above lets the boxed coordinates unbox here without a
        // NullPointerException.
        LatLng position = new LatLng(hospital.getLatitude(), hospital.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(position).title(hospital.getName()));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
    }

    @Override
    public void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    public void onPause() {
        // Pause and destroy reach the map before the superclass, and resume reaches it after,
        // mirroring the activity's own order.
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
}
