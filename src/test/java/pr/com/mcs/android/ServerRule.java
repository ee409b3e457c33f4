package pr.com.mcs.android;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.karumi.dexter.Dexter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.BindException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.LoginActivity;
import server.McsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the server replacement, in-process, on the port of the app's base_url setting, and waits
 * for the app's server calls.
 */
public class ServerRule extends ExternalResource {

    private McsServer server;

    @Override
    protected void before() throws Throwable {
        // as in a new process: no permission request left in flight by an earlier test, and no
        // FileProvider paths kept from an earlier test's cache folder
        Field dexter = Dexter.class.getDeclaredField("instance");
        dexter.setAccessible(true);
        dexter.set(null, null);
        Field fileProviderPaths = FileProvider.class.getDeclaredField("sCache");
        fileProviderPaths.setAccessible(true);
        ((Map<?, ?>) fileProviderPaths.get(null)).clear();
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        // another run on this machine may hold the port for a while: wait for it
        long end = System.currentTimeMillis() + 300000;
        while (server == null) {
            try {
                server = new McsServer(port, McsServer.DATA_FILE);
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                Thread.sleep(100);
            }
        }
        server.start();
    }

    @Override
    protected void after() {
        stop();
    }

    public void stop() {
        server.stop();
    }

    /** The running server replacement, to read the state it keeps. */
    public McsServer server() {
        return server;
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in from the start screen, as the program does, and returns the screen that opens. */
    public static DashboardActivity openDashboard(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etUsername)).setText(username);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(DashboardActivity.class, next[0]).setup().get();
    }

    /** Selects the dashboard's tab of that title and returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T selectTab(DashboardActivity dashboard, int title) {
        TabLayout tabs = dashboard.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (dashboard.getString(title).equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (T) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The message of the dialog shown last, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
