/*
 * Assigns LoginActivity's five bound fields (the two input layouts, their edit texts and the login
 * button) from a view tree, and clears them in unbind. Each lookup checks id and type and throws
 * on a mismatch, naming the field. The register and forgot-password buttons are not among them;
 * LoginActivity finds those itself.
 */
package pr.com.mcs.android.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tilUsername = Utils.findRequiredViewAsType(source, R.id.tilUsername, "field 'tilUsername'", TextInputLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", TextInputEditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.tilPassword, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", TextInputEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind fail the check above rather than run twice.
    this.target = null;

    target.tilUsername = null;
    target.etUsername = null;
    target.tilPassword = null;
    target.etPassword = null;
    target.btnLogin = null;
  }
}
