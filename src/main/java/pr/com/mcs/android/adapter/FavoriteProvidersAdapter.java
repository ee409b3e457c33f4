/*
 * Feeds a RecyclerView with one row per favorite provider. setProviders replaces the whole list
 * and redraws every row, while removeItem and insertItem change that same list in place and
 * announce a single row so the list can animate it. Each bind writes name, specialty, category and
 * place, stores the provider as the foreground view's tag, and sends row clicks to the listener
 * given at construction.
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
import pr.com.mcs.android.ws.response.FavoriteProvider;

public class FavoriteProvidersAdapter extends RecyclerView.Adapter<FavoriteProvidersAdapter.FavoriteProviderHolder> {

    /**
     * Empty until setProviders, so getItemCount is 0. removeItem and insertItem need a list from
     * setProviders that allows add and remove, because this empty list refuses both.
     */
    private List<FavoriteProvider> providers = Collections.emptyList();
    private FavoriteProviderClickListener listener;

    public FavoriteProvidersAdapter(FavoriteProviderClickListener listener) {
        this.listener = listener;
    }

    public void setProviders(List<FavoriteProvider> providers) {
        // Keeps the caller's list itself, so changes the caller makes to it later show only after
        // a notify.
        this.providers = providers;
        this.notifyDataSetChanged();
    }

    @Override
    public FavoriteProviderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_favorite_provider, parent, false);
        return new FavoriteProviderHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoriteProviderHolder holder, int position) {
        FavoriteProvider provider = providers.get(position);
        holder.bindClickListener(provider, listener);
        holder.tvPrimary.setText(provider.getProviderName());
        holder.tvMiddle.setText(provider.getProviderSpecialty());
        holder.tvMiddle2.setText(provider.getCategory());
        // A null or empty address shows just the town; otherwise the row reads "<town> •
        // <address>".
        if(provider.getPhysicalAddress() == null ||provider.getPhysicalAddress().equalsIgnoreCase("")){
            holder.tvSecondary.setText("" + provider.getProviderPueblo());
        }else{
            holder.tvSecondary.setText(provider.getProviderPueblo() + " • " + provider.getPhysicalAddress());
        }
        // The tag lets code that holds only the foreground view get back to its provider.
        holder.viewForeground.setTag(provider);

    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    public void removeItem(int position) {
        // Valid positions run from 0 to size-1; removing shifts every later row up by one.
        providers.remove(position);
        // notify the item removed by position
        notifyItemRemoved(position);
    }

    public void insertItem(FavoriteProvider provider, int position) {
        // Position may run from 0 to size, and position size appends.
        providers.add(position, provider);
        // notify item added by position
        notifyItemInserted(position);
    }
    public static class FavoriteProviderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.viewForeground)
        LinearLayout viewForeground;
        @BindView(R.id.tvPrimary)
        TextView tvPrimary;
        @BindView(R.id.tvMiddle)
        TextView tvMiddle;
        @BindView(R.id.tvMiddle2)
        TextView tvMiddle2;
        @BindView(R.id.tvSecondary)
        TextView tvSecondary;

        FavoriteProviderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        public LinearLayout getViewForeground(){
            return viewForeground;
        }

        private static void notifyClick(FavoriteProviderClickListener listener, FavoriteProvider provider, View v) {
            listener.onFavoriteProviderClick(provider);
        }

        private void bindClickListener(FavoriteProvider provider,
                                       FavoriteProviderClickListener listener) {
            // Set again on every bind, so a recycled row reports the provider it shows now.
            itemView.setOnClickListener(v -> notifyClick(listener, provider, v));
        }
    }

    public interface FavoriteProviderClickListener {
        void onFavoriteProviderClick(FavoriteProvider provider);
    }

}
