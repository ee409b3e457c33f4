package pr.com.mcs.android.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

/**
 * Binds the three password layouts, their edit texts and the save button. Each layout and edit
 * text has its own id. The constructor sets them and unbind clears them.
 */
public class SettingsChangePasswordFragment_ViewBinding implements Unbinder {
  private SettingsChangePasswordFragment target;

  public SettingsChangePasswordFragment_ViewBinding(SettingsChangePasswordFragment target,
      View source) {
    this.target = target;

    target.tilCurrentPassword = butterknife.a.a_2.b(source, R.id.tilCurrentPassword, "field 'tilCurrentPassword'", TextInputLayout.class);
    target.tietCurrentPassword = butterknife.a.a_2.b(source, R.id.tietCurrentPassword, "field 'tietCurrentPassword'", TextInputEditText.class);
    target.tilNewPassword = butterknife.a.a_2.b(source, R.id.tilNewPassword, "field 'tilNewPassword'", TextInputLayout.class);
    target.tietNewPassword = butterknife.a.a_2.b(source, R.id.tietNewPassword, "field 'tietNewPassword'", TextInputEditText.class);
    target.tilConfirmNewPassword = butterknife.a.a_2.b(source, R.id.tilConfirmNewPassword, "field 'tilConfirmNewPassword'", TextInputLayout.class);
    target.tietConfirmNewPassword = butterknife.a.a_2.b(source, R.id.tietConfirmNewPassword, "field 'tietConfirmNewPassword'", TextInputEditText.class);
    target.btnSave = butterknife.a.a_2.b(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsChangePasswordFragment target = this.target;
    // Guards against unbinding twice. Target is nulled before the fields, so a repeat call always
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilCurrentPassword = null;
    target.tietCurrentPassword = null;
    target.tilNewPassword = null;
    target.tietNewPassword = null;
    target.tilConfirmNewPassword = null;
    target.tietConfirmNewPassword = null;
    target.btnSave = null;
  }
}
