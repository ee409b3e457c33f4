/*
 * Hosts four tabs over one fragment container. Each tab title added to the TabLayout is paired, by
 * index, with a factory in tabs, and selecting a tab makes a fresh fragment from that factory and
 * swaps it into the container. The selection listener is registered before any tab is added, so
 * selecting the first tab already reaches showTab. A tab's fragment can also install its toolbar
 * and register a listener here.
 */
package pr.com.mcs.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import butterknife.BindView;
import butterknife.ButterKnife;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.contract.HomeTabContract;
import pr.com.mcs.android.di.component.ActivityComponent;
import pr.com.mcs.android.fragment.HomeTabFragment;
import pr.com.mcs.android.fragment.HospitalsTabFragment;
import pr.com.mcs.android.fragment.ProvidersTabFragment;
import pr.com.mcs.android.fragment.RecordTabFragment;

/**
 * The screen a login opens: the host of the member's tabs, shown in the container above the tab
 * strip.
 */
public class DashboardActivity extends BaseActivity {

    @BindView(R.id.tabLayout) TabLayout tabLayout;

    /**
     * Index i holds the fragment factory for the TabLayout tab at position i; addTab appends the
     * two together.
     */
    private final List<Callable<Fragment>> tabs = new ArrayList<>();
    /**
     * Keeps listeners in the order they were first added.
     */
    private final Set<HomeTabContract.TabListener> tabListeners = new LinkedHashSet<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityComponent.builder()
                .appComponent(((App) getApplication()).getAppComponent())
                .build()
                .inject(this);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        addTab(R.string.tab_home, HomeTabFragment::newInstance);
        addTab(R.string.tab_providers, ProvidersTabFragment::newInstance);
        addTab(R.string.tab_hospitals, HospitalsTabFragment::newInstance);
        addTab(R.string.tab_records, RecordTabFragment::newInstance);
    }

    /**
     * The home tab registers on every resume; a listener already registered is kept once.
     */
    public void addTabListener(HomeTabContract.TabListener listener) {
        tabListeners.add(listener);
    }

    /** A tab's fragment shows its own toolbar as the action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Adds a tab that shows the fragment made by newFragment; the first tab added is shown at once.
     */
    private void addTab(int title, Callable<Fragment> newFragment) {
        // The factory is stored before the tab is added, so if adding the first tab selects it and
        // runs showTab at once, tabs.get(0) already exists.
        tabs.add(newFragment);
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    private void showTab(int position) {
        try {
            // Each selection builds a new fragment, and replace removes whatever the container
            // held, so a tab's fragment is not reused when the user comes back to it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, tabs.get(position).call())
                    .commit();
        } catch (Exception e) {
            // Any exception thrown by a factory's call is rethrown unchecked, with the original as
            // its cause.
            throw new IllegalStateException(e);
        }
    }
}
