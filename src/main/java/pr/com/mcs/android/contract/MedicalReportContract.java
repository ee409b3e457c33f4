/*
 * Declares the medical report view: show the PDF, and mark it ready or not ready.
 */
package pr.com.mcs.android.contract;

import pr.com.mcs.android.base.BaseScreen;

public interface MedicalReportContract {

    interface MedicalReportView extends BaseScreen {
        void showPdf();
        void markReady();
        void markNotReady();
    }
}
