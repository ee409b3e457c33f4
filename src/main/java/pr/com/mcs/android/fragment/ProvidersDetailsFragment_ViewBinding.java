/*
 * Connects ProvidersDetailsFragment's view fields to the views in an inflated layout, and clears
 * them again in unbind.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

/**
 * One instance serves one fragment and one bind; after unbind it cannot be used again.
 */
public class ProvidersDetailsFragment_ViewBinding implements Unbinder {
  private ProvidersDetailsFragment target;

  public ProvidersDetailsFragment_ViewBinding(ProvidersDetailsFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type; the quoted field description is used
    // in the error raised when a required view is missing or has another type.
    target.rvOfficesPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.rvOfficesPhoneNumbers, "field 'rvOfficesPhoneNumbers'", RecyclerView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvSpeciality = Utils.findRequiredViewAsType(source, R.id.tvSpecialty, "field 'tvSpeciality'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ibStar = Utils.findRequiredViewAsType(source, R.id.ibStar, "field 'ibStar'", ImageButton.class);
    target.tvAcceptingPatients = Utils.findRequiredViewAsType(source, R.id.tvAcceptingPatient, "field 'tvAcceptingPatients'", TextView.class);
  }

  @Override
  public void unbind() {
    ProvidersDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding keeps no link to the
    // fragment after unbinding.
    this.target = null;

    target.rvOfficesPhoneNumbers = null;
    target.tvFullName = null;
    target.tvSpeciality = null;
    target.tvCategory = null;
    target.ibStar = null;
    target.tvAcceptingPatients = null;
  }
}
