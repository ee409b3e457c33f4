package pr.com.mcs.android.presenter;

import javax.inject.Inject;

/**
 * The hospital details screen's presenter; the screen shows what its intent brings.
 */
public class HospitalDetailsPresenter {

    @Inject
    public HospitalDetailsPresenter() {
    }
}
