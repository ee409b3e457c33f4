/*
 * Lets the user change their password. Views are bound in onCreateView, and listeners and text
 * watchers are attached in onViewCreated. The presenter is injected in onActivityCreated, which
 * runs after both. Tapping save hides the keyboard and checks the three fields locally; only if
 * all pass are they handed to the presenter, with this fragment as the password listener. The
 * presenter reports back through showErrorDialog, showSuccessDialog or showValidationErrors; a
 * click on the success dialog closes the screen, and field errors clear once the user types into
 * the affected field.
 */
package pr.com.mcs.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.ChangePasswordContract;
import pr.com.mcs.android.di.component.DaggerChangePasswordComponent;
import pr.com.mcs.android.di.module.ChangePasswordModule;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.ChangePasswordPresenter;
import pr.com.mcs.android.view.DialogHelper;
import pr.com.mcs.android.ws.response.ChangePasswordModelState;

public class SettingsChangePasswordFragment extends BaseFragment
        implements ChangePasswordContract.View, ChangePasswordContract.PasswordListener, DialogHelper.ButtonListener {

    /**
     * Passing null to setError removes the error shown under a TextInputLayout.
     */
    private static final String NO_ERROR = null;
    /**
     * The two codes tell the shared dialog callbacks which dialog was clicked; only the success
     * code leads to navigation.
     */
    private static final int ERROR_DIALOG_RESULT_CODE = 117;
    private static final int SUCCESS_DIALOG_RESULT_CODE = 118;

    @BindView(R.id.tilCurrentPassword) TextInputLayout tilCurrentPassword;
    @BindView(R.id.tietCurrentPassword) TextInputEditText tietCurrentPassword;
    @BindView(R.id.tilNewPassword) TextInputLayout tilNewPassword;
    @BindView(R.id.tietNewPassword) TextInputEditText tietNewPassword;
    @BindView(R.id.tilConfirmNewPassword) TextInputLayout tilConfirmNewPassword;
    @BindView(R.id.tietConfirmNewPassword) TextInputEditText tietConfirmNewPassword;
    @BindView(R.id.btnSave) Button btnSave;
    /**
     * Assigned in onActivityCreated, so it is still null while onCreateView and onViewCreated run.
     */
    @Inject ChangePasswordPresenter presenter;

    public static SettingsChangePasswordFragment newInstance() {
        return new SettingsChangePasswordFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.settings_change_password_title);
    }

    @Override
    public void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after the view callbacks, so nothing in onCreateView or
        // onViewCreated may use presenter.
        DaggerChangePasswordComponent.builder()
                .changePasswordModule(new ChangePasswordModule(this))
                .appComponent(((App) getContext().getApplicationContext()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_settings_change_password, container, false);
        ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
        addTextWatchers();
    }

    private void setupListeners() {
        btnSave.setOnClickListener(this::onSaveClicked);
    }

    private void onSaveClicked(View view) {
        // The keyboard is hidden before validation, whether or not the input turns out valid.
        hideKeyboard();
        validateAndSubmit();
    }

    private void hideKeyboard() {
        // Only a focused view supplies the window token needed to hide the keyboard; with no
        // focus, nothing is done.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Every check runs even after one fails, so all field errors show together. Example: current
     * "a", new "b", confirm "c" passes the required checks, then the mismatch marks the confirm
     * field and nothing is submitted. With the confirm field empty, only its required error
     * appears and no comparison is made.
     */
    private void validateAndSubmit() {
        boolean isValid = true;

        if (TextUtils.isEmpty(tietCurrentPassword.getText().toString())) {
            tilCurrentPassword.setError(getString(R.string.settings_change_password_field_required));
            isValid = false;
        }

        // The passwords are only compared when both new password fields are filled in
        boolean shouldVerifyConfirmation = true;

        if (TextUtils.isEmpty(tietNewPassword.getText().toString())) {
            tilNewPassword.setError(getString(R.string.settings_change_password_field_required));
            shouldVerifyConfirmation = isValid = false;
        }

        if (TextUtils.isEmpty(tietConfirmNewPassword.getText().toString())) {
            tilConfirmNewPassword.setError(getString(R.string.settings_change_password_field_required));
            shouldVerifyConfirmation = isValid = false;
        }

        // The comparison is exact and case-sensitive, with no trimming, so "abc" and "abc " do not
        // match.
        if (shouldVerifyConfirmation && !tietConfirmNewPassword.getText().toString().equals(tietNewPassword.getText().toString())) {
            tilConfirmNewPassword.setError(getString(R.string.registration_password_not_matching));
            isValid = false;
        }

        // The confirmation is sent to the presenter as well as the two passwords.
        if (isValid)
            presenter.changePassword(tietCurrentPassword.getText().toString(), tietNewPassword.getText().toString(),
                    tietConfirmNewPassword.getText().toString(), this);
    }

    /**
     * All three watchers follow one rule: a field's error is removed as soon as the field holds
     * text, whether it was a required, mismatch or server error. Emptying a field again does not
     * bring the error back.
     */
    private void addTextWatchers() {
        tietCurrentPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s))
                    tilCurrentPassword.setError(NO_ERROR);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        tietNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s))
                    tilNewPassword.setError(NO_ERROR);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tietConfirmNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s))
                    tilConfirmNewPassword.setError(NO_ERROR);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        // The result code identifies this dialog when onPositiveClick or onNegativeClick is
        // called.
        DialogHelper.showDialog(this,
                getString(R.string.settings_change_password_dialog_title),
                errorMsg,
                getString(R.string.ok),
                true,
                ERROR_DIALOG_RESULT_CODE);
    }

    @Override
    public void showSuccessDialog(String successMsg) {
        DialogHelper.showDialog(this,
                getString(R.string.settings_change_password_dialog_title),
                successMsg,
                getString(R.string.ok),
                true,
                SUCCESS_DIALOG_RESULT_CODE);
    }

    @Override
    public void onNegativeClick(DialogFragment dialog, int resultCode) {
        // Nothing is done here for the error dialog, whichever button is pressed. For the success
        // dialog, the dialog is dismissed and the activity's back handling runs, leaving this
        // screen.
        if (resultCode == SUCCESS_DIALOG_RESULT_CODE) {
            dialog.dismiss();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onPositiveClick(DialogFragment dialog, int resultCode) {
        // Mirrors onNegativeClick, so both buttons behave the same.
        if (resultCode == SUCCESS_DIALOG_RESULT_CODE) {
            dialog.dismiss();
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showValidationErrors(ChangePasswordModelState modelState) {
        showErrors(modelState);
    }

    /**
     * Server messages for each field arrive as arrays and are joined with single spaces, so ["Too
     * short.", "Needs a digit."] shows as "Too short. Needs a digit.". A null or empty array
     * leaves that field's current error untouched.
     */
    public void showErrors(ChangePasswordModelState state) {

        if (state.getOldPassword() != null && state.getOldPassword().length > 0) {
            tilCurrentPassword.setError(TextUtils.join(" ", state.getOldPassword()));
        }

        if (state.getNewPassword() != null && state.getNewPassword().length > 0) {
            tilNewPassword.setError(TextUtils.join(" ", state.getNewPassword()));
        }

        if (state.getConfirmPassword() != null && state.getConfirmPassword().length > 0) {
            tilConfirmNewPassword.setError(TextUtils.join(" ", state.getConfirmPassword()));
        }
    }
}
