/*
 * Shows a provider's offices as a RecyclerView list, one card per Office. setOffices stores the
 * list and refreshes the view. onBindViewHolder then fills a recycled OfficeHolder from one
 * Office: it shows or hides each section depending on whether its data is present, and it builds
 * multi-line text for address and hours. Taps on the phone row and the location block go to the
 * OfficeClickListener given at construction, carrying the phone string or the Office bound to that
 * row at the time.
 */
package pr.com.mcs.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.FlowLayout;

import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ws.response.Office;
import pr.com.mcs.android.ws.response.OfficeHours;

public class ProvidersOfficesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Office> offices;
    /**
     * The listener is captured into each row's click handlers on every bind. It is never
     * null-checked, so a null listener only fails when a row is tapped.
     */
    private ProvidersOfficesAdapter.OfficeClickListener listener;

    public ProvidersOfficesAdapter(OfficeClickListener listener) {
        this.listener = listener;
    }

    // View type 0 is the header, every other type is an office row
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 for every position in this class. So only the office-row
        // branch below is reached, and HeaderHolder is built only if that method changes.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_office, parent, false);
            return new HeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_office, parent, false);
            return new OfficeHolder(itemView);
        }
    }

    /**
     * Every section sets its visibility in both branches because holders are reused. Without the
     * else branches, a row recycled from an office that had, say, hospitals would keep showing
     * that block for an office with none.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {

            OfficeHolder officeHolder = (OfficeHolder) holder;
            // Positions map straight onto list indices; no header offset is subtracted. Adding a
            // header view type would therefore need an index shift here.
            Office office = offices.get(position);

            // Click handlers are re-registered on each bind so a recycled row dispatches the
            // office it now shows, not the one it showed before.
            officeHolder.bindPhone(office.getPhoneNumber(), listener);
            officeHolder.bindLocation(office, listener);

            boolean addressLine1Exist = false;
            boolean addressLine2Exist = false;

            // A street line counts as present only when it is non-null and non-empty. A line of
            // spaces still passes and is shown.
            if(office.getAddress().getLine1() != null && !(office.getAddress().getLine1().equalsIgnoreCase(""))) {
                officeHolder.tvAddressLine1.setVisibility(View.VISIBLE);
                officeHolder.tvAddressLine1.setText(office.getAddress().getLine1());
                addressLine1Exist = true;
            } else {
                officeHolder.tvAddressLine1.setVisibility(View.GONE);
            }
            if(office.getAddress().getLine2() != null && !(office.getAddress().getLine2().equalsIgnoreCase(""))) {
                officeHolder.tvAddressLine2.setVisibility(View.VISIBLE);
                officeHolder.tvAddressLine2.setText(office.getAddress().getLine2());
                addressLine2Exist = true;
            } else {
                officeHolder.tvAddressLine2.setVisibility(View.GONE);
            }

            // The label reads as a town when neither street line exists, and as a location
            // otherwise. For example, line1 "" and line2 null give providers_town.
            if(!addressLine1Exist && !addressLine2Exist) {
                officeHolder.tvLocationLabel.setText(officeHolder.tvLocationLabel.getContext().getString(R.string.providers_town));
            } else {
                officeHolder.tvLocationLabel.setText(officeHolder.tvLocationLabel.getContext().getString(R.string.providers_location));
            }

            // The city, state and zip always produce a string, possibly empty. An empty string
            // leaves the TextView blank but visible.
            String cityStateZip = formatCityStateZip(office.getAddress().getMunicipality(), office.getAddress().getState(), office.getAddress().getZipCode());
            officeHolder.tvCityStateAndZipCode.setText(cityStateZip);
            // The phone text and the phone row's visibility are never toggled. An office with no
            // number still shows the row, and a tap sends whatever getPhoneNumber returned.
            officeHolder.tvPhoneNumber.setText(office.getPhoneNumber());

            if(office.getHospitals() != null && !"".equalsIgnoreCase(office.getHospitals())) {
                officeHolder.tvHospitals.setText(office.getHospitals());
                officeHolder.llHospitals.setVisibility(View.VISIBLE);
            } else {
                officeHolder.llHospitals.setVisibility(View.GONE);
            }

            // Days and hours are kept in two parallel texts so each day lines up with its hours in
            // two side-by-side TextViews. Two entries give "Mon\nTue\n" and "8:00 - 5:00\n9:00 -
            // 1:00\n". Every line, including the last, ends with a newline.
            StringBuilder officeHoursDaysText = new StringBuilder();
            StringBuilder officeHoursText = new StringBuilder();
            List<OfficeHours> officeHours = office.getOfficeHours();

            if (officeHours != null && !officeHours.isEmpty()) {
                for (int i = 0; i < officeHours.size(); i++) {
                    OfficeHours oh = officeHours.get(i);
                    officeHoursDaysText.append(String.format("%s\n", oh.getDayOfWeekDescription()));
                    officeHoursText.append(String.format("%s - %s\n", oh.getOfficeHourBegin(), oh.getOfficeHourEnd()));
                }
                officeHolder.llOfficeHours.setVisibility(View.VISIBLE);
                officeHolder.tvOfficeHoursDays.setText(officeHoursDaysText.toString());
                officeHolder.tvOfficeHours.setText(officeHoursText.toString());
            } else {
                officeHolder.llOfficeHours.setVisibility(View.GONE);
            }

            // A non-null but empty flags array hides the tag section just as null does. Chips are
            // only configured when there is at least one label.
            if (office.getFlags() != null && office.getFlags().length > 0) {
                officeHolder.llProviderTags.setVisibility(View.VISIBLE);
                bindChips(officeHolder, office.getFlags());
            } else {
                officeHolder.llProviderTags.setVisibility(View.GONE);
            }

            if(office.getIpaNumber() != null && !"".equalsIgnoreCase(office.getIpaNumber())) {
                officeHolder.llIpaNumber.setVisibility(View.VISIBLE);
                officeHolder.tvIpaNumber.setText(office.getIpaNumber());
            } else {
                officeHolder.llIpaNumber.setVisibility(View.GONE);
            }


            if(office.getIpaName() != null && !"".equalsIgnoreCase(office.getIpaName())) {
                officeHolder.llIpaName.setVisibility(View.VISIBLE);
                officeHolder.tvIpaName.setText(office.getIpaName());
            } else {
                officeHolder.llIpaName.setVisibility(View.GONE);
            }

            if(office.getSpokenLanguages() != null && !"".equalsIgnoreCase(office.getSpokenLanguages())) {
                officeHolder.llSpokenLanguages.setVisibility(View.VISIBLE);
                officeHolder.tvSpokenLanguages.setText(office.getSpokenLanguages());
            } else {
                officeHolder.llSpokenLanguages.setVisibility(View.GONE);
            }

            // Only the expiration TextView itself is toggled here, not a surrounding layout as
            // with the other optional fields.
            if(office.getExpirationDate() != null && !"".equalsIgnoreCase(office.getExpirationDate())) {
                officeHolder.tvProviderExpirationDate.setVisibility(View.VISIBLE);
                officeHolder.tvProviderExpirationDate.setText(office.getExpirationDate());
            } else {
                officeHolder.tvProviderExpirationDate.setVisibility(View.GONE);
            }

            // The location block stays visible if line1 or the municipality has text. An office
            // with only line2 filled hides the whole block, including the tap target bound in
            // bindLocation.
            if(((office.getAddress().getLine1() != null && !(office.getAddress().getLine1().equalsIgnoreCase(""))) || (office.getAddress().getMunicipality() != null && !(office.getAddress().getMunicipality().equalsIgnoreCase(""))))) {
                officeHolder.llLocation.setVisibility(View.VISIBLE);
            } else {
                officeHolder.llLocation.setVisibility(View.GONE);
            }



        }
    }

    /**
     * Colors are resolved from the row's context on each bind. The same background is passed as
     * both selected and deselected color, so a chip looks the same whichever state ChipCloud gives
     * it.
     */
    private void bindChips(OfficeHolder holder, String[] flags) {

        int backgroundColor = holder.itemView.getContext().getResources().getColor(R.color.grey_200);
        int textColor = holder.itemView.getContext().getResources().getColor(R.color.black_1000);

        new ChipCloud.Configure()
                .chipCloud(holder.flChipCloudPlaceHolder)
                .selectedColor(backgroundColor)
                .deselectedColor(backgroundColor)
                .deselectedFontColor(textColor)
                .gravity(FlowLayout.Gravity.CENTER)
                .labels(flags)
                .build();
    }

    /**
     * Joins the non-empty parts with ", " and skips the missing ones, so no stray separators
     * appear. For example ("Town", "", "12345") gives "Town, 12345", and (null, null, null) gives
     * "".
     */
    private String formatCityStateZip(String city, String state, String zipCode) {
        StringBuilder cityStateZip = new StringBuilder();
        // Records whether anything has been appended yet. A separator is written only between two
        // present parts, never at the start.
        boolean hasPreviousPart = false;
        if(city != null && !city.equalsIgnoreCase("")) {
            cityStateZip.append(city);
            hasPreviousPart = true;
        }
        if(state != null && !state.equalsIgnoreCase("")) {
            if(hasPreviousPart) {
                cityStateZip.append(", ");
            }
            cityStateZip.append(state);
            hasPreviousPart = true;
        }
        if(zipCode != null && !zipCode.equalsIgnoreCase("")) {
            if(hasPreviousPart) {
                cityStateZip.append(", ");
            }
            cityStateZip.append(zipCode);
        }
        return cityStateZip.toString();
    }

    /**
     * offices is null until setOffices is called. That call must therefore come before the
     * RecyclerView asks for the count.
     */
    @Override
    public int getItemCount() {
        return offices.size();
    }

    /**
     * The list is stored by reference. Later changes to it by the caller are only shown after
     * another setOffices call or notify.
     */
    public void setOffices(List<Office> offices) {
        this.offices = offices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one office card. The fields are package-visible so the binding class can
     * assign them.
     */
    static class OfficeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.llLocation)
        LinearLayout llLocation;

        @BindView(R.id.tvLocationLabel) TextView tvLocationLabel;


        @BindView(R.id.llPhone)
        LinearLayout llPhone;

        @BindView(R.id.tvCityStateAndZipCode)
        TextView tvCityStateAndZipCode;

        @BindView(R.id.tvAddressLine1)
        TextView tvAddressLine1;

        @BindView(R.id.tvAddressLine2)
        TextView tvAddressLine2;

        @BindView(R.id.tvPhoneNumber)
        TextView tvPhoneNumber;

        @BindView(R.id.llOfficeHours)
        LinearLayout llOfficeHours;

        @BindView(R.id.tvOfficeHoursDays)
        TextView tvOfficeHoursDays;

        @BindView(R.id.tvOfficeHours)
        TextView tvOfficeHours;

        @BindView(R.id.flChipCloudPlaceHolder)
        ChipCloud flChipCloudPlaceHolder;

        @BindView(R.id.llProviderTags)
        LinearLayout llProviderTags;

        @BindView(R.id.llIpaName)
        LinearLayout llIpaName;

        @BindView(R.id.llIpaNumber)
        LinearLayout llIpaNumber;


        @BindView(R.id.llHospitals)
        LinearLayout llHospitals;

        @BindView(R.id.tvHospitals)
        TextView tvHospitals;

        @BindView(R.id.llSpokenLanguages)
        LinearLayout llSpokenLanguages;

        @BindView(R.id.tvIpaName)
        TextView tvIpaName;

        @BindView(R.id.tvIpaNumber)
        TextView tvIpaNumber;

        @BindView(R.id.tvSpokenLanguages)
        TextView tvSpokenLanguages;

        @BindView(R.id.tvProviderExpirationDate)
        TextView tvProviderExpirationDate;



        OfficeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The view argument is passed but not used. Only the phone string reaches the listener.
         */
        private static void dispatchPhoneClick(OfficeClickListener listener, String phoneNumber, View view) {
            listener.onPhoneClick(phoneNumber);
        }

        private static void dispatchOfficeClick(OfficeClickListener listener, Office office, View view) {
            listener.onOfficeClick(office);
        }

        private void bindPhone(final String phoneNumber, final ProvidersOfficesAdapter.OfficeClickListener listener) {
            llPhone.setOnClickListener(view -> dispatchPhoneClick(listener, phoneNumber, view));
        }

        private void bindLocation(final Office office, final ProvidersOfficesAdapter.OfficeClickListener listener) {
            llLocation.setOnClickListener(view -> dispatchOfficeClick(listener, office, view));
        }
    }

    /**
     * Implemented by the screen hosting the list. Both callbacks run on a row tap, with data
     * captured when that row was last bound.
     */
    public interface OfficeClickListener {
        void onPhoneClick(String phoneNumber);
        void onOfficeClick(Office office);
    }
}
