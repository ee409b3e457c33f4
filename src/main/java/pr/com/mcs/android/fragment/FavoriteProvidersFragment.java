/*
 * Shows the favorite providers as a vertical list and passes user actions to the injected
 * presenter, which answers through the ProvidersView callbacks. onCreate injects the presenter
 * first. onViewCreated then builds the adapter and only afterwards asks for the load, so the
 * callbacks have an adapter to fill. A tap asks the presenter for provider details, which the host
 * activity then opens through FavoriteProvidersView. A left swipe removes the row from both the
 * presenter and the adapter.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.adapter.FavoriteProvidersAdapter;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.contract.FavoriteProvidersContract;
import pr.com.mcs.android.di.component.FavoriteProvidersComponent;
import pr.com.mcs.android.di.module.FavoriteProvidersModule;
import pr.com.mcs.android.presenter.FavoriteProvidersPresenter;
import pr.com.mcs.android.view.SwipeToDeleteCallback;
import pr.com.mcs.android.ws.response.FavoriteProvider;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

/**
 * Lists favorite providers. Swiping a row removes it, and the activity is finished once the
 * adapter reports zero items.
 */
public class FavoriteProvidersFragment extends BaseFragment implements FavoriteProvidersContract.ProvidersView,
        SwipeToDeleteCallback.SwipeListener {

    @Inject
    FavoriteProvidersPresenter presenter;

    @BindView(R.id.rvFavoriteProviders)
    RecyclerView rvFavoriteProviders;

    @BindView(R.id.tvEmptyList)
    TextView tvEmptyList;

    /**
     * Set only in setupRecyclerView, so the view callbacks below depend on onViewCreated having
     * run.
     */
    private FavoriteProvidersAdapter providersAdapter;

    public static FavoriteProvidersFragment newInstance() {
        return new FavoriteProvidersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_providers, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Runs after setupRecyclerView, so providersAdapter already exists when results come back.
        presenter.loadFavoriteProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getSupportActionBar() may return null, and then no title is set.
        if (((BaseActivity) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.favorite_providers_title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the activity's Application to be App. The module receives this fragment as the
        // view the presenter reports to.
        FavoriteProvidersComponent.builder().appComponent(((App) getActivity().getApplication()).getAppComponent())
                .favoriteProvidersModule(new FavoriteProvidersModule(this)).build().inject(this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void setupRecyclerView() {
        providersAdapter = new FavoriteProvidersAdapter(this::onProviderClicked);

        // vertical, not reversed
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false);

        rvFavoriteProviders.setLayoutManager(layoutManager);

        rvFavoriteProviders.setAdapter(providersAdapter);
        rvFavoriteProviders.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // Swipe control
        SwipeToDeleteCallback swipeToDeleteCallback =
                new SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, this);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchHelper.attachToRecyclerView(rvFavoriteProviders);
    }

    /**
     * Sends the row's address id and provider number; the loaded details come back through
     * openProviderDetails.
     */
    private void onProviderClicked(FavoriteProvider favoriteProvider) {
        presenter.loadProviderDetails(favoriteProvider.getProviderAddressId(),
                favoriteProvider.getProviderNumber());
    }

    @Override
    public void showProviders(List<FavoriteProvider> providers) {
        // Mirrors showEmptyState: exactly one of the list and the empty text is visible at a time.
        rvFavoriteProviders.setVisibility(View.VISIBLE);
        tvEmptyList.setVisibility(View.GONE);

        providersAdapter.setProviders(providers);
    }

    @Override
    public void showEmptyState() {
        rvFavoriteProviders.setVisibility(View.GONE);
        tvEmptyList.setVisibility(View.VISIBLE);
    }

    @Override
    public void openProviderDetails(String providerAddressId, ProviderDetailsResponse
            providerDetailsResponse) {
        ((FavoriteProvidersView) getActivity()).onProviderDetails(providerAddressId, providerDetailsResponse);
    }

    @Override
    public void updateProvider(FavoriteProvider provider, int position) {
        // Inserts at position instead of replacing, so the list grows by one item.
        providersAdapter.insertItem(provider, position);
    }

    @Override
    public void checkEmptyList() {
        // A list with items left keeps the activity open. Only a count of zero finishes it.
        if (providersAdapter.getItemCount() == 0){
            getActivity().finish();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int
            position) {
        //Remove swiped item from list and notify the RecyclerView
        if (viewHolder instanceof FavoriteProvidersAdapter.FavoriteProviderHolder) {
            // The FavoriteProvider is read back from the tag stored on the holder's foreground
            // view.
            FavoriteProvider provider =
                    (FavoriteProvider) ((FavoriteProvidersAdapter.FavoriteProviderHolder)
                            viewHolder).getViewForeground().getTag();

            // The presenter is told first, while getAdapterPosition() still gives the swiped row's
            // position. The row then leaves the adapter's list at that same position.
            presenter.removeFavoriteProvider(provider, viewHolder.getAdapterPosition());

            providersAdapter.removeItem(viewHolder.getAdapterPosition());
        }
    }

    public interface FavoriteProvidersView {
        void onProviderDetails(String providerAddressId,
                               ProviderDetailsResponse providerDetailsResponse);
    }
}
