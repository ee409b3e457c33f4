/*
 * Looks up FavoriteProvidersFragment's list and empty-text views by id in the inflated view and
 * assigns them to its fields. unbind clears both fields and nulls target, so a second unbind
 * throws IllegalStateException.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class FavoriteProvidersFragment_ViewBinding implements Unbinder {
  private FavoriteProvidersFragment target;

  public FavoriteProvidersFragment_ViewBinding(FavoriteProvidersFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.rvFavoriteProviders = Utils.findRequiredViewAsType(source, R.id.rvFavoriteProviders, "field 'rvFavoriteProviders'", RecyclerView.class);
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tvEmptyList, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoriteProvidersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFavoriteProviders = null;
    target.tvEmptyList = null;
  }
}
