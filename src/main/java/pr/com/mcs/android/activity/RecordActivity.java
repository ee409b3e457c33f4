/*
 * Hosts the medical-services history screens for one member inside a single fragment container.
 * start packs the chosen member, date range and claim type ids into the launching Intent. onCreate
 * injects dependencies, copies those extras into fields with readExtras, binds the toolbar and
 * shows the records list on a fresh start. The list fragment calls back through the Host methods:
 * opening one claim, a claim list or the share report replaces the container and adds a back-stack
 * entry, so Back returns to the list, while a deduction request opens another activity for the
 * member's number. The member, dates and claim types read once at creation feed both the list and
 * the report fragments.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.di.component.RecordComponentBuilder;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.fragment.MedicalReportFragment;
import pr.com.mcs.android.fragment.RecordsDetailsFragment;
import pr.com.mcs.android.fragment.RecordsListFragment;
import pr.com.mcs.android.fragment.TotalInsuredFragment;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

public class RecordActivity extends BaseActivity implements RecordsListFragment.Host {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private MedicalServicesHistoryMemberResponse member;
    private Date fromDate;
    private Date toDate;
    private List<Integer> claimTypes;

    /**
     * claimTypes is copied into an ArrayList because the Intent carries integer lists only in that
     * type; a null list makes the copy throw before any activity starts.
     */
    public static void start(Context context,
                             MedicalServicesHistoryMemberResponse selectedMember,
                             Date dateFrom, Date dateTo, List<Integer> claimTypes) {
        Intent starter = new Intent(context, RecordActivity.class);
        starter.putExtra("SELECTED_MEMBER", selectedMember);
        starter.putExtra("DATE_FROM", dateFrom);
        starter.putExtra("DATE_TO", dateTo);
        starter.putIntegerArrayListExtra("CLAIM_TYPES", new ArrayList<>(claimTypes));
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecordComponentBuilder.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);

        // Extras must be read before showRecordsList runs below, since the list fragment is built
        // from these fields.
        readExtras();

        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // On recreation the fragment manager restores whichever screen was showing, so the list is
        // added only on first creation.
        if (savedInstanceState == null) {
            showRecordsList();
        }
    }

    private void readExtras() {
        member = (MedicalServicesHistoryMemberResponse) getIntent().getSerializableExtra("SELECTED_MEMBER");
        fromDate = (Date) getIntent().getSerializableExtra("DATE_FROM");
        toDate = (Date) getIntent().getSerializableExtra("DATE_TO");
        claimTypes = getIntent().getIntegerArrayListExtra("CLAIM_TYPES");
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is present for
        // these calls; the empty title leaves the bar blank until setTitle is called with a
        // resource.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
    }

    public void showRecordsList() {
        // replace without a back-stack entry makes the list the root screen, so Back from it
        // finishes the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, obtainRecordsListFragment(), "RECORD_LIST_FRAGMENT")
                .commit();
    }

    /**
     * Reuses a list fragment already registered under the tag, such as one restored by the
     * manager, and otherwise builds a new one from the stored extras.
     */
    private RecordsListFragment obtainRecordsListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("RECORD_LIST_FRAGMENT");

        if (fragment != null && (fragment instanceof RecordsListFragment)) {
            return (RecordsListFragment) fragment;
        }

        return RecordsListFragment.newInstance(member, fromDate, toDate, claimTypes);
    }

    /**
     * Routes resource titles to the support action bar, and does nothing if the bar has not been
     * set up yet.
     */
    @Override
    public void setTitle(int titleId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleId);
        }
    }

    /**
     * Each opened claim gets its own back-stack entry, so Back pops the screens in reverse order.
     */
    @Override
    public void openClaim(MedicalServicesHistoryListResponse.Claim claim) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, createClaimDetailsFragment(claim), "RECORD_DETAILS_FRAGMENT");
        ft.addToBackStack(null);
        ft.commit();
    }

    private RecordsDetailsFragment createClaimDetailsFragment(MedicalServicesHistoryListResponse.Claim claim) {
        return RecordsDetailsFragment.newInstance(claim);
    }

    @Override
    public void openClaims(List<MedicalServicesHistoryListResponse.Claim> claims) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer,
                        createTotalInsuredFragment(claims),
                        "TOTAL_INSURED_FRAGMENT");
        ft.addToBackStack(null);
        ft.commit();
    }

    private TotalInsuredFragment createTotalInsuredFragment(List<MedicalServicesHistoryListResponse.Claim> claims) {
        return TotalInsuredFragment.newInstance(claims);
    }

    /**
     * Relies on the member extra set by start, since its number is read here.
     */
    @Override
    public void onDeductionRequested() {
        DeductionActivity.launch(this, member.getMemberNumber());
    }

    @Override
    public void onShareRequested() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFragmentContainer, obtainMedicalReportFragment(), "MEDICAL_REPORT_FRAGMENT");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Unlike the claim screens, the report fragment is looked up by tag first, so an existing
     * instance is reused instead of building a new one from the member, dates and claim types.
     */
    private MedicalReportFragment obtainMedicalReportFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MEDICAL_REPORT_FRAGMENT");

        if (fragment != null && (fragment instanceof MedicalReportFragment)) {
            return (MedicalReportFragment) fragment;
        }

        return MedicalReportFragment.newInstance(member, fromDate, toDate, claimTypes);
    }
}
