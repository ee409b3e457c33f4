/*
 * Robolectric tests drive the Hospitals tab of the dashboard against the server held by the
 * ServerRule field. Each test logs in through openTab, waits for the city list to fill, then reads
 * rows by binding them straight from the adapters. The city list and the distance list are checked
 * for grouping, for ordering once a simulated GPS fix arrives, and for filtering by the search
 * view. The reload panel is checked by stopping the server and starting a new one on the app's
 * base port. Details tests click a city row, build HospitalDetailsActivity from the started
 * intent, and check its texts, call, directions, map and vCard share.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.activity.HospitalDetailsActivity;
import pr.com.mcs.android.activity.HospitalDetailsMapActivity;
import server.McsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.dialogMessage;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class HospitalsTabFragmentTest {

    /**
     * The reload test calls stop() on this rule to make the app's base URL unreachable.
     */
    @Rule public ServerRule server = new ServerRule();

    /**
     * Its shadow records granted permissions and every started activity intent, which the tests
     * take off one at a time with getNextStartedActivity.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // Granting both before each test lets the tab read the location without a permission
        // prompt; the rationale test takes fine location away again before opening the tab.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in, selects the Hospitals tab and waits for its lists. */
    private HospitalsTabFragment openTab() {
        HospitalsTabFragment tab = ServerRule.selectTab(
                ServerRule.openDashboard("maria.rivera@example.com", "Salud2024!"), R.string.tab_hospitals);
        // The lists fill only after the server answers, so every test that calls this starts from
        // a loaded city list.
        waitFor(() -> tab.rvHospitalsByCity.getAdapter().getItemCount() > 0);
        return tab;
    }

    /** The row at the position as the list shows it (its texts, joined by " | "). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Building and binding a fresh holder reads any position straight from the adapter,
        // whatever rows the RecyclerView has laid out; passing the item view type gives a header
        // its own layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(RecyclerView list, int position) {
        View view = row(list, position);
        // A city header is a single TextView, so its text is returned as is, e.g. "Bayamón".
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        // A hospital row is a ViewGroup whose children are all read as TextViews and joined with "
        // | ", e.g. the name and "Bayamón • Carretera 2 Km 11.5" give "Clínica Los Ríos | Bayamón
        // • Carretera 2 Km 11.5".
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(i == 0 ? "" : " | ").append(((TextView) ((ViewGroup) view).getChildAt(i)).getText());
        }
        return text.toString();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private HospitalDetailsActivity openDetails(HospitalsTabFragment tab, int cityRow) {
        // Clicking a hospital row starts HospitalDetailsActivity; its intent is taken off the
        // recorded queue, and setup runs the activity through create, start and resume with it.
        row(tab.rvHospitalsByCity, cityRow).performClick();
        Intent started = shadowOf(application).getNextStartedActivity();
        return Robolectric.buildActivity(HospitalDetailsActivity.class, started).setup().get();
    }

    @Test
    public void listsHospitalsUnderOneHeaderPerCity() {
        HospitalsTabFragment tab = openTab();

        // nine hospitals in five cities
        assertEquals(14, count(tab.rvHospitalsByCity));
        // Fourteen rows are the nine hospitals plus one header for each of the five cities; row 0
        // is the first header and rows 1 and 2 are its hospitals.
        assertEquals("Bayamón", text(tab.rvHospitalsByCity, 0));
        assertEquals("Clínica Los Ríos | Bayamón • Carretera 2 Km 11.5", text(tab.rvHospitalsByCity, 1));
        assertEquals("Hospital Universitario de Bayamón | Bayamón • Avenida Main 200 Edificio B",
                text(tab.rvHospitalsByCity, 2));
        assertEquals("Caguas", text(tab.rvHospitalsByCity, 3));
        assertEquals("San Juan", text(tab.rvHospitalsByCity, 10));
        // The pager holds two pages, the city list and the distance list.
        assertEquals(2, tab.vpHospitals.getAdapter().getCount());
        assertEquals("By distance", tab.hospitalTabs.getTabAt(1).getText());
    }

    @Test
    public void listsNearestFirstOnceThePositionIsKnown() {
        HospitalsTabFragment tab = openTab();
        RecyclerView byDistance = tab.rvHospitalsByDistance;
        // The distance list has one row per hospital and no headers; before any location fix the
        // first row reports an unknown distance.
        assertEquals(9, count(byDistance));
        assertTrue(text(byDistance, 0), text(byDistance, 0).endsWith("Distance unknown"));

        // A GPS fix stamped with the current time is fed to the shadow LocationManager; the
        // distance list re-sorts once the app receives it.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(18.4655);
        here.setLongitude(-66.1057);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // The update arrives after this call returns, so the test polls until the first row shows
        // a distance.
        waitFor(() -> !text(byDistance, 0).endsWith("Distance unknown"));

        // Nearest first: 2.2 miles comes before 3.2 miles.
        assertEquals("Centro Médico del Norte | Avenida Ponce de León 800 | 2.2 miles", text(byDistance, 0));
        assertEquals("Hospital Santa Elena | Calle Loíza 1500 Suite 2 | 3.2 miles", text(byDistance, 1));
        assertTrue(text(byDistance, 7).startsWith("Hospital del Sur"));
        // no coordinates: last, distance unknown
        assertEquals("Hospital del Oeste | Calle Méndez Vigo 40 | Distance unknown", text(byDistance, 8));
        // the city list keeps its order
        assertEquals("Bayamón", text(tab.rvHospitalsByCity, 0));
    }

    @Test
    public void searchFiltersBothListsAndClosingRestoresThem() {
        HospitalsTabFragment tab = openTab();
        // Expanding the search view first makes its query field and close button usable.
        tab.svHospitalsSearch.setIconified(false);

        // the city and an address match
        tab.svHospitalsSearch.setQuery("PONCE", false);
        // "PONCE" matches regardless of case; the five city rows are the three matching hospitals
        // plus two headers, and the distance list, having no headers, shows the same three.
        assertEquals(5, count(tab.rvHospitalsByCity));
        assertEquals("Ponce", text(tab.rvHospitalsByCity, 0));
        assertTrue(text(tab.rvHospitalsByCity, 4).startsWith("Centro Médico del Norte"));
        assertEquals(3, count(tab.rvHospitalsByDistance));

        // The close button clears the query, which restores all fourteen city rows and nine
        // distance rows.
        tab.svHospitalsSearch.findViewById(R.id.search_close_btn).performClick();
        assertEquals(14, count(tab.rvHospitalsByCity));
        assertEquals(9, count(tab.rvHospitalsByDistance));

        // A submitted query with no match empties both lists rather than keeping the last results.
        tab.svHospitalsSearch.setQuery("nothing like it", true);
        assertEquals(0, count(tab.rvHospitalsByCity));
        assertEquals(0, count(tab.rvHospitalsByDistance));
    }

    @Test
    public void reloadPanelShowsWhenTheServerCantBeReachedAndLoadsAgain() throws Exception {
        HospitalsTabFragment tab = openTab();
        // With the server stopped, a reload fails and the pager is swapped for the reload panel.
        server.stop();
        tab.btnReload.performClick();
        waitFor(() -> tab.llReloadContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.vpHospitals.getVisibility());

        // A new server on the same port lets the second reload succeed; the finally block stops it
        // even when an assertion fails, so the port is free for later tests.
        McsServer again = restartServer();
        try {
            tab.btnReload.performClick();
            waitFor(() -> tab.llReloadContainer.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, tab.vpHospitals.getVisibility());
            assertEquals(14, count(tab.rvHospitalsByCity));
        } finally {
            again.stop();
        }
    }

    private McsServer restartServer() throws Exception {
        // The new server must listen on the port of base_url, since that is where the app sends
        // its requests.
        int port = Uri.parse(application.getString(R.string.base_url)).getPort();
        // Retries for up to 300000 ms, five minutes, in 100 ms steps, because binding can fail
        // with BindException while the stopped server's port is still held.
        long end = System.currentTimeMillis() + 300000;
        while (true) {
            try {
                McsServer again = new McsServer(port, McsServer.DATA_FILE);
                again.start();
                return again;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) {
                    // Past the deadline the last BindException is rethrown and fails the test.
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
    }

    @Test
    public void detailsShowTheHospitalAndTheMapOpensFullScreen() {
        // Row 2 is the second hospital under the Bayamón header.
        HospitalDetailsActivity details = openDetails(openTab(), 2);

        assertEquals("Hospital Universitario de Bayamón", ((TextView) details.findViewById(R.id.tvHospitalName)).getText().toString());
        // The street address is split over two lines, and city, state and zip make the third.
        assertEquals("Avenida Main 200", ((TextView) details.findViewById(R.id.tvHospitalFirstAddressLine)).getText().toString());
        assertEquals("Edificio B", ((TextView) details.findViewById(R.id.tvHospitalSecondAddressLine)).getText().toString());
        assertEquals("Bayamón, PR 00961", ((TextView) details.findViewById(R.id.tvHospitalThirdAddressLine)).getText().toString());
        assertEquals("787-555-0201", ((TextView) details.findViewById(R.id.tvPhoneNumber)).getText().toString());

        // Tapping the map frame starts the full-screen map activity, which is then built from its
        // intent to check that the map view is shown.
        details.findViewById(R.id.flMap).performClick();
        Intent map = shadowOf(application).getNextStartedActivity();
        assertEquals(HospitalDetailsMapActivity.class.getName(), map.getComponent().getClassName());
        HospitalDetailsMapActivity mapScreen = Robolectric.buildActivity(HospitalDetailsMapActivity.class, map).setup().get();
        assertTrue(mapScreen.findViewById(R.id.mvMap).isShown());
    }

    @Test
    public void callsGivesDirectionsAndSharesTheVCard() throws Exception {
        HospitalDetailsActivity details = openDetails(openTab(), 2);

        // Granting CALL_PHONE first lets the call start without a prompt; it may start after the
        // click returns, so the test peeks, without consuming, until an intent is recorded.
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        details.findViewById(R.id.llCallContainer).performClick();
        waitFor(() -> shadowOf(application).peekNextStartedActivity() != null);
        Intent call = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial URI keeps only the digits of 787-555-0201.
        assertEquals("tel:7875550201", call.getDataString());

        details.findViewById(R.id.btnDirections).performClick();
        Intent directions = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // Directions open a maps URL whose destination is the hospital's latitude and longitude.
        assertEquals("http://maps.google.com/maps?daddr=18.3985,-66.1553", directions.getDataString());

        shadowOf(details).clickMenuItem(R.id.miShare);
        Intent share = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/x-vcard", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The vCard is shared as a stream through the app's content provider authority.
        assertEquals("pr.com.mcs.android.provider", uri.getAuthority());
        // The file is written in the cache dir under the hospital name with its spaces and the ó
        // dropped, and is read back as UTF-8.
        String vcard = new String(Files.readAllBytes(new File(details.getCacheDir(),
                "HospitalUniversitariodeBayamn.vcf").toPath()), StandardCharsets.UTF_8);
        // vCard lines end in CRLF; the ADR line joins both street lines and puts city, state and
        // zip in their own fields.
        assertTrue(vcard, vcard.contains("FN:Hospital Universitario de Bayamón\r\n"));
        assertTrue(vcard, vcard.contains("TEL;TYPE=WORK,VOICE:787-555-0201\r\n"));
        assertTrue(vcard, vcard.contains("ADR;TYPE=WORK:;;Avenida Main 200 Edificio B;Bayamón;PR;00961;\r\n"));
    }

    @Test
    public void cancelOnTheLocationRationaleDeniesTheRequest() {
        // Denying fine location and asking for a rationale makes the tab start DexterActivity when
        // it opens; building that activity runs the permission check that brings up the rationale
        // dialog.
        shadowOf(application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(
                Manifest.permission.ACCESS_FINE_LOCATION, true);
        openTab();
        Intent dexter = shadowOf(application).getNextStartedActivity();
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your location is used to show the nearest hospitals first.", dialogMessage());

        // Cancelling denies the request: a toast gives the not-granted message and the dialog is
        // dismissed.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(application.getString(R.string.hospitals_permission_not_granted_message),
                ShadowToast.getTextOfLatestToast());
        assertTrue(!rationale.isShowing());
    }

    @Test
    public void detailsWithoutAHospitalClose() {
        // An intent that names no hospital makes the details activity finish during setup.
        HospitalDetailsActivity details = Robolectric.buildActivity(HospitalDetailsActivity.class,
                new Intent(application, HospitalDetailsActivity.class)).setup().get();
        assertTrue(details.isFinishing());
    }
}
