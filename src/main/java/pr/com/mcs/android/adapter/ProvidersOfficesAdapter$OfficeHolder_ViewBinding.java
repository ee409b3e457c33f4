/*
 * Connects one office row's layout to the holder's view fields, then later lets those references
 * be released. The constructor looks up each view by resource id in the given root view and stores
 * it in the matching field of the holder. unbind() nulls the same fields again. The object is
 * single-use: a second unbind() call fails.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;

import pr.com.mcs.android.R;

public class ProvidersOfficesAdapter$OfficeHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It is non-null from construction until the first unbind().
   * That null state is how a repeated unbind is detected.
   */
  private ProvidersOfficesAdapter.OfficeHolder target;

  /**
   * Runs once per inflated row, from the ButterKnife.bind call in the holder's constructor. Every
   * field listed is required. Utils.findRequiredViewAsType throws an IllegalStateException naming
   * the field if the id is absent from source or the view has another type.
   */
  public ProvidersOfficesAdapter$OfficeHolder_ViewBinding(ProvidersOfficesAdapter.OfficeHolder target,
      View source) {
    this.target = target;

    // The quoted "field '…'" strings only appear in that exception's message. If a field is
    // renamed, keep the string in step so the error still names the right field.
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocationLabel = Utils.findRequiredViewAsType(source, R.id.tvLocationLabel, "field 'tvLocationLabel'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tvCityStateAndZipCode = Utils.findRequiredViewAsType(source, R.id.tvCityStateAndZipCode, "field 'tvCityStateAndZipCode'", TextView.class);
    target.tvAddressLine1 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine1, "field 'tvAddressLine1'", TextView.class);
    target.tvAddressLine2 = Utils.findRequiredViewAsType(source, R.id.tvAddressLine2, "field 'tvAddressLine2'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.llOfficeHours = Utils.findRequiredViewAsType(source, R.id.llOfficeHours, "field 'llOfficeHours'", LinearLayout.class);
    target.tvOfficeHoursDays = Utils.findRequiredViewAsType(source, R.id.tvOfficeHoursDays, "field 'tvOfficeHoursDays'", TextView.class);
    target.tvOfficeHours = Utils.findRequiredViewAsType(source, R.id.tvOfficeHours, "field 'tvOfficeHours'", TextView.class);
    // The type check here casts to ChipCloud. The layout's view with this id must therefore be a
    // ChipCloud, even though its name suggests a plain placeholder.
    target.flChipCloudPlaceHolder = Utils.findRequiredViewAsType(source, R.id.flChipCloudPlaceHolder, "field 'flChipCloudPlaceHolder'", ChipCloud.class);
    target.llProviderTags = Utils.findRequiredViewAsType(source, R.id.llProviderTags, "field 'llProviderTags'", LinearLayout.class);
    target.llIpaName = Utils.findRequiredViewAsType(source, R.id.llIpaName, "field 'llIpaName'", LinearLayout.class);
    target.llIpaNumber = Utils.findRequiredViewAsType(source, R.id.llIpaNumber, "field 'llIpaNumber'", LinearLayout.class);
    target.llHospitals = Utils.findRequiredViewAsType(source, R.id.llHospitals, "field 'llHospitals'", LinearLayout.class);
    target.tvHospitals = Utils.findRequiredViewAsType(source, R.id.tvHospitals, "field 'tvHospitals'", TextView.class);
    target.llSpokenLanguages = Utils.findRequiredViewAsType(source, R.id.llSpokenLanguages, "field 'llSpokenLanguages'", LinearLayout.class);
    target.tvIpaName = Utils.findRequiredViewAsType(source, R.id.tvIpaName, "field 'tvIpaName'", TextView.class);
    target.tvIpaNumber = Utils.findRequiredViewAsType(source, R.id.tvIpaNumber, "field 'tvIpaNumber'", TextView.class);
    target.tvSpokenLanguages = Utils.findRequiredViewAsType(source, R.id.tvSpokenLanguages, "field 'tvSpokenLanguages'", TextView.class);
    target.tvProviderExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvProviderExpirationDate, "field 'tvProviderExpirationDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are. This way a
    // second call sees null and throws instead of silently clearing an empty holder.
    ProvidersOfficesAdapter.OfficeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field cleared here should mirror a lookup in the constructor. A field added there but
    // not here would keep its view reachable after unbind.
    target.llLocation = null;
    target.tvLocationLabel = null;
    target.llPhone = null;
    target.tvCityStateAndZipCode = null;
    target.tvAddressLine1 = null;
    target.tvAddressLine2 = null;
    target.tvPhoneNumber = null;
    target.llOfficeHours = null;
    target.tvOfficeHoursDays = null;
    target.tvOfficeHours = null;
    target.flChipCloudPlaceHolder = null;
    target.llProviderTags = null;
    target.llIpaName = null;
    target.llIpaNumber = null;
    target.llHospitals = null;
    target.tvHospitals = null;
    target.llSpokenLanguages = null;
    target.tvIpaName = null;
    target.tvIpaNumber = null;
    target.tvSpokenLanguages = null;
    target.tvProviderExpirationDate = null;
  }
}
