/*
 * Checks the dashboard's home tab under Robolectric with ServerRule's server. Each test logs in
 * through openDashboard, takes HomeTabFragment from the container and waits until the card pager
 * holds the expected number of pages. From there it follows the tab's card, coverage, favourites,
 * phone-call and menu actions through the intents they start, building each target activity from
 * that intent. Several tests stop the server or clear the card table to show what the tab does
 * with cached data or with none.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.ServerRule;
import pr.com.mcs.android.activity.CardActivity;
import pr.com.mcs.android.activity.CoverageCertificationActivity;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.FavoriteProvidersActivity;
import pr.com.mcs.android.activity.LoginActivity;
import pr.com.mcs.android.activity.SettingsActivity;
import pr.com.mcs.android.ws.McsService;
import pr.com.mcs.android.ws.request.AddFavoriteProviderRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pr.com.mcs.android.ServerRule.waitFor;

@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

    @Rule public ServerRule server = new ServerRule();

    private final Application application = RuntimeEnvironment.getApplication();

    private static HomeTabFragment homeTab(DashboardActivity dashboard) {
        // The home tab is whichever fragment sits in R.id.container of the dashboard.
        return (HomeTabFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the dashboard and waits until the home tab shows its cards. */
    private HomeTabFragment homeWithCards(String username, String password, int cards) {
        HomeTabFragment home = homeTab(ServerRule.openDashboard(username, password));
        // The page count is polled, since the pager's adapter fills only after the dashboard
        // opens.
        waitFor(() -> home.vpHomeCards.getAdapter().getCount() == cards);
        return home;
    }

    private Intent nextStarted() {
        // Not polled, so callers get null unless the start already happened.
        return shadowOf(application).getNextStartedActivity();
    }

    @Test
    public void cardsShowOnePagePerMemberAndComeFromTheCacheAfterARestart() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        // There is one tab per member, titled with that member's first name.
        assertEquals("Maria", home.tlHomeTabs.getTabAt(0).getText().toString());
        assertEquals("Carlos", home.tlHomeTabs.getTabAt(1).getText().toString());

        // With the server stopped, a freshly built dashboard can only get its two cards from the
        // local cache.
        server.stop();
        DashboardActivity restarted = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeTabFragment cached = homeTab(restarted);
        waitFor(() -> cached.vpHomeCards.getAdapter().getCount() == 2);
    }

    @Test
    public void tappingACardOpensItWithTheMembersTexts() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        home.vpHomeCards.setCurrentItem(1);
        // Idling after the page switch settles the pager before its child is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.vpHomeCards.getChildAt(1).performClick();

        Intent intent = nextStarted();
        assertEquals(CardActivity.class.getName(), intent.getComponent().getClassName());
        CardActivity card = Robolectric.buildActivity(CardActivity.class, intent).setup().get();
        // The card screen shows the second member's name in upper case and as written, along with
        // the card number and issue date.
        assertEquals("CARLOS RIVERA", ((TextView) card.findViewById(R.id.tvRealName)).getText().toString());
        assertEquals("Carlos Rivera", ((TextView) card.findViewById(R.id.tvPlainName)).getText().toString());
        assertEquals("80012345602", ((TextView) card.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("01/01/2024", ((TextView) card.findViewById(R.id.tvIssueDate)).getText().toString());
    }

    @Test
    public void coverageShortcutShowsTheAccountsCertificate() throws Exception {
        homeWithCards("maria.rivera@example.com", "Salud2024!", 2).cardCoverage.performClick();

        Intent intent = nextStarted();
        CoverageCertificationActivity activity = Robolectric.buildActivity(CoverageCertificationActivity.class, intent).setup().get();
        com.github.barteksc.pdfviewer.PDFView pdfView = activity.findViewById(R.id.pdfView);
        waitFor(() -> pdfView.getFile() != null);
        File pdf = pdfView.getFile();
        // ISO-8859-1 maps each byte to one character, so the first four characters are the file's
        // first four bytes, checked against the PDF header.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").substring(0, 4));
    }

    @Test
    public void favouritesListOpensDetailsAndSwipingRemovesUntilTheScreenCloses() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        // The app's own McsService adds two favourites before the list opens, and blockingGet
        // waits for each call to finish.
        McsService service = ((App) application).getAppComponent().mcsService();
        service.addFavoriteProvider(new AddFavoriteProviderRequest("1001-1")).blockingGet();
        service.addFavoriteProvider(new AddFavoriteProviderRequest("1002-1")).blockingGet();
        home.cardFavoriteProviders.performClick();

        FavoriteProvidersActivity activity = Robolectric.buildActivity(FavoriteProvidersActivity.class, nextStarted()).setup().get();
        FavoriteProvidersFragment list = (FavoriteProvidersFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.flFragmentContainer);
        waitFor(() -> list.rvFavoriteProviders.getAdapter().getItemCount() == 2);
        // The explicit measure and layout create view holders, which a RecyclerView lacks before
        // any layout pass.
        list.rvFavoriteProviders.measure(0, 0);
        list.rvFavoriteProviders.layout(0, 0, 480, 800);
        list.rvFavoriteProviders.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer) instanceof ProvidersDetailsFragment);
        // Popping the details fragment brings the list back.
        activity.getSupportFragmentManager().popBackStackImmediate();

        waitFor(() -> list.rvFavoriteProviders.getAdapter().getItemCount() == 2);
        // The list is laid out again before each lookup, so the view holders match the current
        // items.
        list.rvFavoriteProviders.layout(0, 0, 480, 800);
        // onSwiped is called directly instead of simulating a drag, and the item leaves the
        // adapter at once, before the server call completes.
        list.onSwiped(list.rvFavoriteProviders.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        assertEquals(1, list.rvFavoriteProviders.getAdapter().getItemCount());
        waitFor(() -> service.getFavoriteProviders().blockingGet().getFavoriteProviders().size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        // With one favourite left, the screen stays open.
        assertTrue(!activity.isFinishing());

        list.rvFavoriteProviders.layout(0, 0, 480, 800);
        list.onSwiped(list.rvFavoriteProviders.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
        // Removing the last favourite finishes the screen.
        waitFor(activity::isFinishing);
        assertTrue(service.getFavoriteProviders().blockingGet().getFavoriteProviders().isEmpty());
    }

    @Test
    public void customerServiceCallAsksThroughTheRationaleThenCalls() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        // Forcing the rationale makes the permission flow show the fragment's explanation dialog
        // before the system request.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        home.medilinea.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dexter requests permissions through its own DexterActivity, built here from the intent
        // that was started.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, nextStarted()).setup().get();
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("ALERT_DIALOG107") != null);
        DialogFragment rationale = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("ALERT_DIALOG107");
        ((AlertDialog) rationale.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Accepting the rationale leads Dexter to request CALL_PHONE.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(dexter).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(application).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is recorded first and the result is then delivered with 0, PERMISSION_GRANTED,
        // so the permission check and the callback agree.
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight out as a tel URI through ACTION_CALL.
        assertEquals("tel:15555550100", call.getDataString());
    }

    @Test
    public void settingsItemOpensSettingsAndLogoutEndsTheSession() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        // The menu item is passed straight to the handler, with no options menu inflated.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.miSettings));
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.miLogout));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(R.string.login_logout_success, login.getIntExtra("MESSAGE", 0));
        assertTrue(home.getActivity().isFinishing());
        App app = (App) application;
        // Logout clears the stored token.
        assertNull(app.getAppComponent().layoutHelper().getToken());
    }

    @Test
    public void anotherAccountDoesNotSeeTheCardsOfTheLastOne() {
        HomeTabFragment home = homeWithCards("maria.rivera@example.com", "Salud2024!", 2);
        home.onOptionsItemSelected(new RoboMenuItem(R.id.miLogout));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The second account's tabs must list that account's own members, not the cards of the
        // first account.
        HomeTabFragment other = homeWithCards("jose.torres@example.com", "Vida2024!", 2);
        assertEquals("Jose", other.tlHomeTabs.getTabAt(0).getText().toString());
        assertEquals("Ana", other.tlHomeTabs.getTabAt(1).getText().toString());
    }

    @Test
    public void noCardsAndNoServerShowsTheGenericError() {
        DashboardActivity dashboard = ServerRule.openDashboard("maria.rivera@example.com", "Salud2024!");
        // an empty cache and no server
        waitFor(() -> homeTab(dashboard).vpHomeCards.getAdapter().getCount() == 2);
        ((App) application).getAppComponent().database().getMemberCardDao().deleteAll();
        // Waiting for the first load means the cards are deleted only after they were stored, and
        // a dashboard built with no server must then find nothing.
        server.stop();

        HomeTabFragment home = homeTab(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        // With neither cache nor server, the tab shows the generic error as a toast and keeps an
        // empty pager.
        waitFor(() -> application.getString(R.string.error_generic_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, home.vpHomeCards.getAdapter().getCount());
    }
}
