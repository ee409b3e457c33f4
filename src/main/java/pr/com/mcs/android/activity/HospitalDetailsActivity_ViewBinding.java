/*
 * Fills the ten bound view fields of HospitalDetailsActivity from a view tree and clears them
 * again. The constructor looks each field up by its id and checks its type, so a layout that lacks
 * any of these ids, or holds a different widget under one, fails as soon as the binding is made.
 * unbind nulls every field so the activity holds no views afterwards, and it may run only once.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import pr.com.mcs.android.R;

public class HospitalDetailsActivity_ViewBinding implements Unbinder {
  private HospitalDetailsActivity target;

  public HospitalDetailsActivity_ViewBinding(HospitalDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tvHospitalName, "field 'tvHospitalName'", TextView.class);
    target.tvHospitalFirstAddressLine = Utils.findRequiredViewAsType(source, R.id.tvHospitalFirstAddressLine, "field 'tvHospitalFirstAddressLine'", TextView.class);
    target.tvHospitalSecondAddressLine = Utils.findRequiredViewAsType(source, R.id.tvHospitalSecondAddressLine, "field 'tvHospitalSecondAddressLine'", TextView.class);
    target.tvHospitalThirdAddressLine = Utils.findRequiredViewAsType(source, R.id.tvHospitalThirdAddressLine, "field 'tvHospitalThirdAddressLine'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.btnDirections = Utils.findRequiredViewAsType(source, R.id.btnDirections, "field 'btnDirections'", Button.class);
    // Only the field is assigned here; the binding makes none of the map view's lifecycle calls.
    target.mvMap = Utils.findRequiredViewAsType(source, R.id.mvMap, "field 'mvMap'", MapView.class);
    target.llCallContainer = Utils.findRequiredViewAsType(source, R.id.llCallContainer, "field 'llCallContainer'", LinearLayout.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.flMap, "field 'flMap'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HospitalDetailsActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHospitalName = null;
    target.tvHospitalFirstAddressLine = null;
    target.tvHospitalSecondAddressLine = null;
    target.tvHospitalThirdAddressLine = null;
    target.tvPhoneNumber = null;
    target.btnDirections = null;
    target.mvMap = null;
    target.llCallContainer = null;
    target.flMap = null;
  }
}
