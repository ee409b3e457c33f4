/*
 * Shows medical services, one row each with name, address and date, and sends row clicks to a
 * listener. The RecyclerView callbacks only forward to the public createHolder and bindHolder. No
 * constructor or setter fills services or listener, so code in the same package must assign both
 * before the list is drawn. getItemCount reads services.size() directly.
 */
package pr.com.mcs.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import pr.com.mcs.android.R;
import pr.com.mcs.android.model.Service;

public class MedicalServiceAdapter
    extends RecyclerView.Adapter<MedicalServiceAdapter.ServiceItemHolder> {

  List<Service> services;
  MedicalServiceClickListener listener;

  @Override
  public void onBindViewHolder(ServiceItemHolder holder, int position) {
    bindHolder(holder, position);
  }

  @Override
  public ServiceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  /**
   * Declared as an inner class, so each holder keeps a reference to the adapter that made it.
   */
  class ServiceItemHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvServiceName)
    TextView tvServiceName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;

    public ServiceItemHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    private void notifyClick(MedicalServiceClickListener listener,
        Service service, View v) {
      listener.onServiceClick(service);
    }

    public void bindClickListener(Service service,
        MedicalServiceClickListener listener) {
      // Set again on each bind, so a recycled row reports the service it now shows.
      itemView.setOnClickListener(v -> notifyClick(listener, service, v));
    }
  }

  public interface MedicalServiceClickListener {
    void onServiceClick(Service service);
  }

  public ServiceItemHolder createHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_row_medial_service, parent, false);
    return new ServiceItemHolder(v);
  }

  /**
   * Binds the click first and then the three texts; position indexes services directly, with no
   * header rows in between.
   */
  public void bindHolder(ServiceItemHolder holder, int position) {
    Service service = services.get(position);
    holder.bindClickListener(service, listener);

    holder.tvServiceName.setText(service.getServiceName());
    holder.tvAddress.setText(service.getAddress());
    holder.tvDate.setText(service.getDate());
  }

  @Override
  public int getItemCount() {
    return services.size();
  }
}
