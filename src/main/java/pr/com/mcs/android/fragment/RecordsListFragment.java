/*
 * Lists a member's claims for a date range and a set of claim types. The factory packs the member,
 * both dates and the type list into the arguments. onCreate injects the presenter, unpacks the
 * arguments and checks that the activity implements Host. onStart asks the presenter to load
 * records, and the presenter answers through showRecords, showEmptyState, openClaimList or
 * openClaim. The deduction button, the share menu item and claim navigation are forwarded to the
 * Host activity, and onDestroy unsubscribes the presenter.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.RecordsListContract;
import pr.com.mcs.android.adapter.RecordsAdapter;
import pr.com.mcs.android.di.component.DaggerRecordsListComponent;
import pr.com.mcs.android.di.module.RecordsListModule;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.RecordsListPresenter;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse.Claim;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public class RecordsListFragment extends BaseFragment
        implements RecordsListContract.View, RecordsAdapter.ClaimClickListener {

    private MedicalServicesHistoryMemberResponse member;
    private Date dateFrom;
    private Date dateTo;
    /**
     * Holds the ArrayList read from the arguments; the same list is passed to every presenter
     * call.
     */
    private List<Integer> claimTypes;

    /**
     * Set by the Dagger component in onCreate and null before that.
     */
    @Inject RecordsListPresenter presenter;

    @BindView(R.id.rvRecords) RecyclerView rvRecords;
    @BindView(R.id.llButtonsContainer) LinearLayout llButtonsContainer;
    @BindView(R.id.btnTotalInsured) Button btnTotalInsured;
    @BindView(R.id.btnDeduction) Button btnDeduction;
    /**
     * Hidden when there are no records.
     */
    @BindView(R.id.llRecords) LinearLayout llTopContainer;

    private RecordsAdapter adapter;

    public static RecordsListFragment newInstance(MedicalServicesHistoryMemberResponse member,
                                                  Date dateFrom, Date dateTo, List<Integer> claimTypes) {
        RecordsListFragment fragment = new RecordsListFragment();
        Bundle args = new Bundle();
        args.putSerializable("SELECTED_MEMBER", member);
        args.putSerializable("DATE_FROM", dateFrom);
        args.putSerializable("DATE_TO", dateTo);
        // putIntegerArrayList needs an ArrayList, so any List is copied into one; a null
        // claimTypes throws a NullPointerException here.
        args.putIntegerArrayList("CLAIM_TYPES", new ArrayList<>(claimTypes));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first so that presenter exists before any later callback uses it. The
        // module receives this fragment as the contract's View.
        DaggerRecordsListComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .recordsListModule(new RecordsListModule(this))
                .build()
                .inject(this);

        readArguments();

        // Checking at creation means the casts to Host elsewhere in this class only run against an
        // activity already known to implement it.
        if (!(getActivity() instanceof RecordsListFragment.Host)) {
            throw new RuntimeException("Hosting activity needs to implement RecordsListFragment.Host interface");
        }
    }

    private void readArguments() {
        member = (MedicalServicesHistoryMemberResponse) getArguments().getSerializable("SELECTED_MEMBER");
        dateFrom = (Date) getArguments().getSerializable("DATE_FROM");
        dateTo = (Date) getArguments().getSerializable("DATE_TO");
        claimTypes = getArguments().getIntegerArrayList("CLAIM_TYPES");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_records_list, container, false);
        ButterKnife.bind(this, fragmentView);
        // Without this the system does not call onCreateOptionsMenu, and the share item never
        // appears.
        setHasOptionsMenu(true);
        setupRecyclerView();
        setupListeners();
        return fragmentView;
    }

    private void setupRecyclerView() {
        // The fragment is passed as the ClaimClickListener, so the adapter's claim clicks come
        // back to this fragment.
        adapter = new RecordsAdapter(getContext(), this);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvRecords.setLayoutManager(manager);
        rvRecords.setAdapter(adapter);
    }

    private void setupListeners() {
        btnTotalInsured.setOnClickListener(this::onTotalInsuredClicked);
        btnDeduction.setOnClickListener(this::onDeductionClicked);
    }

    private void onTotalInsuredClicked(View view) {
        // Reuses the same member, dates and types as the list load.
        presenter.loadTotalInsuredClaims(member, dateFrom, dateTo, claimTypes);
    }

    private void onDeductionClicked(View view) {
        ((RecordsListFragment.Host) getActivity()).onDeductionRequested();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because the load sits in onStart rather than onCreate, records are requested again each
        // time the fragment is started.
        presenter.loadRecords(member, dateFrom, dateTo, claimTypes);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.record_list_title);
    }

    @Override
    public void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.share_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for any other item lets the activity or other fragments handle it.
        boolean handled;

        if (item.getItemId() == R.id.miShare) {
            ((RecordsListFragment.Host) getActivity()).onShareRequested();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public void showRecords(MedicalServicesHistoryMemberResponse member, List<Claim> medicalRecords,
                            List<Claim> dentalRecords, List<Claim> pharmacyRecords) {
        // The adapter gets the member and the three categories separately. The list and the button
        // row are made visible only after the data has been set.
        adapter.setData(member, medicalRecords, dentalRecords, pharmacyRecords);
        rvRecords.setVisibility(View.VISIBLE);
        llButtonsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void openClaimList(List<Claim> claimList) {
        ((RecordsListFragment.Host) getActivity()).openClaims(claimList);
    }

    @Override
    public void showEmptyState() {
        // Hides the whole records area before showing the empty-list dialog.
        llTopContainer.setVisibility(View.GONE);
        showMessageDialog(getString(R.string.record),
                getString(R.string.record_list_dialog_error_empty_list),
                getString(R.string.ok), false, true);
    }

    @Override
    public void openClaim(Claim claim) {
        ((RecordsListFragment.Host) getActivity()).openClaim(claim);
    }

    /**
     * Implemented by the activity. onCreate rejects any other host.
     */
    public interface Host {
        /**
         * Each method is a request the fragment leaves to the activity: showing claims, the
         * deduction screen, or sharing.
         */
        void openClaims(List<Claim> claimList);
        void openClaim(Claim claim);
        void onDeductionRequested();
        void onShareRequested();
    }
}
