/*
 * Connects RecordsDetailsFragment's view fields to the inflated layout: the constructor finds each
 * view by id and assigns it to the matching field, and unbind releases them again. One instance
 * serves one bind/unbind cycle and holds no fragment reference afterwards.
 */
package pr.com.mcs.android.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RecordsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private RecordsDetailsFragment target;

  public RecordsDetailsFragment_ViewBinding(RecordsDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class. A layout change that drops or retypes a view therefore shows up
    // here rather than as a later null dereference.
    target.tvServiceName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvServiceName, "field 'tvServiceName'", TextView.class);
    target.tvServiceProvider = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvServiceProvider, "field 'tvServiceProvider'", TextView.class);
    target.tvServiceDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvServiceDate, "field 'tvServiceDate'", TextView.class);
    target.tvInvoiced = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInvoiced, "field 'tvInvoiced'", TextView.class);
    target.tvRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvDeductible = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDeductible, "field 'tvDeductible'", TextView.class);
    target.tvCoInsurance = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCoInsurance, "field 'tvCoInsurance'", TextView.class);
    target.tvCoPayment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCoPayment, "field 'tvCoPayment'", TextView.class);
    target.tvPaidOut = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPaidOut, "field 'tvPaidOut'", TextView.class);
    target.tvServiceType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvServiceType, "field 'tvServiceType'", TextView.class);
    target.tvCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.llCodeContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llCodeContainer, "field 'llCodeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordsDetailsFragment target = this.target;
    // A second unbind is a usage error and is reported instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer points at
    // the fragment.
    this.target = null;

    // Clearing the fields lets the old view hierarchy be collected while the fragment itself may
    // live on.
    target.tvServiceName = null;
    target.tvServiceProvider = null;
    target.tvServiceDate = null;
    target.tvInvoiced = null;
    target.tvRate = null;
    target.tvDeductible = null;
    target.tvCoInsurance = null;
    target.tvCoPayment = null;
    target.tvPaidOut = null;
    target.tvServiceType = null;
    target.tvCode = null;
    target.llCodeContainer = null;
  }
}
