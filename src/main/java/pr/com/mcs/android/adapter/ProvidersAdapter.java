/*
 * Feeds a RecyclerView with one row per provider details response. setProviders swaps in the
 * caller's list and redraws all rows. Each bind sets name, specialty, category and place, tags the
 * row container with its provider, and routes clicks to the listener from the constructor.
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

import java.util.Collections;
import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

public class ProvidersAdapter extends RecyclerView.Adapter<ProvidersAdapter.ViewHolder> {

  /**
   * Empty until setProviders, so the list shows no rows.
   */
  private List<ProviderDetailsResponse> providers = Collections.emptyList();
  private ProviderClickListener listener;

  public ProvidersAdapter(ProviderClickListener listener) {
    this.listener = listener;
  }

  public void setProviders(List<ProviderDetailsResponse> providers) {
    this.providers = providers;
    this.notifyDataSetChanged();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_row_provider, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ProviderDetailsResponse provider = providers.get(position);
    holder.bindClickListener(provider, listener);
    holder.tvPrimary.setText(provider.getFullName());
    holder.tvMiddle.setText(provider.getSpecialty());
    holder.tvMiddle2.setText(provider.getCategory());
    if(provider.getPhysicalAddressLine1() == null ||provider.getPhysicalAddressLine1().equalsIgnoreCase("")){
      holder.tvSecondary.setText("" + provider.getMunicipality());
    }else{
    holder.tvSecondary.setText(provider.getMunicipality() + " • " + provider.getPhysicalAddress());
    }
    // The tag lets code that has only the container view find its provider.
    holder.llContainer.setTag(provider);
  }

  @Override
  public int getItemCount() {
    return providers.size();
  }

  public interface ProviderClickListener {
    void onProviderClick(ProviderDetailsResponse providerDetailsResponse);
  }

  /**
   * Holder for one provider row; ButterKnife fills its five views from the item view during
   * construction.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvPrimary)
    TextView tvPrimary;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvMiddle2)
    TextView tvMiddle2;
    @BindView(R.id.tvSecondary)
    TextView tvSecondary;


    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private static void notifyClick(ProviderClickListener listener,
                                    ProviderDetailsResponse provider, View v) {
      listener.onProviderClick(provider);
    }

    private void bindClickListener(ProviderDetailsResponse provider,
                                   ProviderClickListener listener) {
      // Replaced on each bind, so a recycled row reports the provider it now shows.
      itemView.setOnClickListener(v -> notifyClick(listener, provider, v));
    }
  }

}
