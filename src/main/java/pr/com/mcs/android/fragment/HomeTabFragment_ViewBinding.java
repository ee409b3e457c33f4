/*
 * Finds HomeTabFragment's toolbar, three shortcut cards, pager, tab strip and card placeholder by
 * id in the inflated view and assigns them to its fields. unbind nulls each field, so views
 * accessed after unbinding are null.
 */
package pr.com.mcs.android.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    // Every id must exist in the layout with the matching view type; otherwise
    // findRequiredViewAsType throws and no later field is assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardFavoriteProviders = Utils.findRequiredViewAsType(source, R.id.cardFavoriteProviders, "field 'cardFavoriteProviders'", CardView.class);
    target.medilinea = Utils.findRequiredViewAsType(source, R.id.medilinea, "field 'medilinea'", CardView.class);
    target.cardCoverage = Utils.findRequiredViewAsType(source, R.id.cardCoverage, "field 'cardCoverage'", CardView.class);
    target.vpHomeCards = Utils.findRequiredViewAsType(source, R.id.vpHomeCards, "field 'vpHomeCards'", ViewPager.class);
    target.tlHomeTabs = Utils.findRequiredViewAsType(source, R.id.tlHomeTabs, "field 'tlHomeTabs'", TabLayout.class);
    target.rlCardPlaceholder = Utils.findRequiredViewAsType(source, R.id.rlCardPlaceholder, "field 'rlCardPlaceholder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeTabFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cardFavoriteProviders = null;
    target.medilinea = null;
    target.cardCoverage = null;
    target.vpHomeCards = null;
    target.tlHomeTabs = null;
    target.rlCardPlaceholder = null;
  }
}
