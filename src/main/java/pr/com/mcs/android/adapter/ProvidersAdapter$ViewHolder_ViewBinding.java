/*
 * Generated ButterKnife binder that fills the container and four TextViews of a provider row from
 * its item view. It sets them back to null on unbind.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class ProvidersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProvidersAdapter.ViewHolder target;

  public ProvidersAdapter$ViewHolder_ViewBinding(ProvidersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // labels that error.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'",
        LinearLayout.class);
    target.tvPrimary = Utils.findRequiredViewAsType(source, R.id.tvPrimary, "field 'tvPrimary'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    target.tvMiddle2 = Utils.findRequiredViewAsType(source, R.id.tvMiddle2, "field 'tvMiddle2'", TextView.class);
    target.tvSecondary = Utils.findRequiredViewAsType(source, R.id.tvSecondary, "field 'tvSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvidersAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
    target.tvPrimary = null;
    target.tvMiddle = null;
    target.tvMiddle2 = null;
    target.tvSecondary = null;
  }
}
