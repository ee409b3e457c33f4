/*
 * Shows a two-button alert as a dialog fragment and routes its outcome to a listener found at
 * click time: the parent fragment when it implements AlertDialogListener, otherwise the activity.
 * Every input travels in the arguments bundle, so onCreateDialog can rebuild the dialog after the
 * fragment is recreated. The buttons call the matching listener methods and cancelling calls
 * onDialogNeutralClick, each with the request code and extra data given to show.
 */
package pr.com.mcs.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

/**
 * A two-button question for a fragment or an activity. The answer, with the request code and the
 * extra data, reaches the AlertDialogListener of the fragment, else of the activity; closing it
 * without an answer reaches onDialogNeutralClick.
 */
public class AlertDialogs extends AppCompatDialogFragment {

    /** No message: the title asks the question. */
    public static final String DEFAULT_MESSAGE = null;
    /** No extra data. */
    public static final Bundle DEFAULT_EXTRA_DATA = null;

    /**
     * Implemented by the host fragment or activity; the request code tells apart several dialogs
     * shown by one host.
     */
    public interface AlertDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, int requestCode, Bundle extraData);
        void onDialogNegativeClick(DialogFragment dialog, int requestCode, Bundle extraData);
        void onDialogNeutralClick(DialogFragment dialog, int requestCode, Bundle extraData);
    }

    public static void show(Fragment fragment, String title, String message, String positiveText,
                            String negativeText, int requestCode, Bundle extraData, boolean cancelable) {
        // Using the child manager makes this fragment the dialog's parent, which is how listener
        // finds it.
        show(fragment.getChildFragmentManager(), title, message, positiveText, negativeText, requestCode, extraData, cancelable);
    }

    public static void show(Activity activity, String title, String message, String positiveText,
                            String negativeText, int requestCode, Bundle extraData, boolean cancelable) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        show(((FragmentActivity) activity).getSupportFragmentManager(), title, message, positiveText,
                negativeText, requestCode, extraData, cancelable);
    }

    private static void show(FragmentManager manager, String title, String message, String positiveText,
                             String negativeText, int requestCode, Bundle extraData, boolean cancelable) {
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        arguments.putString("POSITIVE_TEXT", positiveText);
        arguments.putString("NEGATIVE_TEXT", negativeText);
        arguments.putInt("REQUEST_CODE", requestCode);
        arguments.putBundle("EXTRA_DATA", extraData);
        AlertDialogs dialog = new AlertDialogs();
        dialog.setArguments(arguments);
        dialog.setCancelable(cancelable);
        // The tag includes the request code, so code 7 gives ALERT_DIALOG7.
        dialog.show(manager, "ALERT_DIALOG" + requestCode);
    }

    private AlertDialogListener listener() {
        // Looked up on every call instead of kept, so a host recreated after rotation still gets
        // the result; when the parent fragment does not implement the interface, the activity
        // must, or the cast fails.
        return getParentFragment() instanceof AlertDialogListener ? (AlertDialogListener) getParentFragment()
                : (AlertDialogListener) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int requestCode = getArguments().getInt("REQUEST_CODE");
        Bundle extraData = getArguments().getBundle("EXTRA_DATA");
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("TITLE"))
                .setMessage(getArguments().getString("MESSAGE"))
                .setPositiveButton(getArguments().getString("POSITIVE_TEXT"),
                        (dialog, which) -> listener().onDialogPositiveClick(this, requestCode, extraData))
                .setNegativeButton(getArguments().getString("NEGATIVE_TEXT"),
                        (dialog, which) -> listener().onDialogNegativeClick(this, requestCode, extraData))
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back or outside touch, possible only when cancelable was true; button clicks
        // dismiss rather than cancel, so they never reach here.
        super.onCancel(dialog);
        listener().onDialogNeutralClick(this, getArguments().getInt("REQUEST_CODE"), getArguments().getBundle("EXTRA_DATA"));
    }
}
