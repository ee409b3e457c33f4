/*
 * Declares the records list view. It shows a member's claims split into medical, dental and
 * pharmacy lists, opens one list of claims, or shows the empty state.
 */
package pr.com.mcs.android.contract;

import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse.Claim;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public interface RecordsListContract {

    interface View extends BaseScreen {
        void showRecords(MedicalServicesHistoryMemberResponse member, List<Claim> medicalRecords,
                         List<Claim> dentalRecords, List<Claim> pharmacyRecords);
        void openClaimList(List<Claim> claimList);
        void showEmptyState();
    }
}
