package pr.com.mcs.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.toolbar = butterknife.a.a_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardFavoriteProviders = butterknife.a.a_2.b(source, R.id.cardFavoriteProviders, "field 'cardFavoriteProviders'", CardView.class);
    target.medilinea = butterknife.a.a_2.b(source, R.id.medilinea, "field 'medilinea'", CardView.class);
    target.cardCoverage = butterknife.a.a_2.b(source, R.id.cardCoverage, "field 'cardCoverage'", CardView.class);
    target.vpHomeCards = butterknife.a.a_2.b(source, R.id.vpHomeCards, "field 'vpHomeCards'", ViewPager.class);
    target.tlHomeTabs = butterknife.a.a_2.b(source, R.id.tlHomeTabs, "field 'tlHomeTabs'", TabLayout.class);
    target.rlCardPlaceholder = butterknife.a.a_2.b(source, R.id.rlCardPlaceholder, "field 'rlCardPlaceholder'", RelativeLayout.class);
  }
}
