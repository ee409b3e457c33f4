package pr.com.mcs.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.activity.CardActivity;
import pr.com.mcs.android.activity.CoverageCertificationActivity;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.FavoriteProvidersActivity;
import pr.com.mcs.android.activity.LoginActivity;
import pr.com.mcs.android.activity.SettingsActivity;
import pr.com.mcs.android.adapter.CardPagerAdapter2;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.contract.HomeTabContract;
import pr.com.mcs.android.db.entity.MemberCardEntity;
import pr.com.mcs.android.di.component.HomeTabComponent;
import pr.com.mcs.android.di.module.HomeTabModule;
import pr.com.mcs.android.presenter.HomeTabPresenter;
import pr.com.mcs.android.view.AlertDialogs;

/**
 * Home tab with the card pager, shortcut cards, an options menu and a customer service call that
 * needs CALL_PHONE.
 */
public class HomeTabFragment extends BaseFragment implements HomeTabContract.TabListener {

    @Inject
    HomeTabPresenter presenter;

    CardPagerAdapter2 cardPagerAdapter;

    @BindView(R.id.cardFavoriteProviders)
    CardView cardFavoriteProviders;

    @BindView(R.id.medilinea)
    CardView medilinea;

    @BindView(R.id.cardCoverage)
    CardView cardCoverage;

    @BindView(R.id.vpHomeCards)
    ViewPager vpHomeCards;

    @BindView(R.id.tlHomeTabs)
    TabLayout tlHomeTabs;

    @BindView(R.id.rlCardPlaceholder)
    RelativeLayout rlCardPlaceholder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static HomeTabFragment newInstance() {
        return new HomeTabFragment();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        f(true);  // ADD this to include options menu in the fragment

        HomeTabComponent.builder()
                .appComponent(((App) p().getApplication()).getAppComponent())
                .homeTabModule(new HomeTabModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_home, container, false);
        ButterKnife.a(this, view);
        return view;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        setupToolbar(toolbar);
        setupCardClickListeners();
        setupCardPager(vpHomeCards);
    }

    @Override
    public void A() {
        super.A();
        ((DashboardActivity) p()).addTabListener(this);
    }

    /**
     * This relies on the same DashboardActivity cast as A().
     */
    public void setupToolbar(Toolbar toolbar) {
        ((DashboardActivity) p()).a(toolbar);
        toolbar.setTitle(q().getString(R.string.my_mcs));
    }

    public void setupCardClickListeners() {
        cardFavoriteProviders.setOnClickListener(this::onFavoriteProvidersClicked);
        cardCoverage.setOnClickListener(this::onCoverageClicked);
        medilinea.setOnClickListener(this::onMedilineaClicked);
    }

    private void onFavoriteProvidersClicked(View view) {
        FavoriteProvidersActivity.launch(n());
    }

    private void onCoverageClicked(View view) {
        CoverageCertificationActivity.start(n());
    }

    private void onMedilineaClicked(View view) {
        callCustomerService();
    }

    public void setupCardPager(ViewPager viewPager) {
        // cardPagerAdapter is created only here, so showCards must not run before d(...).
        cardPagerAdapter = new CardPagerAdapter2(n(), this::openCard);
        viewPager.setAdapter(cardPagerAdapter);

        //Give the TabLayout the ViewPager
        tlHomeTabs.setupWithViewPager(viewPager);
    }

    private void openCard(String realName, String plainName, String number, String issueDate) {
        CardActivity.start(n(), realName, plainName, number, issueDate);
    }

    @Override
    public void showCards(List<MemberCardEntity> cards) {
        // INVISIBLE keeps the placeholder's space in the layout, unlike GONE.
        rlCardPlaceholder.setVisibility(View.INVISIBLE);
        cardPagerAdapter.setCards(cards);
    }

    @Override
    public void showGenericError() {
        // The toast is shown only when p() is non-null. Otherwise the error is dropped.
        if (p() != null) {
            showToast(a(R.string.error_generic_message));
        }
    }

    @Override
    public void C() {
        presenter.detachView();
        super.C();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
        super.a(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        // Logout runs the presenter first, then opens login, then finishes p(). Every item,
        // including ones not listed, returns true.
        switch (item.getItemId()) {
            case R.id.miLogout:
                presenter.logout();
                LoginActivity.startWithLogoutSuccess(p());
                p().finish();
                return true;
            case R.id.miSettings:
                SettingsActivity.start(p());
                return true;
        }
        return true;
    }

    private void callCustomerService() {

        // A denied permission does nothing. When a rationale is needed, a dialog is shown.
        Dexter.withActivity(p())
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        dialCustomerService();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        showCallPermissionRationale(permission, token);
                    }
                }).check();
    }

    private void dialCustomerService() {
        // Check again permissions and call
        if (android.support.v4.app.a_2.b(p(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:15555550100"));
        a(intent);
    }

    private void showCallPermissionRationale(final PermissionRequest permission, final
    PermissionToken token) {


        // The permission and token parameters are not used in this method.
        AlertDialogs.showDialog(this,
                a(R.string.hospital_details_permission_rationale_title),
                a(R.string.hospital_details_permission_rationale_message),
                a(R.string.ok), a(R.string.cancel),
                107, null, false);
    }

}
