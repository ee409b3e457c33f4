/*
 * Binds ProvidersActivity's toolbar from a view tree, throwing if the id is missing or names
 * another widget type; unbind clears it and refuses to run twice.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class ProvidersActivity_ViewBinding implements Unbinder {
  private ProvidersActivity target;

  public ProvidersActivity_ViewBinding(ProvidersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProvidersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
