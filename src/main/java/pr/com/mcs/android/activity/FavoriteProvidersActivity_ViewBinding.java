/*
 * Binds FavoriteProvidersActivity's toolbar and fragment container fields from its layout and
 * clears them on unbind. A missing or wrongly typed view fails at bind time, and unbinding twice
 * throws IllegalStateException.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class FavoriteProvidersActivity_ViewBinding implements Unbinder {
  private FavoriteProvidersActivity target;

  public FavoriteProvidersActivity_ViewBinding(FavoriteProvidersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flFragmentContainer = Utils.findRequiredViewAsType(source, R.id.flFragmentContainer, "field 'flFragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteProvidersActivity target = this.target;
    // target is cleared just below, so a repeat call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flFragmentContainer = null;
  }
}
