/*
 * Generated ButterKnife binder that sets the name and address TextViews of a hospital row from its
 * item view and nulls them on unbind.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class HospitalByCityAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HospitalByCityAdapter.ItemHolder target;

  public HospitalByCityAdapter$ItemHolder_ViewBinding(HospitalByCityAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, naming the field in the error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalByCityAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddress = null;
  }
}
