/*
 * Links RecordTabFragment's annotated view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each id in source and writes the result into the fragment's
 * package-visible field. This is why those fields cannot be private. unbind first drops the stored
 * fragment, so a second call throws, and then sets every field back to null.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class RecordTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks a cleared binding.
   */
  private RecordTabFragment target;

  public RecordTabFragment_ViewBinding(RecordTabFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is not in source or the view is not the stated type, and the
    // quoted field name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSelectMemberContainer = Utils.findRequiredViewAsType(source, R.id.llSelectMemberContainer, "field 'llSelectMemberContainer'", LinearLayout.class);
    target.tvSelectMemberHeader = Utils.findRequiredViewAsType(source, R.id.tvSelectMemberHeader, "field 'tvSelectMemberHeader'", TextView.class);
    target.ivSelectMember = Utils.findRequiredViewAsType(source, R.id.ivSelectMember, "field 'ivSelectMember'", ImageView.class);
    target.tvSelectedMember = Utils.findRequiredViewAsType(source, R.id.tvSelectedMember, "field 'tvSelectedMember'", TextView.class);
    target.llDateFromContainer = Utils.findRequiredViewAsType(source, R.id.llDateFromContainer, "field 'llDateFromContainer'", LinearLayout.class);
    target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tvDateFrom, "field 'tvDateFrom'", TextView.class);
    target.llDateToContainer = Utils.findRequiredViewAsType(source, R.id.llDateToContainer, "field 'llDateToContainer'", LinearLayout.class);
    target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tvDateTo, "field 'tvDateTo'", TextView.class);
    target.cbClaimsMedical = Utils.findRequiredViewAsType(source, R.id.cbClaimsMedical, "field 'cbClaimsMedical'", CheckBox.class);
    target.cbClaimsDental = Utils.findRequiredViewAsType(source, R.id.cbClaimsDental, "field 'cbClaimsDental'", CheckBox.class);
    target.cbClaimsPharmacy = Utils.findRequiredViewAsType(source, R.id.cbClaimsPharmacy, "field 'cbClaimsPharmacy'", CheckBox.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    RecordTabFragment target = this.target;
    // Guards against unbinding twice. The check comes before target is cleared, so the first call
    // still gets through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to views of the layout it was bound to.
    target.toolbar = null;
    target.llSelectMemberContainer = null;
    target.tvSelectMemberHeader = null;
    target.ivSelectMember = null;
    target.tvSelectedMember = null;
    target.llDateFromContainer = null;
    target.tvDateFrom = null;
    target.llDateToContainer = null;
    target.tvDateTo = null;
    target.cbClaimsMedical = null;
    target.cbClaimsDental = null;
    target.cbClaimsPharmacy = null;
    target.btnSearch = null;
  }
}
