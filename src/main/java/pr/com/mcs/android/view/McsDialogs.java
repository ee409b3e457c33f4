/*
 * Builds one-button message dialogs whose title, message, button text and request code travel in
 * the fragment's arguments, so the framework can rebuild the dialog from them. The activity
 * overload skips destroyed activities and passes its support manager to the package-level
 * overload, which tags each dialog with its request code. showDialog instead puts a
 * McsDialogFragment with the success layout into the fragment's child manager.
 */
package pr.com.mcs.android.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.base.BaseFragment;

/**
 * One-button message dialogs. The button reports its request code to the fragment's
 * DialogHelper.ButtonListener when the dialog is shown in a fragment's manager, else to the
 * activity's DialogListener; without either it only dismisses.
 */
public class McsDialogs {

    /**
     * Implemented by activities that want the button's request code; MessageDialog only ever calls
     * onDialogPositiveClick.
     */
    public interface DialogListener {
        void onDialogPositiveClick(DialogFragment dialog, int requestCode);
        void onDialogNegativeClick(DialogFragment dialog, int requestCode);
    }

    public static void show(BaseActivity activity, String title, String message, String buttonText,
                            boolean cancelable, int requestCode) {
        // A fragment transaction on a destroyed activity's manager throws, so the dialog is
        // dropped instead.
        if (activity.isDestroyed()) {
            return;
        }
        show(activity.getSupportFragmentManager(), title, message, buttonText, cancelable, requestCode);
    }

    /**
     * Package-level so code here can pass any manager; a fragment's child manager gives the dialog
     * a parent fragment, which the button then reports to.
     */
    static void show(FragmentManager manager, String title, String message, String buttonText,
                     boolean cancelable, int requestCode) {
        // These keys must match the ones onCreateDialog reads back.
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        arguments.putString("BUTTON_TEXT", buttonText);
        arguments.putInt("REQUEST_CODE", requestCode);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(arguments);
        // With false, back and outside touches don't close it, so the button is the only way out.
        dialog.setCancelable(cancelable);
        // The tag is the prefix plus the code, e.g. request code 124 gives "MCS_DIALOGS124", which
        // lets callers find the dialog by code.
        dialog.show(manager, "MCS_DIALOGS" + requestCode);
    }

    /**
     * A success dialog in the fragment's own manager: its button and its cancelling reach the
     * fragment as McsDialogFragment.DialogEventListener.
     */
    public static void showDialog(BaseFragment fragment, String title, String message, String buttonText,
                                  boolean cancelable, int requestCode) {
        // The tag is "MCS_DIALOG_FRAGMENT" plus the code, e.g. 124 gives "MCS_DIALOG_FRAGMENT124",
        // the tag LoginActivityTest looks up.
        McsDialogFragment.newInstance(title, message, buttonText, cancelable, requestCode, R.layout.mcs_success_dialog)
                .show(fragment.getChildFragmentManager(), "MCS_DIALOG_FRAGMENT" + requestCode);
    }

    /**
     * Public and static with the default constructor, as the framework needs to re-create a
     * fragment after a configuration change.
     */
    public static class MessageDialog extends AppCompatDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read once here and captured by the click handler below.
            int requestCode = getArguments().getInt("REQUEST_CODE");
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("TITLE"))
                    .setMessage(getArguments().getString("MESSAGE"))
                    .setPositiveButton(getArguments().getString("BUTTON_TEXT"), (dialog, which) -> {
                        // The parent fragment is tried before the activity, so a fragment listener
                        // wins even when the activity also implements DialogListener.
                        if (getParentFragment() instanceof DialogHelper.ButtonListener) {
                            ((DialogHelper.ButtonListener) getParentFragment()).onPositiveClick(this, requestCode);
                        } else if (getActivity() instanceof DialogListener) {
                            ((DialogListener) getActivity()).onDialogPositiveClick(this, requestCode);
                        } else {
                            dismiss();
                        }
                    })
                    .create();
        }
    }
}
