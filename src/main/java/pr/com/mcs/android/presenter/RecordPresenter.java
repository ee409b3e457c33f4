/*
 * Holds the records form's state: the members loaded from the server, the chosen member, a from
 * date, a to date and three claim-type flags. Each setter stores its value and calls updateForm,
 * which sends every value back to the view and works out again whether search is enabled. search
 * turns the flags into the server's claim-type numbers and opens the records screen. The static
 * serverDate is also used by the report and records list presenters to send dates. start must
 * answer before a member can be picked, because the member list is empty until then.
 */
package pr.com.mcs.android.presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.contract.RecordContract;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.ApiErrorHandler;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

/**
 * The records search form: the account's members, a date range of a year up to today by default
 * and the claim types, all three at first. Search is enabled once a member is chosen, a type is
 * checked and the range runs forward.
 */
public class RecordPresenter {

    /** Claim types as the server numbers them (a claim's ClaimNumberType). */
    public static final int CLAIM_TYPE_MEDICAL = 1;
    public static final int CLAIM_TYPE_DENTAL = 2;
    public static final int CLAIM_TYPE_PHARMACY = 3;
    /** Dates as the server takes them. */
    public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * How dates are shown in the form, with the day first.
     */
    private static final String FORM_DATE_FORMAT = "dd/MM/yyyy";

    private final RecordContract.RecordView view;
    private final McsService service;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Replaced by start's result. It starts empty, so selectMember shows an empty dialog until the
     * server answers.
     */
    private List<MedicalServicesHistoryMemberResponse> members = new ArrayList<>();
    private MedicalServicesHistoryMemberResponse member;
    /**
     * Both calendars start at the current time, and the constructor then moves the from date back
     * a year, so the default range is the year ending today.
     */
    private final Calendar dateFrom = Calendar.getInstance();
    private final Calendar dateTo = Calendar.getInstance();
    private boolean medical = true;
    private boolean dental = true;
    private boolean pharmacy = true;

    @Inject
    public RecordPresenter(RecordContract.RecordView view, McsService service) {
        this.view = view;
        this.service = service;
        dateFrom.add(Calendar.YEAR, -1);
    }

    public void start() {
        view.showLoading();
        disposables.add(service.getRecordMembers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.hideLoading();
                    members = result;
                    // The member at Defaults.DEFAULT_SELECTION is preselected. With no members
                    // nothing is chosen, and search stays disabled.
                    member = members.isEmpty() ? null : members.get(Defaults.DEFAULT_SELECTION);
                    // With zero or one member there is nothing to choose, so member selection is
                    // disabled.
                    if (members.size() < 2) {
                        view.disableMemberSelection();
                    }
                    updateForm();
                }, throwable -> {
                    view.hideLoading();
                    ApiErrorHandler.handleError(view, throwable, false);
                }));
    }

    public void detachView() {
        disposables.clear();
    }

    public void selectMember() {
        // The members are copied into a list of SingleChoiceItem for the dialog.
        view.showMemberDialog(new ArrayList<SingleChoiceItem>(members));
    }

    public void setMember(MedicalServicesHistoryMemberResponse member) {
        this.member = member;
        updateForm();
    }

    /** The range can't start after its end. */
    public void selectDateFrom() {
        // The to date's time is passed as the from picker's upper limit.
        view.showFromDatePicker(dateFrom.get(Calendar.YEAR), dateFrom.get(Calendar.MONTH),
                dateFrom.get(Calendar.DAY_OF_MONTH), dateTo.getTimeInMillis());
    }

    /** The range can't end after today. */
    public void selectDateTo() {
        view.showToDatePicker(dateTo.get(Calendar.YEAR), dateTo.get(Calendar.MONTH),
                dateTo.get(Calendar.DAY_OF_MONTH), System.currentTimeMillis());
    }

    public void setDateFrom(int year, int month, int day) {
        // Calendar.set keeps the time of day as it was. Months are zero-based, the same numbering
        // the pickers receive from Calendar.MONTH.
        dateFrom.set(year, month, day);
        updateForm();
    }

    public void setDateTo(int year, int month, int day) {
        dateTo.set(year, month, day);
        updateForm();
    }

    public void setMedicalClaims(boolean checked) {
        medical = checked;
        updateForm();
    }

    public void setDentalClaims(boolean checked) {
        dental = checked;
        updateForm();
    }

    public void setPharmacyClaims(boolean checked) {
        pharmacy = checked;
        updateForm();
    }

    public void search() {
        // The list follows the flags in order: all three checked gives [1, 2, 3], and medical with
        // pharmacy gives [1, 3].
        List<Integer> claimTypes = new ArrayList<>();
        if (medical) {
            claimTypes.add(CLAIM_TYPE_MEDICAL);
        }
        if (dental) {
            claimTypes.add(CLAIM_TYPE_DENTAL);
        }
        if (pharmacy) {
            claimTypes.add(CLAIM_TYPE_PHARMACY);
        }
        view.openRecords(member, dateFrom.getTime(), dateTo.getTime(), claimTypes);
    }

    public void showDeductions() {
        // Without a chosen member, nothing opens.
        if (member != null) {
            view.openDeductions(member.getMemberNumber());
        }
    }

    private void updateForm() {
        // Dates are compared as yyyy-MM-dd strings. Their fixed-width year, month, day order makes
        // string order equal date order and ignores the time of day, so a range that starts and
        // ends on the same day still enables search.
        boolean searchEnabled = member != null && (medical || dental || pharmacy)
                && serverDate(dateFrom.getTime()).compareTo(serverDate(dateTo.getTime())) <= 0;
        view.setFormValues(member == null ? "" : member.getFullName(), formDate(dateFrom.getTime()),
                formDate(dateTo.getTime()), medical, dental, pharmacy, searchEnabled);
    }

    private static String formDate(Date date) {
        // A fixed locale keeps the output the same whatever the device's language.
        return new SimpleDateFormat(FORM_DATE_FORMAT, Locale.US).format(date);
    }

    public static String serverDate(Date date) {
        // Called by the report and records list presenters as well as by updateForm.
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date);
    }
}
