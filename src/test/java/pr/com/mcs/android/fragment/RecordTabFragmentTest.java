/*
 * Robolectric tests that drive the dashboard's records tab against the server the ServerRule
 * provides. Each test logs in through openTab and waits for the tab to show its member. It then
 * works the search form's member picker, claim-type checkboxes and date pickers. search() presses
 * the button and builds the RecordActivity from the intent the tab started, and list() waits for
 * the records list to appear. rows(), bind() and texts() flatten each bound row into its texts
 * joined by "|", so a whole screen is compared as a list of strings. Other tests reach the
 * details, totals, report and deductible screens, and some stop the server to check the error
 * paths.
 */
package pr.com.mcs.android.fragment;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.DeductionActivity;
import pr.com.mcs.android.activity.RecordActivity;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.dialogMessage;
import static pr.com.mcs.android.ServerRule.waitFor;

/** The Records tab after a login, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class RecordTabFragmentTest {

    /**
     * Tests call stop() on this rule so that the app's following requests fail.
     */
    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Set by openTab, so it must run before a test clicks dashboard menu items such as miMOOP.
     */
    private DashboardActivity dashboard;

    private RecordTabFragment openTab(String username, String password) {
        dashboard = ServerRule.openDashboard(username, password);
        RecordTabFragment tab = ServerRule.selectTab(dashboard, R.string.tab_records);
        // The member label fills only after the tab's data arrives from the server, so non-empty
        // text means the tab is ready to use.
        waitFor(() -> tab.tvSelectedMember.getText().length() > 0);
        return tab;
    }

    private RecordTabFragment openTab() {
        return openTab("maria.rivera@example.com", "Salud2024!");
    }

    /**
     * Runs the tasks posted to the main looper, such as dialog dismissals and fragment
     * transactions, so that the effects of a click are visible before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a date in the picker that the row opens; months from 0. */
    private static DatePickerDialog pickDate(View row, int year, int month, int day) {
        row.performClick();
        // The row's click opens the picker as a dialog, so the newest dialog is the one just
        // opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // Only the positive button hands the date to the tab's listener; updateDate alone changes
        // the picker and not the form.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return picker;
    }

    /**
     * With the server stopped, the error says there is no connection; another run on this machine
     * may take the port meanwhile, and its refusal is shown instead.
     */
    private void waitForErrorDialog() {
        // Passes once the loading text has been replaced by any other dialog message; the exact
        // text is left unchecked.
        waitFor(() -> dialogMessage() != null && !application.getString(R.string.loading).equals(dialogMessage()));
    }

    private Intent nextStarted() {
        // Robolectric queues the intents the app starts, and each call takes the oldest one off
        // the queue, or null when none is left. Tests therefore read them in the order they were
        // started.
        return shadowOf(application).getNextStartedActivity();
    }

    /** Searches the year 2024 (or the dates given) and opens the records screen that the search starts. */
    private RecordActivity search(RecordTabFragment tab, int fromYear, int toYear) {
        // Picks the 1st of January of fromYear, then the 31st of December of toYear (month 11).
        pickDate(tab.llDateFromContainer, fromYear, 0, 1);
        pickDate(tab.llDateToContainer, toYear, 11, 31);
        tab.btnSearch.performClick();
        // Robolectric does not launch started activities itself, so the activity is built from the
        // tab's intent, and setup() takes it through create, start and resume.
        return Robolectric.buildActivity(RecordActivity.class, nextStarted()).setup().get();
    }

    private RecordsListFragment list(RecordActivity activity) {
        idle();
        RecordsListFragment list = (RecordsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RECORD_LIST_FRAGMENT");
        // Records load asynchronously, and the list is made visible only once they are in, so
        // idling alone is not enough.
        waitFor(() -> list.rvRecords.getVisibility() == View.VISIBLE);
        return list;
    }

    /** Each row of the list as the adapter binds it: its texts, joined with "|". */
    private static List<String> rows(RecyclerView recyclerView) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Binding each position through the adapter includes every row, whether or not it would be
        // laid out on screen.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(texts(bind(recyclerView, i).itemView));
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The holder is created for that position's own view type, so header, section-title and
        // claim rows each get their own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView yields its text even when empty, so an empty field keeps its place:
            // "Office visit||" is a claim whose provider and date are blank.
            return ((TextView) view).getText().toString();
        }
        List<String> texts = new ArrayList<>();
        // A view that is neither a TextView nor a group yields "", as does a group without
        // children. This is how the last row of the list comes out as "".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.add(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        // Nested groups use the same separator, so the result is flat: a group holding TextView
        // "A" and a group of TextView "B" and an image gives "A|B|".
        return String.join("|", texts);
    }

    @Test
    public void searchFormOpensTheChosenMembersRecords() {
        RecordTabFragment tab = openTab();
        assertEquals("Maria Rivera", tab.tvSelectedMember.getText().toString());

        tab.llSelectMemberContainer.performClick();
        idle();
        AlertDialog members = (AlertDialog) ShadowDialog.getLatestDialog();
        // The member picker lists two members; checking index 1 and confirming replaces the name
        // shown in the form.
        assertEquals(2, members.getListView().getCount());
        members.getListView().setItemChecked(1, true);
        members.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Carlos Rivera", tab.tvSelectedMember.getText().toString());

        // The claim types all start checked (see searchNeedsAClaimTypeAndARangeThatRunsForward),
        // so this click removes dental, and the intent carries two type codes instead of three.
        tab.cbClaimsDental.performClick();
        RecordActivity activity = search(tab, 2024, 2024);
        Intent started = activity.getIntent();
        assertEquals(Arrays.asList(1, 3), started.getIntegerArrayListExtra("CLAIM_TYPES"));
        // The form shows the picked dates as day/month/year with months from 1, so (year, 11, 31)
        // reads "31/12/year".
        assertEquals("01/01/2024", tab.tvDateFrom.getText().toString());
        assertEquals("31/12/2024", tab.tvDateTo.getText().toString());

        List<String> rows = rows(list(activity).rvRecords);
        // The header row leads with the chosen member's name, and the rows after it are that
        // member's claims, followed by the empty last row.
        assertTrue(rows.get(0), rows.get(0).startsWith("Carlos Rivera|"));
        assertEquals(Arrays.asList("Medical", "Pediatric visit|Dra. Isabel Cruz|08/04/2024", ""), rows.subList(1, 4));
    }

    @Test
    public void recordsListShowsHeaderAndClaimsByType() {
        RecordActivity activity = search(openTab(), 2024, 2024);
        RecordsListFragment list = list(activity);
        List<String> rows = rows(list.rvRecords);

        // The order is the member header first, then a title row for each claim type followed by
        // its claims, then an empty last row.
        assertEquals(Arrays.asList(
                "Maria Rivera|Caribe Logistics employees|Group: 45120|Contract: 80012345601||Effective: 01/01/2024|Active",
                "Medical",
                "Office visit|Dr. Luis Ortiz|12/02/2024",
                "Blood test|Laboratorio Central|03/05/2024",
                "Dental",
                "Dental cleaning|Dra. Carmen Vega|20/06/2024",
                "Pharmacy",
                "Amoxicillin 500 mg|Farmacia del Pueblo|15/03/2024",
                ""), rows);

        // a reload in which only medical claims are left
        List<MedicalServicesHistoryListResponse.Claim> medical = new Gson().fromJson(
                "{\"Claims\": [{\"Description\": \"Office visit\"}, {\"Description\": \"Blood test\"}, {\"Description\": \"X-ray\"}]}",
                MedicalServicesHistoryListResponse.class).getClaims();
        // The member is read back from the SELECTED_MEMBER extra of the intent the tab sent. The
        // claims parsed above carry only descriptions, so their provider and date texts come out
        // empty.
        list.showRecords((MedicalServicesHistoryMemberResponse) activity.getIntent().getSerializableExtra("SELECTED_MEMBER"),
                medical, Collections.emptyList(), Collections.emptyList());
        // With the dental and pharmacy lists empty, no title rows appear for them, and the empty
        // last row follows straight after the medical claims.
        assertEquals(Arrays.asList("Medical", "Office visit||", "Blood test||", "X-ray||", ""),
                rows(list.rvRecords).subList(1, 6));
    }

    @Test
    public void noClaimsShowsTheEmptyMessageAndGoesBack() {
        // This year gives no claims, so the list's empty-list dialog appears, and confirming it
        // finishes the activity.
        RecordActivity activity = search(openTab(), 2025, 2025);

        waitFor(() -> application.getString(R.string.record_list_dialog_error_empty_list).equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingAClaimShowsItsDetails() {
        RecordActivity activity = search(openTab(), 2024, 2024);
        // Position 2 is the first claim, because position 0 is the header and position 1 the
        // "Medical" title.
        bind(list(activity).rvRecords, 2).itemView.performClick();
        idle();

        RecordsDetailsFragment details = (RecordsDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RECORD_DETAILS_FRAGMENT");
        assertEquals("Office visit|Dr. Luis Ortiz|12/02/2024|$150.00|$95.00|$20.00|$10.00|$15.00|$50.00|Outpatient|99213",
                texts(details.getView()));
    }

    @Test
    public void totalInsuredSumsTheListedClaims() {
        RecordActivity activity = search(openTab(), 2024, 2024);
        list(activity).btnTotalInsured.performClick();
        // The totals fragment is added once its figures arrive, and the idle that follows lets its
        // pending work run before its texts are read.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("TOTAL_INSURED_FRAGMENT") != null);
        idle();

        TotalInsuredFragment totals = (TotalInsuredFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TOTAL_INSURED_FRAGMENT");
        assertEquals("$375.00|$263.00|$20.00|$25.00|$35.00|$183.00", texts(totals.getView()));
    }

    @Test
    public void medicalReportShowsTheServersPdfAndSharesIt() throws Exception {
        RecordActivity activity = search(openTab(), 2024, 2024);
        list(activity);
        shadowOf(activity).clickMenuItem(R.id.miShare);
        idle();
        MedicalReportFragment report = (MedicalReportFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("MEDICAL_REPORT_FRAGMENT");
        waitFor(() -> report.pdfView.getFile() != null);

        // The PDFView here keeps only the file it was given, so the test reads the first page of
        // that file back as text to check what the server returned.
        String text = new PdfTextExtractor(new PdfReader(Files.readAllBytes(report.pdfView.getFile().toPath())))
                .getTextFromPage(1);
        assertTrue(text, text.contains("Maria Rivera") && text.contains("Office visit") && text.contains("4 claims"));
        assertFalse(text, text.contains("2026-01-20"));

        shadowOf(activity).clickMenuItem(R.id.miShare);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        // The shared stream is a content URI from the app's own provider authority, not a raw file
        // path.
        assertEquals("pr.com.mcs.android.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void reportThatFailedIsNotShared() {
        RecordActivity activity = search(openTab(), 2024, 2024);
        list(activity);
        // The server is stopped after the list has loaded, so only the report request fails.
        server.stop();
        shadowOf(activity).clickMenuItem(R.id.miShare);
        waitForErrorDialog();

        shadowOf(activity).clickMenuItem(R.id.miShare);
        // After the failure, pressing share again only shows the not-ready toast and starts
        // nothing, which is why the intent queue is empty.
        assertEquals(application.getString(R.string.medical_report_error_pdf_not_ready_to_share), ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }

    private DeductionActivity deductions(Intent intent) {
        DeductionActivity activity = Robolectric.buildActivity(DeductionActivity.class, intent).setup().get();
        // The first figure fills only after the deductible data arrives, so it marks the screen as
        // loaded.
        waitFor(() -> text(activity, R.id.tvAccumulatedIndividualInside).length() > 0);
        return activity;
    }

    private static String text(DeductionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(DeductionActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void deductiblesFromTheFormMenuAndFromTheList() {
        RecordTabFragment tab = openTab();
        shadowOf(dashboard).clickMenuItem(R.id.miMOOP);
        DeductionActivity activity = deductions(nextStarted());

        List<String> figures = new ArrayList<>();
        for (int id : new int[] {R.id.tvAccumulatedIndividualInside, R.id.tvAccumulatedFamilyInside,
                R.id.tvMaxOutOfPocketIndividualInside, R.id.tvMaxOutOfPocketFamilyInside,
                R.id.tvAccumulatedIndividualOutside, R.id.tvAccumulatedFamilyOutside,
                R.id.tvMaxOutOfPocketIndividualOutside, R.id.tvMaxOutOfPocketFamilyOutside}) {
            figures.add(text(activity, id));
        }
        // The figures are compared in the order of the ids above: for Inside, then for Outside,
        // the individual and family accumulated amounts, then the individual and family maximums.
        assertEquals(Arrays.asList("$250.00", "$370.00", "$3,000.00", "$6,000.00", "$100.00", "$100.00",
                "$6,000.00", "$12,000.00"), figures);
        assertEquals(View.VISIBLE, visibility(activity, R.id.tvMaxOutOfPocketFamilyOutsideContainer));

        list(search(tab, 2024, 2024)).btnDeduction.performClick();
        // The list's deduction button passes the contract number that the records header shows.
        assertEquals("80012345601", nextStarted().getStringExtra("CONTRACT_NUMBER"));
    }

    @Test
    public void aContractOfOneMemberHasNoFamilyFigures() {
        // This login's contract has a single member, so the family containers are GONE and only
        // the individual figures are filled.
        openTab("jose.torres@example.com", "Vida2024!");
        shadowOf(dashboard).clickMenuItem(R.id.miMOOP);
        DeductionActivity activity = deductions(nextStarted());

        assertEquals("$400.00", text(activity, R.id.tvAccumulatedIndividualInside));
        assertEquals("$9,000.00", text(activity, R.id.tvMaxOutOfPocketIndividualOutside));
        assertEquals(View.GONE, visibility(activity, R.id.tvAccumulatedFamilyInsideContainer));
        assertEquals(View.GONE, visibility(activity, R.id.tvMaxOutOfPocketFamilyOutsideContainer));
    }

    @Test
    public void searchNeedsAClaimTypeAndARangeThatRunsForward() {
        RecordTabFragment tab = openTab();
        assertTrue(tab.btnSearch.isEnabled());
        tab.cbClaimsMedical.performClick();
        tab.cbClaimsDental.performClick();
        tab.cbClaimsPharmacy.performClick();
        // Unchecking all three types disables search; re-checking any one type enables it again.
        assertFalse(tab.btnSearch.isEnabled());
        tab.cbClaimsDental.performClick();
        assertTrue(tab.btnSearch.isEnabled());

        DatePickerDialog to = pickDate(tab.llDateToContainer, 2024, 5, 30);
        // The To picker's upper limit is the current time, checked to within one minute.
        assertTrue(Math.abs(to.getDatePicker().getMaxDate() - System.currentTimeMillis()) < 60000);
        pickDate(tab.llDateFromContainer, 2024, 0, 1);
        DatePickerDialog from = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(from.getDatePicker().getMaxDate());
        assertEquals(Arrays.asList(2024, 5, 30), Arrays.asList(max.get(Calendar.YEAR), max.get(Calendar.MONTH), max.get(Calendar.DAY_OF_MONTH)));
        assertTrue(tab.btnSearch.isEnabled());

        pickDate(tab.llDateToContainer, 2023, 11, 31);
        // A To date earlier than From disables search even though the claim types are still valid.
        assertFalse(tab.btnSearch.isEnabled());
    }

    @Test
    public void recordsThatFailToLoadShowAnError() {
        RecordTabFragment tab = openTab();
        // The search runs with the form's defaults. Stopping the server after the click still
        // makes the load fail, because the records are requested by RecordActivity when it is
        // built, not by the tab.
        tab.btnSearch.performClick();
        server.stop();
        Robolectric.buildActivity(RecordActivity.class, nextStarted()).setup();

        waitForErrorDialog();
    }
}
