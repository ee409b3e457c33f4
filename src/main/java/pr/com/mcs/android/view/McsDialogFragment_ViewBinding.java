/*
 * Binds the dialog's title and message views, which every layout must contain, and up to three
 * buttons, which may be absent.
 */
package pr.com.mcs.android.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class McsDialogFragment_ViewBinding implements Unbinder {
  private McsDialogFragment target;

  public McsDialogFragment_ViewBinding(McsDialogFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    // Optional lookups leave a button null when the layout has no such id; onViewCreated checks
    // for that before using it.
    target.btnNeutral = Utils.findOptionalViewAsType(source, R.id.btnNeutral, "field 'btnNeutral'", Button.class);
    target.btnPositive = Utils.findOptionalViewAsType(source, R.id.btnPositive, "field 'btnPositive'", Button.class);
    target.btnNegative = Utils.findOptionalViewAsType(source, R.id.btnNegative, "field 'btnNegative'", Button.class);
  }

  @Override
  public void unbind() {
    McsDialogFragment target = this.target;
    // A second unbind throws because this.target is already null. The fields are cleared so the
    // fragment drops its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.btnNeutral = null;
    target.btnPositive = null;
    target.btnNegative = null;
  }
}
