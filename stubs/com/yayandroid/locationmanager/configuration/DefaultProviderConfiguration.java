// Stand-in for the LocationManager library (com.yayandroid.locationmanager, not served here): the
// members this app calls. The settings of the platform's GPS and network providers.
package com.yayandroid.locationmanager.configuration;

public class DefaultProviderConfiguration {

    /** The provider types setWaitPeriod takes. */
    private static final int GPS = 2;
    private static final int NETWORK = 3;

    final long requiredTimeInterval;
    final long requiredDistanceInterval;
    final float acceptableAccuracy;
    final String gpsMessage;
    final long gpsWaitPeriod;
    final long networkWaitPeriod;

    private DefaultProviderConfiguration(Builder builder) {
        requiredTimeInterval = builder.requiredTimeInterval;
        requiredDistanceInterval = builder.requiredDistanceInterval;
        acceptableAccuracy = builder.acceptableAccuracy;
        gpsMessage = builder.gpsMessage;
        gpsWaitPeriod = builder.gpsWaitPeriod;
        networkWaitPeriod = builder.networkWaitPeriod;
    }

    /** Milliseconds between updates; also how old a last known position may be. */
    public long requiredTimeInterval() {
        return requiredTimeInterval;
    }

    /** Metres between updates. */
    public long requiredDistanceInterval() {
        return requiredDistanceInterval;
    }

    /** The accuracy in metres a last known position needs to be used. */
    public float acceptableAccuracy() {
        return acceptableAccuracy;
    }

    /** What the member is asked when no provider is on. */
    public String gpsMessage() {
        return gpsMessage;
    }

    /** Milliseconds to wait for a position from the given provider before failing. */
    public long waitPeriod(String provider) {
        return android.location.LocationManager.GPS_PROVIDER.equals(provider) ? gpsWaitPeriod : networkWaitPeriod;
    }

    public static class Builder {
        private long requiredTimeInterval;
        private long requiredDistanceInterval;
        private float acceptableAccuracy;
        private String gpsMessage;
        private long gpsWaitPeriod;
        private long networkWaitPeriod;

        public Builder requiredTimeInterval(long requiredTimeInterval) {
            this.requiredTimeInterval = requiredTimeInterval;
            return this;
        }

        public Builder requiredDistanceInterval(long requiredDistanceInterval) {
            this.requiredDistanceInterval = requiredDistanceInterval;
            return this;
        }

        public Builder acceptableAccuracy(float acceptableAccuracy) {
            this.acceptableAccuracy = acceptableAccuracy;
            return this;
        }

        public Builder gpsMessage(String gpsMessage) {
            this.gpsMessage = gpsMessage;
            return this;
        }

        public Builder setWaitPeriod(int providerType, long milliseconds) {
            if (providerType == GPS) {
                gpsWaitPeriod = milliseconds;
            } else if (providerType == NETWORK) {
                networkWaitPeriod = milliseconds;
            }
            return this;
        }

        public DefaultProviderConfiguration build() {
            return new DefaultProviderConfiguration(this);
        }
    }
}
