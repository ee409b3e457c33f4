/*
 * Connects the views of a CredentialsFragment's inflated layout to that fragment's fields, and
 * later disconnects them. The constructor looks up each view by resource id inside the given root
 * view and assigns it straight to the matching fragment field, so every field is usable as soon as
 * construction returns. unbind reverses this by setting every field back to null. The stored
 * target reference records whether the bindings are live, so unbind succeeds only once.
 */
package pr.com.mcs.android.fragment.RegisterFragments;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

import static butterknife.internal.Utils.findRequiredViewAsType;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object is the one that must call
 * unbind when the fragment's views go away.
 */
public class CredentialsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private CredentialsFragment target;

  /**
   * source must be the root view that contains every id below, and the fragment's fields must be
   * visible from this package because they are assigned directly.
   */
  public CredentialsFragment_ViewBinding(CredentialsFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception ButterKnife raises if the id is missing from
    // the layout or its view is not of the requested class, so construction fails rather than
    // leaving a null field.
    target.svContainer = findRequiredViewAsType(source, R.id.svContainer, "field 'svContainer'", ScrollView.class);
    target.tilEmail = findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.tilConfirmEmail = findRequiredViewAsType(source, R.id.tilConfirmEmail, "field 'tilConfirmEmail'", TextInputLayout.class);
    target.tilPassword = findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.tilConfirmPassword = findRequiredViewAsType(source, R.id.tilConfirmPassword, "field 'tilConfirmPassword'", TextInputLayout.class);
    target.etEmail = findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.etConfirmEmail = findRequiredViewAsType(source, R.id.etConfirmEmail, "field 'etConfirmEmail'", TextInputEditText.class);
    target.etPassword = findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.tvPasswordInstructions = findRequiredViewAsType(source, R.id.tvPasswordInstructions, "field 'tvPasswordInstructions'", TextView.class);
    target.etConfirmPassword = findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", TextInputEditText.class);
    target.tvFirstQuestion = findRequiredViewAsType(source, R.id.tvFirstQuestion, "field 'tvFirstQuestion'", TextView.class);
    target.tvSecondQuestion = findRequiredViewAsType(source, R.id.tvSecondQuestion, "field 'tvSecondQuestion'", TextView.class);
    target.tvThirdQuestion = findRequiredViewAsType(source, R.id.tvThirdQuestion, "field 'tvThirdQuestion'", TextView.class);
    target.tilFirstAnswer = findRequiredViewAsType(source, R.id.tilFirstAnswer, "field 'tilFirstAnswer'", TextInputLayout.class);
    target.tilSecondAnswer = findRequiredViewAsType(source, R.id.tilSecondAnswer, "field 'tilSecondAnswer'", TextInputLayout.class);
    target.tilThirdAnswer = findRequiredViewAsType(source, R.id.tilThirdAnswer, "field 'tilThirdAnswer'", TextInputLayout.class);
    target.etFirstAnswer = findRequiredViewAsType(source, R.id.etFirstAnswer, "field 'etFirstAnswer'", TextInputEditText.class);
    target.etSecondAnswer = findRequiredViewAsType(source, R.id.etSecondAnswer, "field 'etSecondAnswer'", TextInputEditText.class);
    target.etThirdAnswer = findRequiredViewAsType(source, R.id.etThirdAnswer, "field 'etThirdAnswer'", TextInputEditText.class);
    target.tilFirstQuestion = findRequiredViewAsType(source, R.id.tilFirstQuestion, "field 'tilFirstQuestion'", TextInputLayout.class);
    target.tilSecondQuestion = findRequiredViewAsType(source, R.id.tilSecondQuestion, "field 'tilSecondQuestion'", TextInputLayout.class);
    target.tilThirdQuestion = findRequiredViewAsType(source, R.id.tilThirdQuestion, "field 'tilThirdQuestion'", TextInputLayout.class);
    // The checkbox, the terms text and the sign-up button are bound the same way as the inputs, so
    // a layout without any one of these ids also fails at bind time.
    target.cbCredentials = findRequiredViewAsType(source, R.id.cbCredentials, "field 'cbCredentials'", CheckBox.class);
    target.tvTermsAndConditions = findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    target.btnSignUp = findRequiredViewAsType(source, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
  }

  @Override
  public void unbind() {
    // Copy to a local first so the fields can still be cleared after this.target has been set to
    // null.
    CredentialsFragment target = this.target;
    // A second unbind throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from keeping the view hierarchy alive after unbind;
    // code that reads these fields afterwards gets null.
    target.svContainer = null;
    target.tilEmail = null;
    target.tilConfirmEmail = null;
    target.tilPassword = null;
    target.tilConfirmPassword = null;
    target.etEmail = null;
    target.etConfirmEmail = null;
    target.etPassword = null;
    target.tvPasswordInstructions = null;
    target.etConfirmPassword = null;
    target.tvFirstQuestion = null;
    target.tvSecondQuestion = null;
    target.tvThirdQuestion = null;
    target.tilFirstAnswer = null;
    target.tilSecondAnswer = null;
    target.tilThirdAnswer = null;
    target.etFirstAnswer = null;
    target.etSecondAnswer = null;
    target.etThirdAnswer = null;
    target.tilFirstQuestion = null;
    target.tilSecondQuestion = null;
    target.tilThirdQuestion = null;
    target.cbCredentials = null;
    target.tvTermsAndConditions = null;
    target.btnSignUp = null;
  }
}
