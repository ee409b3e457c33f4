/*
 * Loads the hospital list, turns each server response into a Hospital and keeps them in one shared
 * list that later calls read. After a load or a change of position, setDistances writes a distance
 * into each Hospital. A change of search text only refilters the list. Both shown lists come from
 * filtered, which keeps hospitals whose name, city or address contains the lower-cased query, and
 * byDistance sorts its own copy of that result. updateLocation and search only update the view
 * once the list is non-empty; before that they just set state that the load then uses.
 */
package pr.com.mcs.android.presenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.contract.HospitalsContract;
import pr.com.mcs.android.model.Hospital;
import pr.com.mcs.android.model.Location;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.HospitalResponse;

/**
 * The hospital directory, shown by city and by distance from the member's last position, both
 * lists filtered by the search text.
 */
public class HospitalsPresenter {

    private final HospitalsContract.HospitalsView view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled only by load, which replaces its contents on each successful answer. Its emptiness is
     * how updateLocation and search tell that nothing has loaded yet, and an empty server answer
     * looks the same.
     */
    private final List<Hospital> hospitals = new ArrayList<>();
    private Location location;
    /**
     * Kept trimmed and lower-cased. The empty string matches every non-null field, so it shows all
     * hospitals.
     */
    private String query = "";

    @Inject
    public HospitalsPresenter(HospitalsContract.HospitalsView view, McsService service) {
        this.view = view;
        this.service = service;
    }

    public void load() {
        disposables.add(service.getHospitals()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responses -> {
                    // Cleared first so that a repeated load replaces the list instead of adding
                    // the same hospitals again.
                    hospitals.clear();
                    for (HospitalResponse response : responses) {
                        hospitals.add(new Hospital(response));
                    }
                    // Distances are written before either list is built, because byDistance sorts
                    // on them.
                    setDistances();
                    view.showCityHospitals(filtered());
                    view.showDistanceHospitals(byDistance());
                }, throwable -> view.showReloadError()));
    }

    /**
     * The member's position, or null where it is unknown; before the list has loaded it is only
     * kept for the load.
     */
    public void updateLocation(Location location) {
        this.location = location;
        if (!hospitals.isEmpty()) {
            setDistances();
            view.showDistanceHospitals(byDistance());
        }
    }

    public void search(String text) {
        // A null text counts as empty. For example, "  San Juan " becomes "san juan", which is
        // matched against fields lower-cased with the same default locale.
        query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        if (!hospitals.isEmpty()) {
            view.showCityHospitals(filtered());
            view.showDistanceHospitals(byDistance());
        }
    }

    public void clearSearch() {
        search("");
    }

    public void stop() {
        disposables.clear();
    }

    private void setDistances() {
        for (Hospital hospital : hospitals) {
            Location place = hospital.getLocation();
            // A hospital gets the unknown distance when the member's position is null, or when
            // both of its coordinates equal Defaults.DEFAULT_DOUBLE.
            if (location == null || (place.getLatitude() == Defaults.DEFAULT_DOUBLE
                    && place.getLongitude() == Defaults.DEFAULT_DOUBLE)) {
                hospital.setDistanceInKilometers(Defaults.UNKNOWN_DISTANCE);
            } else {
                // distanceBetween writes its result, in metres, into the first slot of the array
                // it is given.
                float[] meters = new float[1];
                android.location.Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        place.getLatitude(), place.getLongitude(), meters);
                // Metres become kilometres here: 2500 m gives 2.5.
                hospital.setDistanceInKilometers(meters[0] / 1000d);
            }
        }
    }

    /** A new list each time: the city list sorts the list it is given. */
    private List<Hospital> filtered() {
        List<Hospital> shown = new ArrayList<>();
        for (Hospital hospital : hospitals) {
            if (matches(hospital.getName()) || matches(hospital.getCity()) || matches(hospital.getAddress())) {
                shown.add(hospital);
            }
        }
        return shown;
    }

    private static double sortKey(Hospital hospital) {
        // Any distance below zero sorts as Double.MAX_VALUE, which puts it after every measured
        // distance.
        return hospital.getDistanceInKilometers() < 0 ? Double.MAX_VALUE : hospital.getDistanceInKilometers();
    }

    private boolean matches(String text) {
        // A null field never matches, even when the query is empty.
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    /** Nearest first; unknown distances last. */
    private List<Hospital> byDistance() {
        List<Hospital> shown = filtered();
        // The sort works on the copy that filtered has just built, so the shared hospitals list
        // keeps its order.
        Collections.sort(shown, (one, other) -> Double.compare(sortKey(one), sortKey(other)));
        return shown;
    }
}
