/*
 * Generated ButterKnife binder that assigns the name, address and distance TextViews of a
 * hospital-by-distance row and nulls them on unbind.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class HospitalByDistanceAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HospitalByDistanceAdapter.ItemHolder target;

  public HospitalByDistanceAdapter$ItemHolder_ViewBinding(
      HospitalByDistanceAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the row layout or names a view of another type;
    // the quoted name labels that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalByDistanceAdapter.ItemHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
    target.tvDistance = null;
  }
}
