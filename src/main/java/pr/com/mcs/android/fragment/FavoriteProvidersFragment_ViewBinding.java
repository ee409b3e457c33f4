package pr.com.mcs.android.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class FavoriteProvidersFragment_ViewBinding implements Unbinder {
  private FavoriteProvidersFragment target;

  public FavoriteProvidersFragment_ViewBinding(FavoriteProvidersFragment target, View source) {
    this.target = target;

    target.rvFavoriteProviders = butterknife.a.a_2.b(source, R.id.rvFavoriteProviders, "field 'rvFavoriteProviders'", RecyclerView.class);
    target.tvEmptyList = butterknife.a.a_2.b(source, R.id.tvEmptyList, "field 'tvEmptyList'", TextView.class);
  }
}
