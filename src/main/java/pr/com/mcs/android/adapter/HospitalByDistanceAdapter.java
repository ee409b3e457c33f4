/*
 * Shows hospitals in the order given, each row with name, address and a distance label, and hands
 * row clicks to the listener. The distance shows as fixed "unknown" text when it equals
 * Defaults.UNKNOWN_DISTANCE. Otherwise it is a number with at most one decimal, placed in a plural
 * string. The context is used only to read those strings.
 */
package pr.com.mcs.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.R;
import pr.com.mcs.android.model.Hospital;

public class HospitalByDistanceAdapter
    extends RecyclerView.Adapter<HospitalByDistanceAdapter.ItemHolder> {

  /**
   * Empty until setHospitals, so no rows show; setHospitals keeps the caller's list and redraws
   * all rows.
   */
  private List<Hospital> hospitals = Collections.emptyList();

  private Context context;
  private HospitalByDistanceClickListener listener;

  public HospitalByDistanceAdapter(Context context,
      HospitalByDistanceClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void setHospitals(List<Hospital> hospitals) {
    this.hospitals = hospitals;
    this.notifyDataSetChanged();
  }

  @Override
  public HospitalByDistanceAdapter.ItemHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_row_hospital_by_distance, parent, false);
    return new HospitalByDistanceAdapter.ItemHolder(v);
  }

  @Override
  public void onBindViewHolder(HospitalByDistanceAdapter.ItemHolder holder,
      int position) {
    Hospital hospital = hospitals.get(position);
    holder.tvName.setText(hospital.getName());
    holder.tvAddress.setText(hospital.getAddress());

    Double distanceInMiles = hospital.getDistanceInMiles();
    if (distanceInMiles == Defaults.UNKNOWN_DISTANCE) {
      holder.tvDistance.setText(context.getText(R.string.hospitals_distance_unknown));
    } else {
      // "#.#" keeps one decimal at most and drops a trailing zero: 3.46 gives "3.5" and 2.0 gives
      // "2". The decimal separator follows the default locale.
      DecimalFormat df = new DecimalFormat("#.#");
      // The plural form is chosen by the truncated whole miles, not by the shown text: 1.9 miles
      // picks quantity 1 while showing "1.9".
      holder.tvDistance.setText(context.getResources().getQuantityString(R.plurals.hospitals_distance_plural,
          distanceInMiles.intValue(), df.format(distanceInMiles)));
    }

    holder.bindClickListener(hospital, listener);
  }

  @Override
  public int getItemCount() {
    return hospitals.size();
  }

  public interface HospitalByDistanceClickListener {
    void onClick(Hospital hospital);
  }

  static class ItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDistance)
    TextView tvDistance;

    public ItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private static void notifyClick(HospitalByDistanceClickListener listener, Hospital hospital, View view) {
      listener.onClick(hospital);
    }

    public void bindClickListener(Hospital hospital,
        HospitalByDistanceClickListener listener) {
      // Set again on each bind, so a recycled row sends the hospital it now shows.
      itemView.setOnClickListener(v -> notifyClick(listener, hospital, v));
    }
  }
}
