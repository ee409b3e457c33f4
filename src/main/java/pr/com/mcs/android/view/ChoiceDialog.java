/*
 * Shows a single-choice list as a dialog fragment of a given fragment and reports the confirmed
 * item, or the negative button, to that fragment through DialogListener. The items, title, button
 * texts, request code and preselected index are kept in the arguments bundle, and onCreateDialog
 * rebuilds the list from them. Items travel as a serializable list, so each SingleChoiceItem must
 * be serializable for the bundle to be saved.
 */
package pr.com.mcs.android.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list shown for a fragment, which gets the item chosen through DialogListener.
 */
public class ChoiceDialog extends AppCompatDialogFragment {

    public interface DialogListener {
        void onDialogItemSelected(DialogFragment dialog, int requestCode, SingleChoiceItem item);
        void onDialogNegativeClick(DialogFragment dialog, int requestCode);
    }

    public static void show(Fragment fragment, int requestCode, String title, String positiveText,
                            String negativeText, List<? extends SingleChoiceItem> items, int selected) {
        Bundle arguments = new Bundle();
        arguments.putInt("REQUEST_CODE", requestCode);
        arguments.putString("TITLE", title);
        arguments.putString("POSITIVE_TEXT", positiveText);
        arguments.putString("NEGATIVE_TEXT", negativeText);
        // Copied into an ArrayList because putSerializable needs a Serializable object and the
        // caller's list type may not be one.
        arguments.putSerializable("ITEMS", new ArrayList<>(items));
        arguments.putInt("SELECTED", selected);
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.setArguments(arguments);
        // Shown in the child manager so getParentFragment later returns this fragment.
        dialog.show(fragment.getChildFragmentManager(), "CHOICE_DIALOG" + requestCode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int requestCode = getArguments().getInt("REQUEST_CODE");
        List<SingleChoiceItem> items = (List<SingleChoiceItem>) getArguments().getSerializable("ITEMS");
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).getSingleChoiceItemName();
        }
        // The parent fragment must implement DialogListener, or this cast throws.
        DialogListener listener = (DialogListener) getParentFragment();
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("TITLE"))
                .setSingleChoiceItems(names, getArguments().getInt("SELECTED"), null)
                .setPositiveButton(getArguments().getString("POSITIVE_TEXT"), (dialog, which) -> {
                    int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                    // With nothing checked the position is -1 and confirming reports nothing.
                    if (checked >= 0) {
                        listener.onDialogItemSelected(this, requestCode, items.get(checked));
                    }
                })
                .setNegativeButton(getArguments().getString("NEGATIVE_TEXT"),
                        (dialog, which) -> listener.onDialogNegativeClick(this, requestCode))
                .create();
    }
}
