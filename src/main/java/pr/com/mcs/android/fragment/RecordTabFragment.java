/*
 * Backs the claim record search form: a member, a from/to date range, three claim-type checkboxes,
 * and a menu item that opens deductions. Clicks and picks go to the injected RecordPresenter. The
 * presenter drives the form back through setFormValues, the member dialog, the date pickers and
 * disableMemberSelection, and it launches RecordActivity or DeductionActivity. The presenter is
 * injected in onActivityCreated after the listeners are bound, then started; onDestroy detaches
 * it.
 */
package pr.com.mcs.android.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.RecordContract;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.DeductionActivity;
import pr.com.mcs.android.activity.RecordActivity;
import pr.com.mcs.android.di.component.DaggerRecordComponent;
import pr.com.mcs.android.di.module.RecordModule;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.RecordPresenter;
import pr.com.mcs.android.view.ChoiceDialog;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public class RecordTabFragment extends BaseFragment
        implements RecordContract.RecordView, ChoiceDialog.DialogListener {

    /**
     * Opacity values used by setSearchEnabled for the enabled and disabled search button.
     */
    private static float enabledAlpha = 1.0f;
    private static float disabledAlpha = .3f;

    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.llSelectMemberContainer) LinearLayout llSelectMemberContainer;
    @BindView(R.id.tvSelectMemberHeader) TextView tvSelectMemberHeader;
    @BindView(R.id.ivSelectMember) ImageView ivSelectMember;
    @BindView(R.id.tvSelectedMember) TextView tvSelectedMember;

    @BindView(R.id.llDateFromContainer) LinearLayout llDateFromContainer;
    @BindView(R.id.tvDateFrom) TextView tvDateFrom;
    @BindView(R.id.llDateToContainer) LinearLayout llDateToContainer;
    @BindView(R.id.tvDateTo) TextView tvDateTo;

    @BindView(R.id.cbClaimsMedical) CheckBox cbClaimsMedical;
    @BindView(R.id.cbClaimsDental) CheckBox cbClaimsDental;
    @BindView(R.id.cbClaimsPharmacy) CheckBox cbClaimsPharmacy;
    @BindView(R.id.btnSearch) Button btnSearch;

    @Inject
    RecordPresenter presenter;

    public static RecordTabFragment newInstance() {
        return new RecordTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the deductions item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.record_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar(toolbar);

        // The listeners read presenter only when clicked, and by then the injection below has
        // filled it.
        bindListeners();

        // Gives the module this fragment as the view and takes the app component from the
        // application context.
        DaggerRecordComponent.builder()
                .recordModule(new RecordModule(this))
                .appComponent(((App)getContext().getApplicationContext()).getAppComponent())
                .build()
                .inject(this);

        // Must follow injection, since presenter is null until inject runs.
        presenter.start();
    }

    @Override
    public void onDestroy() {
        // Detached before super so the presenter stops calling into this fragment.
        presenter.detachView();
        super.onDestroy();
    }

    public void setupToolbar(Toolbar toolbar) {
        ((DashboardActivity) getActivity()).setToolbar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.record));
    }

    private void onSelectMemberClick(View unused) { presenter.selectMember(); }

    public void bindListeners(){
        llSelectMemberContainer.setOnClickListener(this::onSelectMemberClick);
        llDateFromContainer.setOnClickListener(this::onDateFromClick);
        llDateToContainer.setOnClickListener(this::onDateToClick);
        // A CheckBox toggles before its OnClickListener runs, so isChecked in the handlers gives
        // the new state.
        cbClaimsMedical.setOnClickListener(this::onMedicalClaimsClick);
        cbClaimsDental.setOnClickListener(this::onDentalClaimsClick);
        cbClaimsPharmacy.setOnClickListener(this::onPharmacyClaimsClick);
        btnSearch.setOnClickListener(this::onSearchClick);
    }

    private void onDateFromClick(View unused) { presenter.selectDateFrom(); }

    private void onDateToClick(View unused) {
        presenter.selectDateTo();
    }

    private void onMedicalClaimsClick(View view) {
        // The cast holds because this handler is attached only to cbClaimsMedical.
        CheckBox cb = (CheckBox) view;
        boolean checked = cb.isChecked();
        presenter.setMedicalClaims(checked);
    }

    private void onDentalClaimsClick(View view) {
        CheckBox cb = (CheckBox) view;
        boolean checked = cb.isChecked();
        presenter.setDentalClaims(checked);
    }

    private void onPharmacyClaimsClick(View view) {
        CheckBox cb = (CheckBox) view;
        boolean checked = cb.isChecked();
        presenter.setPharmacyClaims(checked);
    }

    private void onSearchClick(View unused) { presenter.search(); }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // Only miMOOP is handled; the presenter chooses the member and calls openDeductions.
            // Every item returns true.
            case R.id.miMOOP: presenter.showDeductions(); break;
        }
        return true;
    }

    @Override
    public void openDeductions(String memberId) {
        DeductionActivity.launch(getContext(), memberId);
    }

    @Override
    public void disableMemberSelection() {
        // Removing the listener does not reset clickable, so it is switched off explicitly. The
        // selection icon is removed from the layout, not just hidden.
        llSelectMemberContainer.setOnClickListener(null);
        llSelectMemberContainer.setClickable(false);
        llSelectMemberContainer.setFocusable(false);
        tvSelectMemberHeader.setText(R.string.record_selected_member);
        ivSelectMember.setVisibility(View.GONE);
    }

    /**
     * Sets the whole form from presenter state in one call. setChecked does not fire the
     * OnClickListener, so this does not loop back into the presenter.
     */
    @Override
    public void setFormValues(String memberName, String dateFrom, String dateTo,
                              boolean medical, boolean dental, boolean pharmacy,
                              boolean searchEnabled) {
        tvSelectedMember.setText(memberName);
        tvDateFrom.setText(dateFrom);
        tvDateTo.setText(dateTo);
        cbClaimsMedical.setChecked(medical);
        cbClaimsDental.setChecked(dental);
        cbClaimsPharmacy.setChecked(pharmacy);
        setSearchEnabled(searchEnabled);
    }

    /**
     * Same pattern as the enable toggle in ProvidersTabFragment: dimmed and not clickable,
     * focusable or enabled, or fully restored.
     */
    private void setSearchEnabled(boolean enabled){
        if(enabled){
            btnSearch.setAlpha(enabledAlpha);
            btnSearch.setClickable(true);
            btnSearch.setFocusable(true);
            btnSearch.setEnabled(true);
        }else {
            btnSearch.setAlpha(disabledAlpha);
            btnSearch.setClickable(false);
            btnSearch.setFocusable(false);
            btnSearch.setEnabled(false);
        }
    }

    @Override
    public void showMemberDialog(List<SingleChoiceItem> members) {
        // Request code 105 is the only code onDialogItemSelected acts on;
        // Defaults.DEFAULT_SELECTION sets the preselected entry.
        ChoiceDialog.show(this,
                105,
                getString(R.string.record_select_member_dialog_title),
                getString(R.string.ok),
                getString(R.string.cancel),
                members,
                Defaults.DEFAULT_SELECTION);
    }

    @Override
    public void showFromDatePicker(int year, int month, int day, long maxDate) {
        // DatePickerDialog months are zero-based. The picked year, month and day go to
        // presenter.setDateFrom unchanged.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (v, y, m, d) -> onFromDateSet(v, y, m, d),
                year,
                month,
                day);
        // maxDate is in epoch milliseconds; the picker offers no later date.
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    private void onFromDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        presenter.setDateFrom(year, month, dayOfMonth);
    }

    @Override
    public void showToDatePicker(int year, int month, int day, long maxDate) {
        // Same as the from picker, but the result goes to presenter.setDateTo.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (v, y, m, d) -> onToDateSet(v, y, m, d),
                year,
                month,
                day);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    private void onToDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        presenter.setDateTo(year, month, dayOfMonth);
    }

    @Override
    public void openRecords(MedicalServicesHistoryMemberResponse model,
                            Date dateFrom, Date dateTo, List<Integer> selectedClaims) {
        RecordActivity.start(getContext(), model, dateFrom, dateTo, selectedClaims);
    }

    @Override
    public void onDialogItemSelected(android.support.v4.app.DialogFragment dialog, int requestCode, SingleChoiceItem item) {
        // Results with other request codes, or items that are not members, are ignored.
        if(requestCode == 105){
            if(item instanceof MedicalServicesHistoryMemberResponse)
                onMemberSelected((MedicalServicesHistoryMemberResponse) item);
        }
    }

    @Override
    public void onDialogNegativeClick(android.support.v4.app.DialogFragment dialog, int requestCode) {}

    public void onMemberSelected(MedicalServicesHistoryMemberResponse medicalServicesHistoryMemberResponse) {
        presenter.setMember(medicalServicesHistoryMemberResponse);
    }
}
