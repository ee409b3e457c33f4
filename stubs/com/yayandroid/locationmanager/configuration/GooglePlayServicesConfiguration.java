// Stand-in for the LocationManager library (com.yayandroid.locationmanager, not served here): the
// members this app calls. The settings of the Google Play services location source. The stand-in
// reads the position from the platform's providers only (as with fallbackToDefault), so of these
// settings it reads ignoreLastKnowLocation alone; the others are taken and not kept.
package com.yayandroid.locationmanager.configuration;

import com.google.android.gms.location.LocationRequest;

public class GooglePlayServicesConfiguration {

    private final boolean ignoreLastKnowLocation;

    private GooglePlayServicesConfiguration(Builder builder) {
        ignoreLastKnowLocation = builder.ignoreLastKnowLocation;
    }

    /** Whether a known last position is left unused. */
    public boolean ignoreLastKnowLocation() {
        return ignoreLastKnowLocation;
    }

    public static class Builder {
        private boolean ignoreLastKnowLocation;

        public Builder locationRequest(LocationRequest locationRequest) {
            return this;
        }

        public Builder fallbackToDefault(boolean fallbackToDefault) {
            return this;
        }

        public Builder askForGooglePlayServices(boolean askForGooglePlayServices) {
            return this;
        }

        public Builder askForSettingsApi(boolean askForSettingsApi) {
            return this;
        }

        public Builder failOnConnectionSuspended(boolean failOnConnectionSuspended) {
            return this;
        }

        public Builder failOnSettingsApiSuspended(boolean failOnSettingsApiSuspended) {
            return this;
        }

        public Builder ignoreLastKnowLocation(boolean ignoreLastKnowLocation) {
            this.ignoreLastKnowLocation = ignoreLastKnowLocation;
            return this;
        }

        public Builder setWaitPeriod(long waitPeriod) {
            return this;
        }

        public GooglePlayServicesConfiguration build() {
            return new GooglePlayServicesConfiguration(this);
        }
    }
}
