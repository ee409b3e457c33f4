/*
 * Generated ButterKnife binder that fills the service name, address and date TextViews of a
 * medical-service row and clears them on unbind.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class MedicalServiceAdapter$ServiceItemHolder_ViewBinding implements Unbinder {
  private MedicalServiceAdapter.ServiceItemHolder target;

  public MedicalServiceAdapter$ServiceItemHolder_ViewBinding(
      MedicalServiceAdapter.ServiceItemHolder target, View source) {
    this.target = target;

    // Fails when the id is missing from the row layout or the view has another type; the quoted
    // field name labels the error.
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'",
        TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicalServiceAdapter.ServiceItemHolder target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvServiceName = null;
    target.tvAddress = null;
    target.tvDate = null;
  }
}
