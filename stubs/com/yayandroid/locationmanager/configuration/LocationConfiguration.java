// Stand-in for the LocationManager library (com.yayandroid.locationmanager, not served here): the
// members this app calls. How a LocationManager looks for the position.
package com.yayandroid.locationmanager.configuration;

public class LocationConfiguration {

    final boolean keepTracking;
    final GooglePlayServicesConfiguration googlePlayServices;
    final DefaultProviderConfiguration defaultProviders;

    private LocationConfiguration(Builder builder) {
        keepTracking = builder.keepTracking;
        googlePlayServices = builder.googlePlayServices;
        defaultProviders = builder.defaultProviders;
    }

    /** Whether updates go on after the first position. */
    public boolean keepTracking() {
        return keepTracking;
    }

    public GooglePlayServicesConfiguration googlePlayServicesConfiguration() {
        return googlePlayServices;
    }

    public DefaultProviderConfiguration defaultProviderConfiguration() {
        return defaultProviders;
    }

    public static class Builder {
        private boolean keepTracking;
        private GooglePlayServicesConfiguration googlePlayServices;
        private DefaultProviderConfiguration defaultProviders;

        public Builder keepTracking(boolean keepTracking) {
            this.keepTracking = keepTracking;
            return this;
        }

        public Builder useGooglePlayServices(GooglePlayServicesConfiguration configuration) {
            googlePlayServices = configuration;
            return this;
        }

        public Builder useDefaultProviders(DefaultProviderConfiguration configuration) {
            defaultProviders = configuration;
            return this;
        }

        public LocationConfiguration build() {
            return new LocationConfiguration(this);
        }
    }
}
