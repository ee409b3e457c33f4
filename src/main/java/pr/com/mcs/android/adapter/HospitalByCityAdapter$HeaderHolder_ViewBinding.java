/*
 * Generated ButterKnife binder that finds the section title TextView of a city header row and
 * clears it on unbind.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class HospitalByCityAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HospitalByCityAdapter.HeaderHolder target;

  public HospitalByCityAdapter$HeaderHolder_ViewBinding(HospitalByCityAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalByCityAdapter.HeaderHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionName = null;
  }
}
