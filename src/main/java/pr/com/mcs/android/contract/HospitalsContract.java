/*
 * Declares the hospitals view: lists by city or by distance, and a reload error. It does not
 * extend BaseScreen.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.model.Hospital;

public interface HospitalsContract {

    interface HospitalsView {
        void showCityHospitals(List<Hospital> hospitals);

        void showDistanceHospitals(List<Hospital> hospitals);

        void showReloadError();
    }
}
