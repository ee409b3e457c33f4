/*
 * Looks up the fingerprint dialog's views in the inflated layout and assigns them to its fields,
 * each cast to the field's widget type.
 */
package pr.com.mcs.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

/**
 * All four views are required, so a layout missing any of these ids fails at bind time. unbind
 * clears the fields.
 */
public class FingerprintAuthenticationDialogFragment_ViewBinding implements Unbinder {
  private FingerprintAuthenticationDialogFragment target;

  public FingerprintAuthenticationDialogFragment_ViewBinding(FingerprintAuthenticationDialogFragment target,
      View source) {
    this.target = target;

    // The quoted text names the field in the resulting error message.
    target.ivFingerprint = Utils.findRequiredViewAsType(source, R.id.ivFingerprint, "field 'ivFingerprint'", ImageView.class);
    target.tvFingerprintStatus = Utils.findRequiredViewAsType(source, R.id.tvFingerprintStatus, "field 'tvFingerprintStatus'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnLoginUsingPassword = Utils.findRequiredViewAsType(source, R.id.btnLoginUsingPassword, "field 'btnLoginUsingPassword'", Button.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields are cleared means a second unbind throws instead of
    // running again.
    FingerprintAuthenticationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFingerprint = null;
    target.tvFingerprintStatus = null;
    target.btnCancel = null;
    target.btnLoginUsingPassword = null;
  }
}
