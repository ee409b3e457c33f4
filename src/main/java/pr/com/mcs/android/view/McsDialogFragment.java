/*
 * One dialog class serves three layouts: a favorite dialog with positive and negative buttons, and
 * success and error dialogs with a neutral button. The static show methods put every setting in
 * the argument Bundle and add the dialog under the tag MCS_DIALOG_FRAGMENT plus the dialog id.
 * They skip the call if that manager already holds a fragment with the tag. onCreateView inflates
 * the layout named in the arguments, and onViewCreated fills the texts and wires only buttons that
 * have both text and a view. Clicks and cancels are reported with the dialog id to the activity if
 * it implements the matching listener, otherwise to the parent fragment.
 */
package pr.com.mcs.android.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.base.BaseFragment;

public class McsDialogFragment extends AppCompatDialogFragment {

    private static final String TAG = McsDialogFragment.class.getSimpleName();

    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvMessage) TextView tvMessage;
    @BindView(R.id.btnNeutral) Button btnNeutral;
    @BindView(R.id.btnPositive) Button btnPositive;
    @BindView(R.id.btnNegative) Button btnNegative;

    /**
     * Read from the arguments in onViewCreated and passed to every listener call, so one host can
     * tell its dialogs apart.
     */
    private int dialogId;

    /**
     * Builds the neutral-button variant. Keeping the settings in arguments lets a re-created
     * fragment rebuild its view from them.
     */
    static McsDialogFragment newInstance(String title, String message, String neutralButtonText, boolean cancelable, int dialogId, int layoutId) {
        McsDialogFragment dialogFragment = new McsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        arguments.putString("NEUTRAL_BUTTON_TEXT", neutralButtonText);
        arguments.putBoolean("CANCELABLE", cancelable);
        arguments.putInt("DIALOG_ID", dialogId);
        arguments.putInt("LAYOUT_ID", layoutId);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Same as newInstance, but stores positive and negative texts instead of a neutral one.
     */
    private static McsDialogFragment newInstanceTwoButtons(String title, String message, String positiveButtonText, String negativeButtonText, boolean cancelable, int dialogId, int layoutId) {
        McsDialogFragment dialogFragment = new McsDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("TITLE", title);
        arguments.putString("MESSAGE", message);
        arguments.putString("POSITIVE_BUTTON_TEXT", positiveButtonText);
        arguments.putString("NEGATIVE_BUTTON_TEXT", negativeButtonText);
        arguments.putBoolean("CANCELABLE", cancelable);
        arguments.putInt("DIALOG_ID", dialogId);
        arguments.putInt("LAYOUT_ID", layoutId);
        dialogFragment.setArguments(arguments);
        return dialogFragment;
    }

    /**
     * Uses the fragment's child manager, so the dialog's parent fragment is that fragment and can
     * receive ButtonListener calls when the activity implements none. For dialogId 7 the tag is
     * MCS_DIALOG_FRAGMENT7.
     */
    public static void showFavoriteDialog(BaseFragment fragment, String title, String message,
                                          String positiveButtonText, String negativeButtonText, boolean cancelable,
                                          int dialogId) {
        Fragment dialog = fragment.getChildFragmentManager()
                .findFragmentByTag("MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
        if (dialog != null) {
            // a dialog with this id is already being shown
            return;
        } else {
            // no dialog being shown
            McsDialogFragment mcsDialogFragment = McsDialogFragment.newInstanceTwoButtons(
                    title, message, positiveButtonText, negativeButtonText, cancelable, dialogId, R.layout.mcs_favorite_dialog);
            mcsDialogFragment.show(fragment.getChildFragmentManager(), "MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
        }
    }

    /**
     * Activity-manager variant: the dialog has no parent fragment, so a neutral click goes to an
     * activity DialogEventListener or just dismisses. Nothing is shown for a destroyed activity.
     */
    public static void showSuccessDialog(BaseActivity activity, String title, String message,
                                         String neutralButtonText, boolean cancelable, int dialogId) {
        if (!activity.isDestroyed()) {
            Fragment dialog = activity.getSupportFragmentManager()
                    .findFragmentByTag("MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
            if (dialog != null) {
                // a dialog with this id is already being shown
                return;
            } else {
                // no dialog being shown
                McsDialogFragment mcsDialogFragment = McsDialogFragment.newInstance(
                        title, message, neutralButtonText, cancelable, dialogId, R.layout.mcs_success_dialog);
                mcsDialogFragment.show(activity.getSupportFragmentManager(), "MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
            }
        }
    }

    /**
     * Shares the tag prefix with the other show methods, so an error dialog is skipped while any
     * dialog with the same id, of any layout, is in that manager.
     */
    public static void showErrorDialog(BaseActivity activity, String title, String message,
                                       String neutralButtonText, boolean cancelable, int dialogId) {
        if (!activity.isDestroyed()) {
            Fragment dialog = activity.getSupportFragmentManager()
                    .findFragmentByTag("MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
            if (dialog != null) {
                // a dialog with this id is already being shown
                return;
            } else {
                // no dialog being shown
                McsDialogFragment mcsDialogFragment = McsDialogFragment.newInstance(
                        title, message, neutralButtonText, cancelable, dialogId, R.layout.mcs_error_dialog);
                mcsDialogFragment.show(activity.getSupportFragmentManager(), "MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
            }
        }
    }

    /**
     * Child-manager variant for fragment hosts, so the parent fragment can receive
     * DialogEventListener calls.
     */
    public static void showErrorDialog(BaseFragment fragment, String title, String message,
                                       String neutralButtonText, boolean cancelable, int dialogId) {
        Fragment dialog = fragment.getChildFragmentManager()
                .findFragmentByTag("MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
        if (dialog != null) {
            // a dialog with this id is already being shown
            return;
        } else {
            // no dialog being shown
            McsDialogFragment mcsDialogFragment = McsDialogFragment.newInstance(
                    title, message, neutralButtonText, cancelable, dialogId, R.layout.mcs_error_dialog);
            mcsDialogFragment.show(fragment.getChildFragmentManager(), "MCS_DIALOG_FRAGMENT".concat(String.valueOf(dialogId)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the McsDialogFragment theme; setStyle has to run before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.McsDialogFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the window to full width while its height follows the content; the dialog
        // window exists by onStart.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id chosen by the show method decides which optional buttons exist.
        View view = inflater.inflate(getArguments().getInt("LAYOUT_ID"), container);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("TITLE");
        String message = getArguments().getString("MESSAGE");
        String neutralButtonText = getArguments().getString("NEUTRAL_BUTTON_TEXT");
        String negativeButtonText = getArguments().getString("NEGATIVE_BUTTON_TEXT");
        String positiveButtonText = getArguments().getString("POSITIVE_BUTTON_TEXT");
        boolean cancelable = getArguments().getBoolean("CANCELABLE");
        dialogId = getArguments().getInt("DIALOG_ID");

        if (title != null) {
            tvTitle.setText(title);
        }

        if (message != null) {
            tvMessage.setText(message);
        }

        // The optional buttons are null when the layout lacks them. A button with no text argument
        // keeps its layout text and gets no click handler.
        if (neutralButtonText != null && btnNeutral != null) {
            btnNeutral.setText(neutralButtonText);
            btnNeutral.setOnClickListener(v -> this.onNeutralClick(v));
        }

        if (positiveButtonText != null && btnPositive != null) {
            btnPositive.setText(positiveButtonText);
            btnPositive.setOnClickListener(v -> this.onPositiveClick(v));
        }

        if (negativeButtonText != null && btnNegative != null) {
            btnNegative.setText(negativeButtonText);
            btnNegative.setOnClickListener(v -> this.onNegativeClick(v));
        }

        // The same flag governs back presses and taps outside the dialog.
        setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);

        // Clears the window background so that only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        if (!cancelable) {
            // Swallow the Back key so a non-cancelable dialog stays open
            getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        }
    }

    /**
     * The activity listener takes precedence over the parent fragment. With neither listener, the click only
     * dismisses; a listener must dismiss the dialog itself.
     */
    private void onNeutralClick(View view) {
        if (getActivity() instanceof DialogEventListener)
            ((DialogEventListener) getActivity()).onNeutral(this, dialogId);
        else if (getParentFragment() instanceof DialogEventListener)
            ((DialogEventListener) getParentFragment()).onNeutral(this, dialogId);
        else
            dismiss();
    }

    /**
     * Uses the same precedence as neutral clicks, but through ButtonListener. When a listener
     * takes the click, the dialog stays open unless that listener dismisses it.
     */
    private void onPositiveClick(View view) {
        if (getActivity() instanceof ButtonListener)
            ((ButtonListener) getActivity()).onPositive(this, dialogId);
        else if (getParentFragment() instanceof ButtonListener)
            ((ButtonListener) getParentFragment()).onPositive(this, dialogId);
        else
            dismiss();
    }

    /**
     * Mirrors onPositiveClick for the negative button.
     */
    private void onNegativeClick(View view) {
        if (getActivity() instanceof ButtonListener)
            ((ButtonListener) getActivity()).onNegative(this, dialogId);
        else if (getParentFragment() instanceof ButtonListener)
            ((ButtonListener) getParentFragment()).onNegative(this, dialogId);
        else
            dismiss();
    }

    /**
     * Logs and drops the IllegalStateException that show raises once the host's state is saved;
     * the dialog is then not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
            Log.d(TAG, ex.toString());
        }
    }

    /**
     * All button fallbacks close through here; dismissAllowingStateLoss avoids the state-saved
     * exception.
     */
    @Override
    public void dismiss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Log.d(TAG, ex.toString());
        }
    }

    // Dialog cancelled (by pressing outside or back button)
    @Override
    public void onCancel(DialogInterface dialog) {
        // Notifies the activity first, otherwise the parent fragment. There is no dismiss fallback because
        // cancelling already closes the dialog.
        super.onCancel(dialog);

        // Only DialogEventListener is checked, so a host that implements just ButtonListener gets
        // no cancel callback.
        if (getActivity() instanceof DialogEventListener)
            ((DialogEventListener) getActivity()).onCancel(this, dialogId);
        else if (getParentFragment() instanceof DialogEventListener)
            ((DialogEventListener) getParentFragment()).onCancel(this, dialogId);
    }

    /**
     * Implemented by either the activity or the parent fragment. onNeutral is used by the success and error
     * layouts.
     */
    public interface DialogEventListener {
        void onNeutral(DialogFragment dialogFragment, int dialogId);
        void onCancel(DialogFragment dialogFragment, int dialogId);
    }

    /**
     * Checked separately from DialogEventListener. If the activity implements only
     * DialogEventListener and the parent fragment implements ButtonListener, neutral clicks go to
     * the activity and positive or negative ones go to the fragment.
     */
    public interface ButtonListener {
        void onPositive(DialogFragment dialogFragment, int dialogId);
        void onNegative(DialogFragment dialogFragment, int dialogId);
    }

    /**
     * Returning true consumes every back-key event, down and up alike; other keys return false and
     * are handled as usual.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return (keyCode == KeyEvent.KEYCODE_BACK);
    }

}
