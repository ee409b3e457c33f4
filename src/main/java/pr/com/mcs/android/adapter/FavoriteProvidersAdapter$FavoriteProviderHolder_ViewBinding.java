/*
 * Generated ButterKnife binder that fills the five views of a favorite-provider row holder from
 * its item view. It clears them on unbind, after which the holder's fields are null.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class FavoriteProvidersAdapter$FavoriteProviderHolder_ViewBinding implements Unbinder {
  private FavoriteProvidersAdapter.FavoriteProviderHolder target;

  public FavoriteProvidersAdapter$FavoriteProviderHolder_ViewBinding(
      FavoriteProvidersAdapter.FavoriteProviderHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has another type; the
    // quoted field name only labels that error.
    target.viewForeground = Utils.findRequiredViewAsType(source, R.id.viewForeground, "field 'viewForeground'",
        LinearLayout.class);
    target.tvPrimary = Utils.findRequiredViewAsType(source, R.id.tvPrimary, "field 'tvPrimary'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    target.tvMiddle2 = Utils.findRequiredViewAsType(source, R.id.tvMiddle2, "field 'tvMiddle2'", TextView.class);
    target.tvSecondary = Utils.findRequiredViewAsType(source, R.id.tvSecondary, "field 'tvSecondary'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteProvidersAdapter.FavoriteProviderHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewForeground = null;
    target.tvPrimary = null;
    target.tvMiddle = null;
    target.tvMiddle2 = null;
    target.tvSecondary = null;
  }
}
