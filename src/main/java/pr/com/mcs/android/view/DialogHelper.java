package pr.com.mcs.android.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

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
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        arguments.putString("BUTTON_TEXT", buttonText);
        arguments.putInt("RESULT_CODE", resultCode);
        ButtonDialog dialog = new ButtonDialog();
        dialog.setArguments(arguments);
        dialog.setCancelable(cancelable);
        dialog.show(fragment.getChildFragmentManager(), "DIALOG_HELPER" + resultCode);
    }

    public static class ButtonDialog extends AppCompatDialogFragment {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            int resultCode = getArguments().getInt("RESULT_CODE");
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("TITLE"))
                    .setMessage(getArguments().getString("MESSAGE"))
                    .setPositiveButton(getArguments().getString("BUTTON_TEXT"), (dialog, which) -> {
                        if (getParentFragment() instanceof ButtonListener) {
                            ((ButtonListener) getParentFragment()).onPositiveClick(this, resultCode);
                        }
                    })
                    .create();
        }
    }
}
