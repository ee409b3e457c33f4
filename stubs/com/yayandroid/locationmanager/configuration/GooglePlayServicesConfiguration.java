// Stand-in for the LocationManager library (com.yayandroid.locationmanager, not served here): the
// members this app calls. The settings of the Google Play services location source. The stand-in
// reads the position from the platform's providers only (as with fallbackToDefault), so of these
// settings it reads ignoreLastKnowLocation alone; the others are kept as given.
package com.yayandroid.locationmanager.configuration;

import com.google.android.gms.location.LocationRequest;

public class GooglePlayServicesConfiguration {

    final LocationRequest locationRequest;
    final boolean fallbackToDefault;
    final boolean askForGooglePlayServices;
    final boolean askForSettingsApi;
    final boolean failOnConnectionSuspended;
    final boolean failOnSettingsApiSuspended;
    final boolean ignoreLastKnowLocation;
    final long waitPeriod;

    private GooglePlayServicesConfiguration(Builder builder) {
        locationRequest = builder.locationRequest;
        fallbackToDefault = builder.fallbackToDefault;
        askForGooglePlayServices = builder.askForGooglePlayServices;
        askForSettingsApi = builder.askForSettingsApi;
        failOnConnectionSuspended = builder.failOnConnectionSuspended;
        failOnSettingsApiSuspended = builder.failOnSettingsApiSuspended;
        ignoreLastKnowLocation = builder.ignoreLastKnowLocation;
        waitPeriod = builder.waitPeriod;
    }

    /** Whether a known last position is left unused. */
    public boolean ignoreLastKnowLocation() {
        return ignoreLastKnowLocation;
    }

    public static class Builder {
        private LocationRequest locationRequest;
        private boolean fallbackToDefault;
        private boolean askForGooglePlayServices;
        private boolean askForSettingsApi;
        private boolean failOnConnectionSuspended;
        private boolean failOnSettingsApiSuspended;
        private boolean ignoreLastKnowLocation;
        private long waitPeriod;

        public Builder locationRequest(LocationRequest locationRequest) {
            this.locationRequest = locationRequest;
            return this;
        }

        public Builder fallbackToDefault(boolean fallbackToDefault) {
            this.fallbackToDefault = fallbackToDefault;
            return this;
        }

        public Builder askForGooglePlayServices(boolean askForGooglePlayServices) {
            this.askForGooglePlayServices = askForGooglePlayServices;
            return this;
        }

        public Builder askForSettingsApi(boolean askForSettingsApi) {
            this.askForSettingsApi = askForSettingsApi;
            return this;
        }

        public Builder failOnConnectionSuspended(boolean failOnConnectionSuspended) {
            this.failOnConnectionSuspended = failOnConnectionSuspended;
            return this;
        }

        public Builder failOnSettingsApiSuspended(boolean failOnSettingsApiSuspended) {
            this.failOnSettingsApiSuspended = failOnSettingsApiSuspended;
            return this;
        }

        public Builder ignoreLastKnowLocation(boolean ignoreLastKnowLocation) {
            this.ignoreLastKnowLocation = ignoreLastKnowLocation;
            return this;
        }

        public Builder setWaitPeriod(long waitPeriod) {
            this.waitPeriod = waitPeriod;
            return this;
        }

        public GooglePlayServicesConfiguration build() {
            return new GooglePlayServicesConfiguration(this);
        }
    }
}
