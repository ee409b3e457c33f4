package pr.com.mcs.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import pr.com.mcs.android.R;

/**
 * The Hospitals tab's two pages, by city and by distance: the two lists the pager's layout holds.
 */
public class HospitalsPagerAdapter extends PagerAdapter {

    private static final int[] PAGES = {R.id.rvHospitalsByCity, R.id.rvHospitalsByDistance};
    private static final int[] TITLES = {R.string.hospitals_tab_by_city, R.string.hospitals_tab_by_distance};

    private final Context context;

    public HospitalsPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return container.findViewById(PAGES[position]);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the pages belong to the layout: they stay
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
