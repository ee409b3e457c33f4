/*
 * Generated ButterKnife binder that looks up the activity's toolbar and WebView in a view tree and
 * assigns them to its fields. It nulls them again on unbind.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  private TermsAndConditionsActivity target;

  public TermsAndConditionsActivity_ViewBinding(TermsAndConditionsActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or the view has another type; the quoted name only labels that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.wvTermsAndConditions, 
        "field 'wvTermsAndConditions'", WebView.class);
  }

  @Override
  public void unbind() {
    TermsAndConditionsActivity target = this.target;
    // Unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.wvTermsAndConditions = null;
  }
}
