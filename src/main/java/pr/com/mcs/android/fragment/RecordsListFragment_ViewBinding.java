/*
 * Connects RecordsListFragment's list, button row, both buttons and top container to the inflated
 * layout, and unbind clears those fields again. A missing or wrongly typed view throws at bind
 * time, with the field named in the message.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RecordsListFragment_ViewBinding implements Unbinder {
  private RecordsListFragment target;

  public RecordsListFragment_ViewBinding(RecordsListFragment target, View source) {
    this.target = target;

    // The RecyclerView must be assigned here before setupRecyclerView gives it a layout manager
    // and adapter.
    target.rvRecords = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvRecords, "field 'rvRecords'", RecyclerView.class);
    target.llButtonsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llButtonsContainer, "field 'llButtonsContainer'", LinearLayout.class);
    target.btnTotalInsured = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnTotalInsured, "field 'btnTotalInsured'", Button.class);
    target.btnDeduction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnDeduction, "field 'btnDeduction'", Button.class);
    // The field llTopContainer is bound from the id llRecords.
    target.llTopContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRecords, "field 'llTopContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecordsListFragment target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the old view hierarchy.
    target.rvRecords = null;
    target.llButtonsContainer = null;
    target.btnTotalInsured = null;
    target.btnDeduction = null;
    target.llTopContainer = null;
  }
}
