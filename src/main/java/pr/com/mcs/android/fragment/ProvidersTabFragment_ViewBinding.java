/*
 * Links ProvidersTabFragment's annotated view fields to views in its inflated layout, and clears
 * them again. The constructor looks up each id in source and assigns the result straight to the
 * fragment's package-visible field. unbind drops the stored fragment first and then sets every
 * field back to null. It can run only once per binding.
 */
package pr.com.mcs.android.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class ProvidersTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private ProvidersTabFragment target;

  public ProvidersTabFragment_ViewBinding(ProvidersTabFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted field description goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llNetworkType = Utils.findRequiredViewAsType(source, R.id.llNetworkType, "field 'llNetworkType'", LinearLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.llSpecialty = Utils.findRequiredViewAsType(source, R.id.llSpecialty, "field 'llSpecialty'", LinearLayout.class);
    target.llTown = Utils.findRequiredViewAsType(source, R.id.llTown, "field 'llTown'", LinearLayout.class);
    target.tvSelectedNetworkType = Utils.findRequiredViewAsType(source, R.id.tvSelectedNetworkType, "field 'tvSelectedNetworkType'", TextView.class);
    target.tvSelectedCategory = Utils.findRequiredViewAsType(source, R.id.tvSelectedCategory, "field 'tvSelectedCategory'", TextView.class);
    target.tvSelectedSpeciality = Utils.findRequiredViewAsType(source, R.id.tvSelectedSpeciality, "field 'tvSelectedSpeciality'", TextView.class);
    target.tvSelectedTown = Utils.findRequiredViewAsType(source, R.id.tvSelectedTown, "field 'tvSelectedTown'", TextView.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.etFullName, "field 'etFullName'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    ProvidersTabFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views of a layout it no longer
    // shows.
    target.toolbar = null;
    target.llNetworkType = null;
    target.llCategory = null;
    target.llSpecialty = null;
    target.llTown = null;
    target.tvSelectedNetworkType = null;
    target.tvSelectedCategory = null;
    target.tvSelectedSpeciality = null;
    target.tvSelectedTown = null;
    target.etFullName = null;
    target.btnSearch = null;
  }
}
