/*
 * Lists hospitals grouped by city, with a header row in front of each group. setHospitals sorts
 * the input and flattens it into one list that mixes city names and hospitals, noting where each
 * name sits. getItemViewType reads those positions and answers 0 for a header and 1 for a
 * hospital. The create and bind methods pick layout, holder and cast from that type. Only hospital
 * rows react to clicks.
 */
package pr.com.mcs.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import pr.com.mcs.android.R;
import pr.com.mcs.android.model.Hospital;

public class HospitalByCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position equals index here; each entry is either a String city name or a Hospital.
     */
    ArrayList items = new ArrayList();

    /**
     * Positions in items that hold a city name; it must change together with items.
     */
    TreeSet headerPositions = new TreeSet<>();

    HospitalByCityClickListener listener;

    public HospitalByCityAdapter(HospitalByCityClickListener listener) {
        this.listener = listener;
    }

    public void setHospitals(List<Hospital> hospitals) {
        // Sorts the caller's list in place. A city gets a single header only if the sort puts all
        // its hospitals next to each other.
        Collections.sort(hospitals);
        items.clear();
        headerPositions.clear();
        String lastSeenCity = "";
        // Example: sorted cities Arecibo, Ponce, Ponce give items [Arecibo, h1, Ponce, h2, h3] and
        // headers {0, 2}.
        for (int i=0; i<hospitals.size(); i++) {
            Hospital hospital = hospitals.get(i);
            String city = hospital.getCity();
            // Cities are compared ignoring case, so a run of "Ponce" and "PONCE" shares one
            // header, spelled as the first hospital's city.
            if (city.equalsIgnoreCase(lastSeenCity)) {
                items.add(hospital);
            } else {
                // a city header goes in front of its first hospital
                items.add(city);
                headerPositions.add(items.size()-1);
                items.add(hospital);
                lastSeenCity = city;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_hospital_list_header_record, parent, false);
            return new HeaderHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_row_hospital_by_city, parent, false);
            return new ItemHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ItemHolder itemHolder = (ItemHolder) holder;
            Hospital hospital = (Hospital) items.get(position);
            itemHolder.tvName.setText(hospital.getName());
            itemHolder.tvAddress.setText(hospital.getCity() + " • " + hospital.getAddress());
            itemHolder.bindClickListener(hospital, listener);
        } else {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The cast holds because headerPositions marks exactly the String entries.
            headerHolder.tvSectionName.setText((String) items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return headerPositions.contains(position)?0:1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface HospitalByCityClickListener {
        void onClick(Hospital hospital);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSectionName)
        TextView tvSectionName;

        HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvAddress)
        TextView tvAddress;

        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private static void notifyClick(HospitalByCityClickListener listener, Hospital hospital, View v) {
            listener.onClick(hospital);
        }

        void bindClickListener(Hospital hospital, HospitalByCityClickListener listener) {
            // Set on every bind, so a recycled row reports the hospital it shows now.
            itemView.setOnClickListener(v -> notifyClick(listener, hospital, v));
        }
    }
}
