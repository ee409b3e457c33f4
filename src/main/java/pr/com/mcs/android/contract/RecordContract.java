/*
 * Declares the medical history search form. A member is picked from a dialog, or member selection
 * is disabled. The form is filled with the member, the date range, the medical, dental and
 * pharmacy flags and whether search is enabled. Each date has its own picker with a maximum date.
 * The view can open deductions for a member, or open the records for the chosen dates and claim
 * types.
 */
package pr.com.mcs.android.contract;

import java.util.Date;
import java.util.List;

import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public interface RecordContract {

    interface RecordView extends BaseScreen {
        void openDeductions(String memberId);
        void disableMemberSelection();
        void setFormValues(String memberName, String dateFrom, String dateTo, boolean medical,
                           boolean dental, boolean pharmacy, boolean searchEnabled);
        void showMemberDialog(List<SingleChoiceItem> members);
        /** Months start at 0; maxDate is in epoch milliseconds. */
        void showFromDatePicker(int year, int month, int day, long maxDate);
        void showToDatePicker(int year, int month, int day, long maxDate);
        void openRecords(MedicalServicesHistoryMemberResponse model, Date dateFrom, Date dateTo,
                         List<Integer> selectedClaims);
    }
}
