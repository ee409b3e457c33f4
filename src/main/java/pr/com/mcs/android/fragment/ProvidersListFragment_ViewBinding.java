/*
 * Connects ProvidersListFragment's list, arrow and counter views to an inflated layout, and clears
 * them again in unbind.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

/**
 * Holds the fragment only between binding and unbind.
 */
public class ProvidersListFragment_ViewBinding implements Unbinder {
  private ProvidersListFragment target;

  public ProvidersListFragment_ViewBinding(ProvidersListFragment target, View source) {
    this.target = target;

    // Each view is looked up by id and checked for its type; the quoted description names the
    // field in the error raised when it is missing or has another type.
    target.rvProviders = Utils.findRequiredViewAsType(source, R.id.rvProviders, "field 'rvProviders'", RecyclerView.class);
    target.ivBackArrow = Utils.findRequiredViewAsType(source, R.id.ivBackArrow, "field 'ivBackArrow'", ImageView.class);
    target.ivForwardArrow = Utils.findRequiredViewAsType(source, R.id.ivForwardArrow, "field 'ivForwardArrow'", ImageView.class);
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tvPageNumber, "field 'tvPageNumber'", TextView.class);
    target.tvTotalProvidersCount = Utils.findRequiredViewAsType(source, R.id.tvTotalProvidersCount, "field 'tvTotalProvidersCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvidersListFragment target = this.target;
    // Calling unbind twice throws, which shows a double unbind at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later must not touch them.
    target.rvProviders = null;
    target.ivBackArrow = null;
    target.ivForwardArrow = null;
    target.tvPageNumber = null;
    target.tvTotalProvidersCount = null;
  }
}
