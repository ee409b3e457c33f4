package pr.com.mcs.android.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

/**
 * Fills the fragment's six TextView fields from the inflated view, one id per field. Each
 * description string names the field it is assigned to and must stay in step with it.
 */
public class TotalInsuredFragment_ViewBinding implements Unbinder {
  private TotalInsuredFragment target;

  public TotalInsuredFragment_ViewBinding(TotalInsuredFragment target, View source) {
    this.target = target;

    target.tvTotalInsured = Utils.b(source, R.id.tvTotalInsured, "field 'tvTotalInsured'", TextView.class);
    target.tvTotalRate = Utils.b(source, R.id.tvTotalRate, "field 'tvTotalRate'", TextView.class);
    target.tvTotalDeductible = Utils.b(source, R.id.tvTotalDeductible, "field 'tvTotalDeductible'", TextView.class);
    target.tvTotalCoInsurance = Utils.b(source, R.id.tvTotalCoInsurance, "field 'tvTotalCoInsurance'", TextView.class);
    target.tvTotalCoPayment = Utils.b(source, R.id.tvTotalCoPayment, "field 'tvTotalCoPayment'", TextView.class);
    target.tvTotalPaidOut = Utils.b(source, R.id.tvTotalPaidOut, "field 'tvTotalPaidOut'", TextView.class);
  }
}
