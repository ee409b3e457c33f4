/*
 * Connects SettingsChangePasswordFragment's three input layouts, their edit texts and the save
 * button to the inflated layout, and unbind clears them again. Each lookup by id throws an
 * exception naming the field if the view is missing or of another type, so layout mistakes appear
 * at bind time.
 */
package pr.com.mcs.android.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class SettingsChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SettingsChangePasswordFragment target;

  public SettingsChangePasswordFragment_ViewBinding(SettingsChangePasswordFragment target,
      View source) {
    this.target = target;

    // Each TextInputLayout and its TextInputEditText are bound separately: errors are set on the
    // layout, and text is read from the edit text.
    target.tilCurrentPassword = Utils.findRequiredViewAsType(source, R.id.tilCurrentPassword, "field 'tilCurrentPassword'", TextInputLayout.class);
    target.tietCurrentPassword = Utils.findRequiredViewAsType(source, R.id.tietCurrentPassword, "field 'tietCurrentPassword'", TextInputEditText.class);
    target.tilNewPassword = Utils.findRequiredViewAsType(source, R.id.tilNewPassword, "field 'tilNewPassword'", TextInputLayout.class);
    target.tietNewPassword = Utils.findRequiredViewAsType(source, R.id.tietNewPassword, "field 'tietNewPassword'", TextInputEditText.class);
    target.tilConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.tilConfirmNewPassword, "field 'tilConfirmNewPassword'", TextInputLayout.class);
    target.tietConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.tietConfirmNewPassword, "field 'tietConfirmNewPassword'", TextInputEditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsChangePasswordFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old view hierarchy be released even if the fragment outlives
    // it.
    target.tilCurrentPassword = null;
    target.tietCurrentPassword = null;
    target.tilNewPassword = null;
    target.tietNewPassword = null;
    target.tilConfirmNewPassword = null;
    target.tietConfirmNewPassword = null;
    target.btnSave = null;
  }
}
