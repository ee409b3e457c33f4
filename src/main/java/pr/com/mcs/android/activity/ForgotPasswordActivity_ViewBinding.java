/*
 * Binds ForgotPasswordActivity's email field, its input layout, the reset button, the toolbar and
 * the view switcher from the layout, and clears them again in unbind. Every lookup is required and
 * typed, so a missing id or a view of another class fails at bind time rather than later.
 */
package pr.com.mcs.android.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", TextInputEditText.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.tilEmail, "field 'tilEmail'", TextInputLayout.class);
    target.resetPasswordButton = Utils.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'resetPasswordButton'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.resetButtonViewSwitcher = Utils.findRequiredViewAsType(source, R.id.resetButtonViewSwitcher, "field 'resetButtonViewSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // The target is nulled before the fields, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, and code that runs after unbind must
    // not touch them.
    target.etEmail = null;
    target.tilEmail = null;
    target.resetPasswordButton = null;
    target.toolbar = null;
    target.resetButtonViewSwitcher = null;
  }
}
