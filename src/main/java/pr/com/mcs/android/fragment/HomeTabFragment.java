/*
 * Home tab of the dashboard. It shows member cards in a tabbed ViewPager, three shortcut cards,
 * and an options menu with logout and settings. Setup runs in lifecycle order: onCreate injects
 * the presenter and enables the menu, onCreateView binds the views, and onActivityCreated sets up
 * the toolbar, click listeners and pager adapter. onResume then registers the fragment with
 * DashboardActivity as a HomeTabContract.TabListener, which is how showCards and showGenericError
 * reach it. The phone shortcut requests CALL_PHONE through Dexter and keeps the rationale token in
 * permissionToken until the rationale dialog is answered.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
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

public class HomeTabFragment extends BaseFragment implements HomeTabContract.TabListener,
        AlertDialogs.AlertDialogListener {

    @Inject
    HomeTabPresenter presenter;

    CardPagerAdapter2 cardPagerAdapter;

    /**
     * Holds the Dexter token from showCallPermissionRationale until a request-107 dialog button
     * uses it. It is never cleared afterwards.
     */
    private PermissionToken permissionToken;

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);  // ADD this to include options menu in the fragment

        // Requires the activity's Application to be App. The module receives this fragment as the
        // presenter's listener.
        HomeTabComponent.builder()
                .appComponent(((App) getActivity().getApplication()).getAppComponent())
                .homeTabModule(new HomeTabModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound toolbar, cards, pager and tabs are non-null here.
        setupToolbar(toolbar);
        setupCardClickListeners();
        setupCardPager(vpHomeCards);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DashboardActivity) getActivity()).addTabListener(this);
    }

    /**
     * This relies on the same DashboardActivity cast as onResume().
     */
    public void setupToolbar(Toolbar toolbar) {
        ((DashboardActivity) getActivity()).setSupportActionBar(toolbar);
        // The title is set on the toolbar after it becomes the activity's support action bar.
        toolbar.setTitle(getResources().getString(R.string.my_mcs));
    }

    public void setupCardClickListeners() {
        cardFavoriteProviders.setOnClickListener(this::onFavoriteProvidersClicked);
        cardCoverage.setOnClickListener(this::onCoverageClicked);
        medilinea.setOnClickListener(this::onMedilineaClicked);
    }

    /**
     * Each shortcut ignores the clicked View and starts its target with this fragment's context.
     */
    private void onFavoriteProvidersClicked(View view) {
        FavoriteProvidersActivity.launch(getContext());
    }

    private void onCoverageClicked(View view) {
        CoverageCertificationActivity.start(getContext());
    }

    private void onMedilineaClicked(View view) {
        callCustomerService();
    }

    public void setupCardPager(ViewPager viewPager) {
        // cardPagerAdapter is created only here, so showCards must not run before onActivityCreated.
        cardPagerAdapter = new CardPagerAdapter2(getContext(), this::openCard);
        // setupWithViewPager builds the tabs from the adapter's pages, which is why the adapter is
        // set first.
        viewPager.setAdapter(cardPagerAdapter);

        //Give the TabLayout the ViewPager
        tlHomeTabs.setupWithViewPager(viewPager);
    }

    /**
     * The adapter's four strings are passed unchanged to CardActivity.
     */
    private void openCard(String realName, String plainName, String number, String issueDate) {
        CardActivity.start(getContext(), realName, plainName, number, issueDate);
    }

    @Override
    public void showCards(List<MemberCardEntity> cards) {
        // INVISIBLE hides the placeholder but keeps its layout space, unlike GONE.
        rlCardPlaceholder.setVisibility(View.INVISIBLE);
        cardPagerAdapter.setCards(cards);
    }

    @Override
    public void showGenericError() {
        // The toast is shown only when getActivity() is non-null. Otherwise the error is dropped.
        if (getActivity() != null) {
            showToast(getString(R.string.error_generic_message));
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logout runs the presenter first, then opens login, then finishes the activity. Every item,
        // including ones not listed, returns true.
        switch (item.getItemId()) {
            case R.id.miLogout:
                // presenter.logout runs before the login screen starts and before this activity
                // finishes.
                presenter.logout();
                LoginActivity.startWithLogoutSuccess(getActivity());
                getActivity().finish();
                return true;
            case R.id.miSettings:
                SettingsActivity.start(getActivity());
                return true;
        }
        return true;
    }

    private void callCustomerService() {

        // Dexter reports one of three outcomes. A grant dials, a rationale request shows the
        // dialog, and a denial does nothing.
        Dexter.withActivity(getActivity())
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

    /**
     * The permission is checked again at the moment of dialing, because starting ACTION_CALL
     * without CALL_PHONE throws SecurityException.
     */
    private void dialCustomerService() {
        // Check again permissions and call
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:15555550100"));
        startActivity(intent);
    }

    private void showCallPermissionRationale(final PermissionRequest permission, final
    PermissionToken token) {

        // The token is kept for request code 107, which continues or cancels the request.
        permissionToken = token;
        // Request code 107 is what lets the positive and negative callbacks below act on
        // permissionToken.
        AlertDialogs.show(this,
                getString(R.string.hospital_details_permission_rationale_title),
                getString(R.string.hospital_details_permission_rationale_message),
                getString(R.string.ok), getString(R.string.cancel),
                107, null, false);
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog, int requestCode, Bundle extraData) {
        dialog.dismiss();
        // continuePermissionRequest lets Dexter go on to the system permission prompt. Other
        // request codes only dismiss the dialog.
        if (requestCode == 107 && permissionToken != null) {
            permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public void onDialogNegativeClick(DialogFragment dialog, int requestCode, Bundle extraData) {
        dialog.dismiss();
        // cancelPermissionRequest ends the pending Dexter request. A null token or another request
        // code only dismisses the dialog.
        if (requestCode == 107 && permissionToken != null) {
            permissionToken.cancelPermissionRequest();
        }
    }

    @Override
    public void onDialogNeutralClick(DialogFragment dialog, int requestCode, Bundle extraData) {
        // The neutral button never touches permissionToken.
        dialog.dismiss();
    }

}
