/*
 * Wraps a HospitalResponse and adds a distance that callers set in kilometres, with a derived
 * miles value, an address string, a fallback Location and an ordering by city. Every getter except
 * the distance ones reads through to the wrapped response on each call, so changes to that object
 * show up here.
 */
package pr.com.mcs.android.model;

import java.io.Serializable;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.ws.response.HospitalResponse;

public class Hospital implements Serializable, Comparable<Hospital> {

    private static final long serialVersionUID = -975909007536592762L;
    private static final double MILES_IN_KILOMETER = 0.621371;

    private HospitalResponse hospital;
    /**
     * Starts at Defaults.DEFAULT_DOUBLE until setDistanceInKilometers runs; the setter also
     * accepts null.
     */
    private Double distance = Defaults.DEFAULT_DOUBLE;

    public Hospital(HospitalResponse hospital) {
        this.hospital = hospital;
    }

    public String getName() {
        return hospital.getName();
    }

    public String getCity() {
        return hospital.getCity();
    }

    /**
     * Joins the two address lines with one space. Returns "" when both are null, and only the
     * other line when one is null.
     */
    public String getAddress() {
        if (hospital.getAddressFirstLine() == null && hospital.getAddressSecondLine() == null) {
            return "";
        }
        if (hospital.getAddressSecondLine() == null) {
            return hospital.getAddressFirstLine();
        }
        if (hospital.getAddressFirstLine() == null) {
            return hospital.getAddressSecondLine();
        }
        return hospital.getAddressFirstLine() + " " + hospital.getAddressSecondLine();
    }

    public Location getLocation() {
        // Both coordinates must be present; if either is missing, both fall back to
        // Defaults.DEFAULT_DOUBLE.
        if (hospital.getLatitude() != null && hospital.getLongitude() != null) {
            return new Location(hospital.getLatitude(), hospital.getLongitude());
        }
        return new Location(Defaults.DEFAULT_DOUBLE, Defaults.DEFAULT_DOUBLE);
    }

    public void setDistanceInKilometers(Double distance) {
        this.distance = distance;
    }

    public Double getDistanceInKilometers() {
        return distance;
    }

    public Double getDistanceInMiles() {
        // Null or negative distances yield Defaults.DEFAULT_DOUBLE; otherwise kilometres are
        // scaled, so 10 km gives 6.21371 miles.
        if (distance != null && distance >= 0) {
            return distance * MILES_IN_KILOMETER;
        }
        return Defaults.DEFAULT_DOUBLE;
    }

    public HospitalResponse getHospitalResponse() {
        return hospital;
    }

    @Override
    public int compareTo(Hospital another) {
        // Orders by city only, case-sensitively via String.compareTo. A null argument sorts after
        // this one, two null cities compare equal, and a hospital with a null city sorts after one
        // with a city.
        if (another == null) {
            return -1;
        }
        if (hospital.getCity() == null && another.getCity() == null) {
            return 0;
        }
        if (another.getCity() == null) {
            return -1;
        }
        if (hospital.getCity() == null) {
            return 1;
        }
        return hospital.getCity().compareTo(another.getCity());
    }
}
