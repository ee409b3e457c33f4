/*
 * Connects the six TextView fields of TotalInsuredFragment to their views in the inflated layout
 * and clears them again. ButterKnife.bind creates it, and unbind may succeed only once.
 */
package pr.com.mcs.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class TotalInsuredFragment_ViewBinding implements Unbinder {
  private TotalInsuredFragment target;

  public TotalInsuredFragment_ViewBinding(TotalInsuredFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type. ButterKnife throws if the view is
    // absent, and the quoted field name appears in the message.
    target.tvTotalInsured = Utils.findRequiredViewAsType(source, R.id.tvTotalInsured, "field 'tvTotalInsured'", TextView.class);
    target.tvTotalRate = Utils.findRequiredViewAsType(source, R.id.tvTotalRate, "field 'tvTotalRate'", TextView.class);
    target.tvTotalDeductible = Utils.findRequiredViewAsType(source, R.id.tvTotalDeductible, "field 'tvTotalDeductible'", TextView.class);
    target.tvTotalCoInsurance = Utils.findRequiredViewAsType(source, R.id.tvTotalCoInsurance, "field 'tvTotalCoInsurance'", TextView.class);
    target.tvTotalCoPayment = Utils.findRequiredViewAsType(source, R.id.tvTotalCoPayment, "field 'tvTotalCoPayment'", TextView.class);
    target.tvTotalPaidOut = Utils.findRequiredViewAsType(source, R.id.tvTotalPaidOut, "field 'tvTotalPaidOut'", TextView.class);
  }

  @Override
  public void unbind() {
    TotalInsuredFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so they are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalInsured = null;
    target.tvTotalRate = null;
    target.tvTotalDeductible = null;
    target.tvTotalCoInsurance = null;
    target.tvTotalCoPayment = null;
    target.tvTotalPaidOut = null;
  }
}
