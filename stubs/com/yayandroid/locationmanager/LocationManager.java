// Stand-in for the LocationManager library (com.yayandroid.locationmanager, not served here): the
// members this app calls. The position comes from the platform's LocationManager (its GPS and
// network providers); each fix goes to the client's listener until the client pauses or goes.
package com.yayandroid.locationmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.listener.LocationListener;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {

    /** Why no position came, as onLocationFailed reports it. */
    private static final int FAIL_TIMEOUT = 1;
    private static final int FAIL_PERMISSION_DENIED = 2;
    private static final int FAIL_PROVIDERS_OFF = 3;

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int REQUEST_PERMISSIONS = 23;
    private static final int REQUEST_SETTINGS = 24;

    private final Context context;
    private final Activity activity;
    private final Fragment fragment;
    private final LocationConfiguration configuration;
    private LocationListener listener;
    private final android.location.LocationManager platform;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = () -> fail(FAIL_TIMEOUT);
    private final android.location.LocationListener updates = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            handler.removeCallbacks(timeout);
            if (!configuration.keepTracking()) {
                stopUpdates();
                started = false;
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (listener != null) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (listener != null) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (listener != null) {
                listener.onProviderDisabled(provider);
            }
        }
    };
    private boolean started;

    private LocationManager(Builder builder) {
        context = builder.context;
        activity = builder.activity;
        fragment = builder.fragment;
        configuration = builder.configuration;
        listener = builder.listener;
        platform = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks for the location permissions where they are not held, then looks for the position.
     */
    public void get() {
        started = true;
        if (!hasPermission()) {
            if (fragment != null) {
                fragment.requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
            }
            return;
        }
        listener.onPermissionGranted(true);
        startUpdates();
    }

    public void onPause() {
        stopUpdates();
    }

    public void onResume() {
        if (started && hasPermission()) {
            startUpdates();
        }
    }

    public void onDestroy() {
        stopUpdates();
        started = false;
        listener = null;
    }

    /** The member is back from the location settings. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && started) {
            startUpdates();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || listener == null) {
            return;
        }
        if (hasPermission()) {
            listener.onPermissionGranted(false);
            startUpdates();
        } else {
            fail(FAIL_PERMISSION_DENIED);
        }
    }

    private boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A recent and accurate enough last position goes out first; then each enabled provider sends
     * its updates, and failing any position within the providers' wait the client is told. With no
     * provider on, the member is asked to turn one on.
     */
    @SuppressWarnings("MissingPermission")
    private void startUpdates() {
        stopUpdates();
        DefaultProviderConfiguration providers = configuration.defaultProviderConfiguration();
        List<String> enabled = new ArrayList<>();
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER,
                android.location.LocationManager.NETWORK_PROVIDER}) {
            if (platform.isProviderEnabled(provider)) {
                enabled.add(provider);
            }
        }
        if (enabled.isEmpty()) {
            askForProviders(providers.gpsMessage());
            return;
        }
        long wait = 0;
        for (String provider : enabled) {
            platform.requestLocationUpdates(provider, providers.requiredTimeInterval(),
                    providers.requiredDistanceInterval(), updates, Looper.getMainLooper());
            wait = Math.max(wait, providers.waitPeriod(provider));
        }
        handler.postDelayed(timeout, wait);
        // Unlike the library, which can look for the position through Google Play Services when
        // this configuration is given, this stub reads only the configuration's
        // ignoreLastKnowLocation flag and otherwise uses the platform providers alone.
        if (!configuration.googlePlayServicesConfiguration().ignoreLastKnowLocation()) {
            for (String provider : enabled) {
                Location last = platform.getLastKnownLocation(provider);
                if (last != null && last.getAccuracy() <= providers.acceptableAccuracy()
                        && System.currentTimeMillis() - last.getTime() <= providers.requiredTimeInterval()) {
                    updates.onLocationChanged(last);
                    return;
                }
            }
        }
    }

    private void stopUpdates() {
        handler.removeCallbacks(timeout);
        platform.removeUpdates(updates);
    }

    private void askForProviders(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    if (fragment != null) {
                        fragment.startActivityForResult(settings, REQUEST_SETTINGS);
                    } else {
                        activity.startActivityForResult(settings, REQUEST_SETTINGS);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> fail(FAIL_PROVIDERS_OFF))
                .setCancelable(false)
                .show();
    }

    private void fail(int type) {
        if (listener != null) {
            listener.onLocationFailed(type);
        }
    }

    public static class Builder {
        private final Context context;
        private Activity activity;
        private Fragment fragment;
        private LocationConfiguration configuration;
        private LocationListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder configuration(LocationConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder notify(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        public LocationManager build() {
            return new LocationManager(this);
        }
    }
}
