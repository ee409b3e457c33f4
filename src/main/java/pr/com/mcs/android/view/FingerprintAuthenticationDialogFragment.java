/*
 * Shows a non-cancelable login dialog that, while resumed, asks RxFingerprint to decrypt the
 * credentials kept in CredentialStore and passes the decrypted string to the hosting activity.
 * onCreate injects the store, onAttach insists the activity implements SingleActionDialogListener,
 * onResume starts the decrypt subscription and onPause clears it. Each decrypt result drives the
 * status icon and text. Failures and help messages show an error that reverts after 1600 ms,
 * stream errors show one that stays, and success shows a success state and, 1300 ms later,
 * dismisses and calls the listener. Both buttons only dismiss.
 */
package pr.com.mcs.android.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mtramin.rxfingerprint.EncryptionMethod;
import com.mtramin.rxfingerprint.RxFingerprint;
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.di.component.FragmentComponent;
import pr.com.mcs.android.util.CredentialStore;

/**
 * A dialog which uses fingerprint APIs to authenticate the user.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    private static final String TAG = FingerprintAuthenticationDialogFragment.class.getSimpleName();

    @BindView(R.id.ivFingerprint) ImageView ivFingerprint;
    @BindView(R.id.tvFingerprintStatus) TextView tvFingerprintStatus;
    @BindView(R.id.btnCancel) Button btnCancel;
    @BindView(R.id.btnLoginUsingPassword) Button btnLoginUsingPassword;

    /**
     * Read by startListening on every onResume, so the injection in onCreate must come first.
     */
    @Inject CredentialStore credentialStore;

    /**
     * Holds the active decrypt subscription. clear() in onPause disposes it but leaves the
     * container usable for the next onResume.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public static FingerprintAuthenticationDialogFragment newInstance() {
        return new FingerprintAuthenticationDialogFragment();
    }

    /**
     * Must be implemented by the host activity; onAttach checks this, so the cast in onSuccess has
     * already been checked at attach time.
     */
    public interface SingleActionDialogListener {
        void onFingerprintVerified(String credentials);
    }

    /**
     * Injection runs here, once getActivity() is available, so credentialStore is set before
     * onResume starts listening.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity re-creation, so onCreate, and with it injection,
        // does not run again then.
        setRetainInstance(true);
        setStyle(STYLE_NORMAL, R.style.DialogFragment);
        FragmentComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here, at attach, exposes a host without the listener before any fingerprint is
        // read.
        if (!(getActivity() instanceof SingleActionDialogListener)) {
            throw new RuntimeException("Hosting activity needs to implement FingerprintAuthenticationDialogFragment.SingleActionDialogListener interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(getString(R.string.login_login));
        // Back presses and outside taps do not close the dialog. Only the buttons, an unavailable
        // sensor or success close it.
        setCancelable(false);
        View view = inflater.inflate(R.layout.fragment_fingerprint_dialog, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Neither button notifies the activity; both only dismiss.
        btnCancel.setOnClickListener(v -> this.onCancelClick(v));
        btnLoginUsingPassword.setOnClickListener(v -> this.onUsePasswordClick(v));
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onUsePasswordClick(View view) {
        dismiss();
    }

    /**
     * Listening happens only while resumed. When RxFingerprint.isAvailable(...) returns false, the dialog is
     * dismissed without listening.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (RxFingerprint.isAvailable(getActivity())) {
            startListening();
        } else {
            dismiss();
        }
    }

    @Override
    public void onPause() {
        stopListening();
        super.onPause();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ex) {
            Log.d(TAG, ex.toString());
        }
    }

    @Override
    public void dismiss() {
        // Every close path in this class goes through here. dismissAllowingStateLoss avoids the
        // state-saved exception, and any other IllegalStateException is logged.
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException ex) {
            Log.d(TAG, ex.toString());
        }
    }

    private void startListening() {
        // The key name must be the one the stored credentials were encrypted with. Decryption runs
        // on the io scheduler, and results are observed on the main thread because both handlers
        // update views.
        String encryptedCredentials = credentialStore.getEncryptedCredentials();
        disposables.add(RxFingerprint.decrypt(EncryptionMethod.RSA, getActivity(), "MCS_APP_KEY", encryptedCredentials)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::handleResult,
                        this::onAuthError
                )
        );
    }

    /**
     * FAILED and HELP show a resetting error, with HELP using the result's own message.
     * AUTHENTICATED hands the decrypted string on, and other result values are ignored.
     */
    private void handleResult(FingerprintDecryptionResult result) throws Exception {
        switch (result.getResult()) {
            case FAILED:
                showError(getString(R.string.login_dialog_fingerprint_hint_error_not_recognized), true);
                break;
            case HELP:
                showError(result.getMessage(), true);
                break;
            case AUTHENTICATED:
                onAuthenticated(result.getDecrypted());
                break;
        }
    }

    private void onAuthError(Throwable throwable) throws Exception {
        // An error ends the subscription, so these messages stay without reset until the next
        // onResume. Any error other than an invalidated key is reported as too many attempts.
        if (RxFingerprint.keyInvalidated(throwable)) {
            showError(getString(R.string.login_dialog_fingerprint_hint_error_invalidated), false);
        } else {
            showError(getString(R.string.login_dialog_fingerprint_hint_error_too_many_attempts), false);
        }
    }

    private void stopListening() {
        disposables.clear();
    }

    /**
     * Cancels any pending reset so it cannot overwrite the success state. The credentials are
     * delivered 1300 ms later.
     */
    private void onAuthenticated(final String credentials) {
        tvFingerprintStatus.removeCallbacks(statusResetRunnable);
        ivFingerprint.setImageResource(R.drawable.ic_fingerprint_success);
        tvFingerprintStatus.setTextColor(getResources().getColor(R.color.fingerprint_success));
        tvFingerprintStatus.setText(R.string.login_dialog_fingerprint_hint_success);

        // Posting on the image view delays delivery so that the success state is visible for 1300
        // ms first.
        ivFingerprint.postDelayed(() -> onSuccess(credentials), 1300L);
    }

    /**
     * The activity may be gone or finishing after the delay; the credentials are then dropped. The
     * dialog is dismissed before the listener is called.
     */
    private void onSuccess(String credentials) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            dismiss();
            ((SingleActionDialogListener) getActivity()).onFingerprintVerified(credentials);
        }
    }

    /**
     * Removing the pending reset first makes the newest message last its full 1600 ms: a FAILED at
     * 0 ms followed by a HELP at 1000 ms resets once, at 2600 ms. Errors also reveal the password
     * button, which the reset leaves visible.
     */
    private void showError(CharSequence message, final boolean shouldReset) {
        tvFingerprintStatus.removeCallbacks(statusResetRunnable);
        ivFingerprint.setImageResource(R.drawable.ic_fingerprint_error);
        tvFingerprintStatus.setTextColor(getResources().getColor(R.color.fingerprint_error));
        tvFingerprintStatus.setText(message);
        btnLoginUsingPassword.setVisibility(View.VISIBLE);
        if (shouldReset) {
            tvFingerprintStatus.postDelayed(statusResetRunnable, 1600L);
        }
    }

    /**
     * Restores the idle icon, grey text colour and hint, but only when getContext() is non-null.
     */
    private Runnable statusResetRunnable = new Runnable() {
        @Override
        public void run() {
            // Once the fragment is detached, getContext() is null and getResources() would throw,
            // so a late reset does nothing.
            if (getContext() != null) {
                ivFingerprint.setImageResource(R.drawable.ic_fingerprint);
                tvFingerprintStatus.setTextColor(getResources().getColor(R.color.grey_600));
                tvFingerprintStatus.setText(R.string.login_dialog_fingerprint_hint);
            }
        }
    };

}
