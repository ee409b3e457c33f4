package pr.com.mcs.android.view;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * One-button dialogs shown in a fragment's own manager; the button reports its result code to the
 * fragment's ButtonListener, and the dialog closes.
 */
public class DialogHelper {

    public interface ButtonListener {
        void onPositiveClick(DialogFragment dialog, int resultCode);
        void onNegativeClick(DialogFragment dialog, int resultCode);
    }

    public static void showDialog(Fragment fragment, String title, String message, String buttonText,
                                  boolean cancelable, int resultCode) {
        McsDialogs.show(fragment.getChildFragmentManager(), title, message, buttonText, cancelable, resultCode);
    }
}
