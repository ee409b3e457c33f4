/*
 * Serializable latitude and longitude pair fixed at construction. The constructor takes primitive
 * doubles, so the boxed getters never return null.
 */
package pr.com.mcs.android.model;

import java.io.Serializable;

public class Location implements Serializable {
    private static final long serialVersionUID = 2647740676758311284L;

    private Double latitude;
    private Double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

}
