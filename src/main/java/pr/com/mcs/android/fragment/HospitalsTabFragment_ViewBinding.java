/*
 * Connects each of HospitalsTabFragment's bound view fields to the view with the matching id in
 * the given layout, and clears them again on unbind. Utils.findRequiredViewAsType throws if an id
 * is missing or its view has another type, so the constructor fails on any layout mismatch. unbind
 * works once; a second call throws IllegalStateException.
 */
package pr.com.mcs.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class HospitalsTabFragment_ViewBinding implements Unbinder {
  private HospitalsTabFragment target;

  /**
   * Each lookup's description string names the field, so an error for a missing view says which
   * field could not be bound.
   */
  public HospitalsTabFragment_ViewBinding(HospitalsTabFragment target, View source) {
    this.target = target;

    target.svHospitalsSearch = Utils.findRequiredViewAsType(source, R.id.svHospitalsSearch, "field 'svHospitalsSearch'", SearchView.class);
    target.vpHospitals = Utils.findRequiredViewAsType(source, R.id.vpHospitals, "field 'vpHospitals'", ViewPager.class);
    target.llReloadContainer = Utils.findRequiredViewAsType(source, R.id.llReloadContainer, "field 'llReloadContainer'", LinearLayout.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btnReload, "field 'btnReload'", Button.class);
    target.hospitalTabs = Utils.findRequiredViewAsType(source, R.id.hospitalTabs, "field 'hospitalTabs'", TabLayout.class);
    target.rvHospitalsByCity = Utils.findRequiredViewAsType(source, R.id.rvHospitalsByCity, "field 'rvHospitalsByCity'", RecyclerView.class);
    target.rvHospitalsByDistance = Utils.findRequiredViewAsType(source, R.id.rvHospitalsByDistance, "field 'rvHospitalsByDistance'", RecyclerView.class);
  }

  /**
   * The target is dropped first so that a repeat call hits the guard, then every bound field is
   * nulled, leaving the fragment with no view references.
   */
  @Override
  public void unbind() {
    HospitalsTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svHospitalsSearch = null;
    target.vpHospitals = null;
    target.llReloadContainer = null;
    target.btnReload = null;
    target.hospitalTabs = null;
    target.rvHospitalsByCity = null;
    target.rvHospitalsByDistance = null;
  }
}
