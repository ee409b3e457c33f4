/*
 * Fills the settings fragment's eleven view fields by id from the inflated root when
 * ButterKnife.bind runs in onCreateView, and nulls them on unbind. Unbinding twice throws, because
 * the first call clears target.
 */
package pr.com.mcs.android.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class SettingsOverviewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as used up.
   */
  private SettingsOverviewFragment target;

  public SettingsOverviewFragment_ViewBinding(SettingsOverviewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. A layout change that drops one of these views therefore fails at bind time.
    target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.llChangePassword, "field 'llChangePassword'", LinearLayout.class);
    target.llChangeSecurityQuestions = Utils.findRequiredViewAsType(source, R.id.llChangeSecurityQuestions, "field 'llChangeSecurityQuestions'", LinearLayout.class);
    target.tvContactSupport = Utils.findRequiredViewAsType(source, R.id.tvContactSupport, "field 'tvContactSupport'", TextView.class);
    target.tvSendFeedback = Utils.findRequiredViewAsType(source, R.id.tvSendFeedback, "field 'tvSendFeedback'", TextView.class);
    target.tvRateApp = Utils.findRequiredViewAsType(source, R.id.tvRateApp, "field 'tvRateApp'", TextView.class);
    target.tvPrivatePolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivatePolicy, "field 'tvPrivatePolicy'", TextView.class);
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    target.ibFacebook = Utils.findRequiredViewAsType(source, R.id.ibFacebook, "field 'ibFacebook'", ImageButton.class);
    target.ibTwitter = Utils.findRequiredViewAsType(source, R.id.ibTwitter, "field 'ibTwitter'", ImageButton.class);
    target.ibLinkedin = Utils.findRequiredViewAsType(source, R.id.ibLinkedin, "field 'ibLinkedin'", ImageButton.class);
    target.ibYoutube = Utils.findRequiredViewAsType(source, R.id.ibYoutube, "field 'ibYoutube'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SettingsOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields stay null until the next bind.
    target.llChangePassword = null;
    target.llChangeSecurityQuestions = null;
    target.tvContactSupport = null;
    target.tvSendFeedback = null;
    target.tvRateApp = null;
    target.tvPrivatePolicy = null;
    target.tvTermsAndConditions = null;
    target.ibFacebook = null;
    target.ibTwitter = null;
    target.ibLinkedin = null;
    target.ibYoutube = null;
  }
}
