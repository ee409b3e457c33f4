/*
 * Robolectric tests drive the Providers tab after a login. The form picks network type, category,
 * specialty and town through choice dialogs, a search starts ProvidersActivity with a list
 * fragment, and clicking a result replaces it with a details fragment in the same container. The
 * helpers chain in that order: search needs the tab from openTab, and openFirst needs the list
 * that search returns. Results and dialogs appear after a click returns, so steps are followed by
 * idle, which runs queued main-looper tasks, or by waitFor polling. The tests check the form,
 * paging, favourites added and removed on the server, the call permission rationale through
 * Dexter, and the vCard share.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adroitandroid.chipcloud.ChipCloud;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.activity.ProvidersActivity;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.dialogMessage;
import static pr.com.mcs.android.ServerRule.waitFor;

/** The Providers tab after a login, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    /**
     * Favourites added on this server stay in place across screens within one test, which the star
     * tests rely on.
     */
    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Runs the tasks queued on the main looper, so posted dialogs, fragment transactions and
     * callbacks have happened before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ProvidersTabFragment openTab() {
        return ServerRule.selectTab(ServerRule.openDashboard("maria.rivera@example.com", "Salud2024!"),
                R.string.tab_providers);
    }

    /** Waits for the dialog shown under the tag, then picks the item of that name and OK. */
    private static void choose(Fragment host, String tag, String name) {
        // The dialog fragment may not exist or be showing yet, so the helper polls through
        // dialog().
        waitFor(() -> dialog(host, tag) != null);
        AlertDialog dialog = (AlertDialog) dialog(host, tag);
        ListView list = dialog.getListView();
        // Each item whose text equals the name is clicked; OK then confirms the pick, and idle
        // lets the form react to it.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Dialog dialog(Fragment host, String tag) {
        DialogFragment fragment = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag);
        // Returns null while the fragment is missing, has no dialog yet, or its dialog is not
        // showing, so callers can poll it with waitFor.
        return fragment == null || fragment.getDialog() == null || !fragment.getDialog().isShowing() ? null : fragment.getDialog();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Searches the network type's providers and opens the results. */
    private ProvidersListFragment search(ProvidersTabFragment tab, String networkType) {
        // The network type dialog is posted, so idle runs before the choice is made.
        tab.llNetworkType.performClick();
        idle();
        choose(tab, "CHOICE_DIALOG100", networkType);
        tab.btnSearch.performClick();
        // A one-element array carries the intent out of the lambda, which cannot assign a local;
        // polling stops at the first started activity, which is expected to be ProvidersActivity.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        ProvidersActivity activity = Robolectric.buildActivity(ProvidersActivity.class, started[0]).setup().get();
        idle();
        return (ProvidersListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    /** Opens the first provider of the results. */
    private ProvidersDetailsFragment openFirst(ProvidersListFragment list) {
        // This reads the first holder, so the results must already be laid out; after the click
        // the details fragment replaces the list in the same container.
        list.rvProviders.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment[] details = new Fragment[1];
        waitFor(() -> (details[0] = list.getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.flFragmentContainer)) instanceof ProvidersDetailsFragment);
        idle();
        return (ProvidersDetailsFragment) details[0];
    }

    private static View office(ProvidersDetailsFragment details) {
        return details.rvOfficesPhoneNumbers.findViewHolderForAdapterPosition(0).itemView;
    }

    private static int star(ProvidersDetailsFragment details) {
        // Compares the resource the star drawable was created from, star_icon or star_filled_icon,
        // rather than the drawable objects.
        return shadowOf(details.ibStar.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void formPicksCriteriaAndShowsSpecialtyOnlyWhereTheCategoryHasSome() {
        ProvidersTabFragment tab = openTab();
        // Defaults: specialty networks as the network type and a disabled specialty picker.
        assertEquals(application.getString(R.string.specialty_networks), tab.tvSelectedNetworkType.getText().toString());
        assertFalse(tab.llSpecialty.isEnabled());

        tab.llNetworkType.performClick();
        idle();
        // Each picker shows its choices in a child dialog tagged CHOICE_DIALOG100 to
        // CHOICE_DIALOG103, for network type, category, specialty and town in that order.
        choose(tab, "CHOICE_DIALOG100", application.getString(R.string.providers));
        assertEquals(application.getString(R.string.providers), tab.tvSelectedNetworkType.getText().toString());

        tab.llCategory.performClick();
        choose(tab, "CHOICE_DIALOG101", "Laboratorios");
        assertEquals("Laboratorios", tab.tvSelectedCategory.getText().toString());
        idle();
        // A category without specialties leaves the specialty picker disabled.
        assertFalse(tab.llSpecialty.isEnabled());

        tab.llCategory.performClick();
        choose(tab, "CHOICE_DIALOG101", "Especialistas");
        // Specialties load after a category that has some is picked, so the picker is polled until
        // it turns on.
        waitFor(tab.llSpecialty::isEnabled);
        tab.llSpecialty.performClick();
        choose(tab, "CHOICE_DIALOG102", "Cardiología");
        assertEquals("Cardiología", tab.tvSelectedSpeciality.getText().toString());

        tab.llTown.performClick();
        choose(tab, "CHOICE_DIALOG103", "Ponce");
        assertEquals("Ponce", tab.tvSelectedTown.getText().toString());
        // With every criterion picked, the search button is enabled.
        assertTrue(tab.btnSearch.isEnabled());

        // another network type clears the picks but keeps the name
        tab.etFullName.setText("Elena");
        tab.llNetworkType.performClick();
        idle();
        choose(tab, "CHOICE_DIALOG100", application.getString(R.string.pharmacy));
        assertEquals(application.getString(R.string.providers_not_selected), tab.tvSelectedCategory.getText().toString());
        assertEquals(application.getString(R.string.providers_not_selected), tab.tvSelectedTown.getText().toString());
        assertEquals("Elena", tab.etFullName.getText().toString());
        // the pharmacy network has its own categories
        tab.llCategory.performClick();
        waitFor(() -> dialog(tab, "CHOICE_DIALOG101") != null);
        // The category dialog for the pharmacy network lists a single category.
        assertEquals(1, ((AlertDialog) dialog(tab, "CHOICE_DIALOG101")).getListView().getCount());
    }

    @Test
    public void searchWithNoMatchShowsNotFoundAndClearAllResetsTheForm() {
        ProvidersTabFragment tab = openTab();
        tab.llTown.performClick();
        choose(tab, "CHOICE_DIALOG103", "Caguas");
        tab.etFullName.setText("Nadie");
        tab.btnSearch.performClick();
        // A search with no match shows the not-found dialog and starts no activity.
        waitFor(() -> application.getString(R.string.providers_not_found).equals(dialogMessage()));
        assertNull(shadowOf(application).getNextStartedActivity());

        // Clear all resets the town to not selected and empties the name field.
        shadowOf(tab.getActivity()).clickMenuItem(R.id.miClearAll);
        assertEquals(application.getString(R.string.providers_not_selected), tab.tvSelectedTown.getText().toString());
        assertEquals("", tab.etFullName.getText().toString());
    }

    @Test
    public void resultsPageForwardAndBackWithTheSameCriteria() {
        ProvidersListFragment list = search(openTab(), application.getString(R.string.providers));
        View root = list.getView();
        // Sixteen providers at ten a page give two pages; the second holds 16 - 10 = 6.
        assertEquals("Page 1 of 2", text(root, R.id.tvPageNumber));
        assertEquals("16 providers found", text(root, R.id.tvTotalProvidersCount));
        assertEquals(10, list.rvProviders.getAdapter().getItemCount());

        // no page before the first
        Dialog before = ShadowDialog.getLatestDialog();
        // The latest dialog is still the same object, so tapping back on page 1 opened nothing
        // new.
        list.ivBackArrow.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        list.ivForwardArrow.performClick();
        waitFor(() -> text(root, R.id.tvPageNumber).equals("Page 2 of 2"));
        assertEquals(6, list.rvProviders.getAdapter().getItemCount());
        assertEquals("16 providers found", text(root, R.id.tvTotalProvidersCount));

        // no page after the last
        before = ShadowDialog.getLatestDialog();
        list.ivForwardArrow.performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        list.ivBackArrow.performClick();
        waitFor(() -> text(root, R.id.tvPageNumber).equals("Page 1 of 2"));
        assertEquals(10, list.rvProviders.getAdapter().getItemCount());

        // a page that leaves its figures out keeps the ones shown
        list.showProviders(new Gson().fromJson("{\"ListProviders\": [], \"SearchModel\": {}}",
                ProvidersGetGeneralInfoResponse.class));
        // The response parsed from JSON has an empty list and an empty SearchModel with no page or
        // total figures, and the texts stay as page 1 showed them.
        assertEquals("Page 1 of 2", text(root, R.id.tvPageNumber));
        assertEquals("16 providers found", text(root, R.id.tvTotalProvidersCount));
    }

    @Test
    public void detailsShowTheProviderAndItsOffice() {
        ProvidersDetailsFragment details = openFirst(search(openTab(), application.getString(R.string.specialty_networks)));
        View root = details.getView();
        // This is the first result of a specialty networks search.
        assertEquals("Dr. Ana Colón", text(root, R.id.tvFullName));
        assertEquals("Medicina de familia", text(root, R.id.tvSpecialty));
        assertEquals("Médicos primarios", text(root, R.id.tvCategory));
        assertEquals("Acepta pacientes nuevos", text(root, R.id.tvAcceptingPatient));

        View office = office(details);
        assertEquals("Calle 10 #100", text(office, R.id.tvAddressLine1));
        assertEquals("San Juan, PR, 00907", text(office, R.id.tvCityStateAndZipCode));
        assertEquals("787-555-1000", text(office, R.id.tvPhoneNumber));
        // Each office day is followed by a newline, the last one included.
        assertEquals("Lunes\nMiércoles\n", text(office, R.id.tvOfficeHoursDays));
        ChipCloud chips = office.findViewById(R.id.flChipCloudPlaceHolder);
        assertEquals(2, chips.getChildCount());
        assertEquals("Visitas al hogar", ((TextView) chips.getChildAt(0)).getText().toString());
        assertEquals("IPA-001", text(office, R.id.tvIpaNumber));
        // Hospitals and spoken languages are each joined with ", ".
        assertEquals("Hospital Santa Elena, Centro Médico del Norte", text(office, R.id.tvHospitals));
        assertEquals("Español, Inglés", text(office, R.id.tvSpokenLanguages));
        assertEquals("Valid until: 12/31/2027", text(office, R.id.tvProviderExpirationDate));
    }

    @Test
    public void starAddsAndRemovesTheFavouriteOnTheServer() {
        ProvidersListFragment list = search(openTab(), application.getString(R.string.specialty_networks));
        ProvidersDetailsFragment details = openFirst(list);
        // A provider that is not yet a favourite shows the empty star.
        assertEquals(R.drawable.star_icon, star(details));

        // The confirmed add goes to the server, and the star fills once the server answers.
        confirmAdd(details);
        waitFor(() -> star(details) == R.drawable.star_filled_icon);

        // opened again, the provider is a favourite
        list.getActivity().onBackPressed();
        idle();
        ProvidersDetailsFragment again = openFirst(list);
        assertEquals(R.drawable.star_filled_icon, star(again));

        // Removal is confirmed through ALERT_DIALOG120, after which the star empties again.
        again.ibStar.performClick();
        waitFor(() -> dialog(again, "ALERT_DIALOG120") != null);
        ((AlertDialog) dialog(again, "ALERT_DIALOG120")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> star(again) == R.drawable.star_icon);
    }

    @Test
    public void favouriteRefusedByTheServerShowsWhyAndKeepsTheStar() {
        ProvidersTabFragment tab = openTab();
        // Two searches from one tab open two details screens for the same first provider.
        ProvidersDetailsFragment first = openFirst(search(tab, application.getString(R.string.specialty_networks)));
        ProvidersDetailsFragment stale = openFirst(search(tab, application.getString(R.string.specialty_networks)));
        // The first screen adds the favourite; the second still shows the empty star, so its add
        // is refused by the server with a message, leaving the star empty and clickable.
        confirmAdd(first);
        waitFor(() -> star(first) == R.drawable.star_filled_icon);

        // the second screen still shows the provider as no favourite
        confirmAdd(stale);
        waitFor(() -> "The provider is already among your favourites.".equals(dialogMessage()));
        assertEquals(R.drawable.star_icon, star(stale));
        assertTrue(stale.ibStar.isClickable());
    }

    private static void confirmAdd(ProvidersDetailsFragment details) {
        details.ibStar.performClick();
        idle();
        // The add confirmation is the child dialog fragment tagged MCS_DIALOG_FRAGMENT119, whose
        // own layout carries btnPositive rather than an AlertDialog button.
        DialogFragment add = (DialogFragment) details.getChildFragmentManager().findFragmentByTag("MCS_DIALOG_FRAGMENT119");
        add.getDialog().findViewById(R.id.btnPositive).performClick();
    }

    @Test
    public void callAsksForThePermissionWithItsRationaleThenCallsTheOffice() {
        ProvidersDetailsFragment details = openFirst(search(openTab(), application.getString(R.string.specialty_networks)));
        // With a rationale requested, a call goes through DexterActivity, which leads to the
        // rationale dialog.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);

        // the rationale cancelled: no call
        DexterActivity dexter = callAndAnswerRationale(details, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling finishes Dexter's activity without starting a call.
        assertTrue(dexter.isFinishing());
        assertNull(shadowOf(application).getNextStartedActivity());

        // the rationale accepted: the permission is asked for, then the office called
        dexter = callAndAnswerRationale(details, AlertDialog.BUTTON_POSITIVE);
        // Accepting makes Dexter request CALL_PHONE; the grant is then delivered by hand with the
        // request's own code and result 0, PackageManager.PERMISSION_GRANTED.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        idle();
        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call URI keeps only the digits of the office phone 787-555-1000.
        assertEquals(Uri.parse("tel:7875551000"), call.getData());
    }

    private DexterActivity callAndAnswerRationale(ProvidersDetailsFragment details, int button) {
        // The office phone row starts DexterActivity; building it lets Dexter run its check, and
        // the rationale appears as the details fragment's child dialog ALERT_DIALOG107.
        office(details).findViewById(R.id.llPhone).performClick();
        idle();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(application).getNextStartedActivity()).setup().get();
        waitFor(() -> dialog(details, "ALERT_DIALOG107") != null);
        ((AlertDialog) dialog(details, "ALERT_DIALOG107")).getButton(button).performClick();
        idle();
        return dexter;
    }

    @Test
    public void shareSendsTheProvidersVCard() throws Exception {
        ProvidersDetailsFragment details = openFirst(search(openTab(), application.getString(R.string.specialty_networks)));
        shadowOf(details.getActivity()).clickMenuItem(R.id.miShare);

        Intent send = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pr.com.mcs.android.provider", uri.getAuthority());
        // The file name keeps the spaces of the provider's name but drops the period and the ó.
        String vCard = new String(Files.readAllBytes(new File(details.getActivity().getCacheDir(), "Dr Ana Coln.vcf").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(vCard.contains("FN:Dr. Ana Colón\r\n"));
        assertTrue(vCard.contains("TEL;TYPE=WORK,VOICE:787-555-1000\r\n"));
        // The vCard address joins the office's two address lines, followed by city, state and zip.
        assertTrue(vCard.contains("ADR;TYPE=WORK:;;Calle 10 #100 Suite 200;San Juan;PR;00907;\r\n"));
    }
}
