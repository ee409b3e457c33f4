/*
 * Connects DeductionActivity's annotated view fields to the views of its inflated layout, and
 * later releases them. The constructor looks up every view by id in the given source view and
 * stores it directly in the activity's fields. unbind reverses this by setting the same fields to
 * null. Both lists must stay in step with the @BindView fields, and unbind may be called only once
 * per instance.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class DeductionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeductionActivity target;

  public DeductionActivity_ViewBinding(DeductionActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, fails here with an
    // exception whose message names the field in the quoted text, instead of leaving a null field
    // that fails later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccumulatedIndividualInside = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedIndividualInside, "field 'tvAccumulatedIndividualInside'", TextView.class);
    target.tvAccumulatedIndividualOutside = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedIndividualOutside, "field 'tvAccumulatedIndividualOutside'", TextView.class);
    target.tvAccumulatedFamilyInside = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedFamilyInside, "field 'tvAccumulatedFamilyInside'", TextView.class);
    // Container fields are declared as plain View, so they are looked up without a type check or
    // cast.
    target.tvAccumulatedFamilyInsideContainer = Utils.findRequiredView(source, R.id.tvAccumulatedFamilyInsideContainer, "field 'tvAccumulatedFamilyInsideContainer'");
    target.tvAccumulatedFamilyOutside = Utils.findRequiredViewAsType(source, R.id.tvAccumulatedFamilyOutside, "field 'tvAccumulatedFamilyOutside'", TextView.class);
    target.tvAccumulatedFamilyOutsideContainer = Utils.findRequiredView(source, R.id.tvAccumulatedFamilyOutsideContainer, "field 'tvAccumulatedFamilyOutsideContainer'");
    target.tvMaxOutOfPocketIndividualInside = Utils.findRequiredViewAsType(source, R.id.tvMaxOutOfPocketIndividualInside, "field 'tvMaxOutOfPocketIndividualInside'", TextView.class);
    target.tvMaxOutOfPocketIndividualOutside = Utils.findRequiredViewAsType(source, R.id.tvMaxOutOfPocketIndividualOutside, "field 'tvMaxOutOfPocketIndividualOutside'", TextView.class);
    target.tvMaxOutOfPocketFamilyInside = Utils.findRequiredViewAsType(source, R.id.tvMaxOutOfPocketFamilyInside, "field 'tvMaxOutOfPocketFamilyInside'", TextView.class);
    target.tvMaxOutOfPocketFamilyInsideContainer = Utils.findRequiredView(source, R.id.tvMaxOutOfPocketFamilyInsideContainer, "field 'tvMaxOutOfPocketFamilyInsideContainer'");
    target.tvMaxOutOfPocketFamilyOutside = Utils.findRequiredViewAsType(source, R.id.tvMaxOutOfPocketFamilyOutside, "field 'tvMaxOutOfPocketFamilyOutside'", TextView.class);
    target.tvMaxOutOfPocketFamilyOutsideContainer = Utils.findRequiredView(source, R.id.tvMaxOutOfPocketFamilyOutsideContainer, "field 'tvMaxOutOfPocketFamilyOutsideContainer'");
  }

  @Override
  public void unbind() {
    DeductionActivity target = this.target;
    // A second call finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so the old view tree is no
    // longer reachable through them.
    target.toolbar = null;
    target.tvAccumulatedIndividualInside = null;
    target.tvAccumulatedIndividualOutside = null;
    target.tvAccumulatedFamilyInside = null;
    target.tvAccumulatedFamilyInsideContainer = null;
    target.tvAccumulatedFamilyOutside = null;
    target.tvAccumulatedFamilyOutsideContainer = null;
    target.tvMaxOutOfPocketIndividualInside = null;
    target.tvMaxOutOfPocketIndividualOutside = null;
    target.tvMaxOutOfPocketFamilyInside = null;
    target.tvMaxOutOfPocketFamilyInsideContainer = null;
    target.tvMaxOutOfPocketFamilyOutside = null;
    target.tvMaxOutOfPocketFamilyOutsideContainer = null;
  }
}
