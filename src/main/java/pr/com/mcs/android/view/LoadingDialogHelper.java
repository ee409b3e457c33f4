/*
 * Shows at most one non-cancelable progress dialog per activity and dismisses it on request,
 * tracking the dialogs in a static map keyed weakly by activity.
 */
package pr.com.mcs.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A blocking progress dialog, at most one per activity.
 */
public class LoadingDialogHelper {

    private static final Map<Activity, Dialog> dialogs = new WeakHashMap<>();

    public static void show(Activity activity, String message) {
        // A second show for the same activity keeps the first dialog, and a finishing activity
        // gets none.
        if (dialogs.containsKey(activity) || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(new ProgressBar(activity))
                .setCancelable(false)
                .show();
        dialogs.put(activity, dialog);
    }

    public static void dismiss(Activity activity) {
        // Removing before dismissing lets the next show create a new dialog even if this one was
        // already closed.
        Dialog dialog = dialogs.remove(activity);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
