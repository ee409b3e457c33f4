/*
 * Backs the provider search form: the user picks a network type, category, specialty and town in
 * single-choice dialogs and may type a name, and the fragment hands each choice to the injected
 * ProvidersPresenter. The presenter answers through the ProvidersView methods here. These open the
 * next dialog, lock or unlock the specialty row, enable search, report no results or open
 * ProvidersActivity. Network labels and their codes are kept in two parallel lists that share one
 * index. Both the clear-all menu item and a change of network type reset the presenter's selection
 * and every label.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.ProvidersContract;
import pr.com.mcs.android.activity.DashboardActivity;
import pr.com.mcs.android.activity.ProvidersActivity;
import pr.com.mcs.android.di.component.DaggerProvidersComponent;
import pr.com.mcs.android.di.module.ProvidersModule;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.ProvidersPresenter;
import pr.com.mcs.android.model.SingleChoice;
import pr.com.mcs.android.view.ChoiceDialog;
import pr.com.mcs.android.view.SingleChoiceItem;
import pr.com.mcs.android.ws.response.CategoryGroupsResponse;
import pr.com.mcs.android.ws.response.CitiesResponse;
import pr.com.mcs.android.ws.response.ProvidersGetGeneralInfoResponse;
import pr.com.mcs.android.ws.response.SpecialtyResponse;

public class ProvidersTabFragment extends BaseFragment implements ProvidersContract.ProvidersView, ChoiceDialog.DialogListener {

    /**
     * Assigned by ProvidersTabFragment_ViewBinding from the same package, so these fields must not
     * become private.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;

    @BindView(R.id.llNetworkType) LinearLayout llNetworkType;

    @BindView(R.id.llCategory) LinearLayout llCategory;

    @BindView(R.id.llSpecialty) LinearLayout llSpecialty;

    @BindView(R.id.llTown) LinearLayout llTown;

    @BindView(R.id.tvSelectedNetworkType) TextView tvSelectedNetworkType;

    @BindView(R.id.tvSelectedCategory) TextView tvSelectedCategory;

    @BindView(R.id.tvSelectedSpeciality) TextView tvSelectedSpeciality;

    @BindView(R.id.tvSelectedTown) TextView tvSelectedTown;

    @BindView(R.id.etFullName) EditText etFullName;

    @BindView(R.id.btnSearch) Button btnSearch;

    @Inject
    ProvidersPresenter presenter;

    /**
     * Dialog items for the network-type choice. The list is fixed-size, from Arrays.asList, and
     * its order must match networkTypeCodes.
     */
    private List<SingleChoiceItem> networkTypes;
    // Codes sent to the presenter, in the same order as networkTypes
    private List<String> networkTypeCodes;

    /**
     * Shared index into networkTypes and networkTypeCodes. Index 0 is the entry whose label onActivityCreated and
     * resetSelectionLabels write.
     */
    private int selectedNetworkTypeIndex = 0;

    public static ProvidersTabFragment newInstance() {
        return new ProvidersTabFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment never gets onCreateOptionsMenu, and the clear-all item would
        // not appear.
        setHasOptionsMenu(true);

        // Injects presenter with this fragment as its view. It must run before onActivityCreated,
        // which calls the presenter.
        DaggerProvidersComponent.builder()
                .appComponent(((App)getActivity().getApplication()).getAppComponent())
                .providersModule(new ProvidersModule(this))
                .build()
                .inject(this);


        networkTypes = Arrays.asList(new SingleChoiceItem[]{
                new SingleChoice(getResources().getString(R.string.specialty_networks)),
                new SingleChoice(getResources().getString(R.string.providers)),
                new SingleChoice(getResources().getString(R.string.pharmacy))
        });

        // Matched by position to networkTypes; for example index 1, the providers label, maps to
        // "PROV".
        networkTypeCodes = Arrays.asList(new String[]{
                "SN", "PROV", "PHA"
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_providers, container, false);
        // Views must be bound before bindListeners, which sets their states and click listeners.
        ButterKnife.bind(this, view);
        bindListeners();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar(toolbar);

        // selectedNetworkTypeIndex starts at 0, so the label shown and the code "SN" sent both
        // come from the first entry.
        tvSelectedNetworkType.setText(getResources().getString(R.string.specialty_networks));
        presenter.setNetworkType(networkTypeCodes.get(selectedNetworkTypeIndex));
    }

    public void setupToolbar(Toolbar toolbar) {
        ((DashboardActivity) getActivity()).setToolbar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.providers));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.providers_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only miClearAll does anything, but every item returns true and is marked as handled.
        switch (item.getItemId()) {
            case R.id.miClearAll:
                clearSearch(true);
        }
        return true;
    }

    /**
     * Puts the form back to its starting state: network index 0 with its label, every other label
     * "not selected", specialty locked and town open. Pass false to keep the typed name, as a
     * network-type change does.
     */
    private void clearSearch(boolean clearFullName) {
        // The presenter reset gets the fixed code "PROV". The setNetworkType call that follows
        // sends index 0's code, "SN".
        String networkTypeCode = "PROV";
        presenter.resetSelection(networkTypeCode);

        presenter.setNetworkType(networkTypeCodes.get(0));
        selectedNetworkTypeIndex = 0;

        resetSelectionLabels();
        // Specialty stays locked until a category is picked again; town stays open.
        setViewEnabled(llSpecialty, false);
        setViewEnabled(llTown, true);

        if(clearFullName) {
            etFullName.setText("");
        }
    }

    private void resetSelectionLabels() {
        tvSelectedNetworkType.setText(getResources().getString(R.string.specialty_networks));
        tvSelectedCategory.setText(getString(R.string.providers_not_selected));
        tvSelectedSpeciality.setText(getString(R.string.providers_not_selected));
        tvSelectedTown.setText(getString(R.string.providers_not_selected));
    }

    /**
     * Runs from onCreateView, so each new view starts with specialty locked and town and search
     * enabled. llSpecialty gets no listener here; one is attached when a category is picked.
     */
    private void bindListeners() {
        setViewEnabled(llSpecialty, false);
        setViewEnabled(llTown, true);
        setViewEnabled(btnSearch, true);

        llNetworkType.setOnClickListener(this::onNetworkTypeClick);
        llCategory.setOnClickListener(this::onCategoryClick);
        llTown.setOnClickListener(this::onTownClick);
        btnSearch.setOnClickListener(this::onSearchClick);
    }

    private void onNetworkTypeClick(View unused) {
        // Request code 100 marks the network-type dialog, and the current index preselects its
        // entry. onDialogItemSelected ignores request codes and tells results apart by item type.
        ChoiceDialog.show(this,
                100,
                getString(R.string.providers_dialog_select_network_type),
                getString(R.string.ok),
                getString(R.string.cancel),
                networkTypes,
                selectedNetworkTypeIndex);
    }

    private void onCategoryClick(View unused) {
        presenter.selectCategory();
    }

    private void onTownClick(View unused) {
        presenter.selectTown();
    }

    private void onSearchClick(View unused) {
        // String.valueOf turns the field's text into a String; an empty field sends "".
        presenter.search(String.valueOf(etFullName.getText()));
    }

    @Override
    public void showCategoryDialog(List<SingleChoiceItem> categories, int selected) {
        ChoiceDialog.show(this,
                101,
                getString(R.string.providers_dialog_select_category),
                getString(R.string.ok),
                getString(R.string.cancel),
                categories,
                selected);
    }

    @Override
    public void showSpecialtyDialog(List<SingleChoiceItem> specialties, int selected){
        ChoiceDialog.show(this,
                102,
                getString(R.string.providers_dialog_select_specialty),
                getString(R.string.ok),
                getString(R.string.cancel),
                specialties,
                selected);
    }

    @Override
    public void showTownDialog(List<SingleChoiceItem> towns, int selected){
        ChoiceDialog.show(this,
                103,
                getString(R.string.providers_dialog_select_town),
                getString(R.string.ok),
                getString(R.string.cancel),
                towns,
                selected);
    }

    @Override
    public void openProviders(ProvidersGetGeneralInfoResponse data, String networkTypeCode, CategoryGroupsResponse category, SpecialtyResponse specialty, CitiesResponse town) {
        // The name is read from the field when the presenter calls back, not when search was
        // clicked.
        ProvidersActivity.start(getContext(),
                data,
                networkTypeCode,
                category,
                specialty, town,
                String.valueOf(etFullName.getText())
        );
    }

    @Override
    public void showNotFound() {
        showMessageDialog(getString(R.string.providers),
                getString(R.string.providers_not_found),
                getString(R.string.ok),
                false);
    }

    @Override
    public void enableSearch() {
        setViewEnabled(btnSearch, true);
    }

    @Override
    public void hideSpecialty() {
        setViewEnabled(llSpecialty, false);
    }

    @Override
    public void showSpecialty() {
        setViewEnabled(llSpecialty, true);
    }

    @Override
    public void onDialogItemSelected(android.support.v4.app.DialogFragment dialog, int requestCode, SingleChoiceItem item) {
        // A SingleChoice result is taken as a network-type pick. The item must be in networkTypes,
        // because an indexOf of -1 would make networkTypeCodes.get throw. Example: the current
        // index is 0 and the user picks the pharmacy entry at index 2. clearSearch(false) wipes
        // category, specialty and town, but keeps the name, and sets the index to 0. The next line
        // then sets it to 2 and sends "PHA".
        if(item instanceof SingleChoice){
            if(networkTypes.indexOf(item) != selectedNetworkTypeIndex)
                clearSearch(false);
            selectedNetworkTypeIndex = networkTypes.indexOf(item);
            // Set after clearSearch, because resetSelectionLabels writes index 0's label over this
            // one.
            tvSelectedNetworkType.setText(item.getSingleChoiceItemName());

            presenter.setNetworkType(networkTypeCodes.get(selectedNetworkTypeIndex));
        }

        if(item instanceof CategoryGroupsResponse){
            // A new category drops any earlier specialty, in the presenter and in the label.
            presenter.setCategory((CategoryGroupsResponse) item);
            presenter.setSpecialty(null);
            CategoryGroupsResponse category = (CategoryGroupsResponse) item;
            tvSelectedCategory.setText(category.getCategory());
            tvSelectedSpeciality.setText(getString(R.string.providers_not_selected));

            // Specialties are reloaded with true. Later row clicks call loadSpecialties(false)
            // through the listener attached here, and picking another category replaces that
            // listener.
            presenter.loadSpecialties(true);
            llSpecialty.setOnClickListener(this::onSpecialtyClick);
        }

        if(item instanceof SpecialtyResponse){
            presenter.setSpecialty((SpecialtyResponse)item);
            SpecialtyResponse specialty = (SpecialtyResponse) item;
            tvSelectedSpeciality.setText(specialty.getName());
        }

        if(item instanceof CitiesResponse){
            presenter.setTown((CitiesResponse)item);
            CitiesResponse town = (CitiesResponse) item;
            tvSelectedTown.setText(town.getName());
        }

        // Runs after every kind of pick, so the presenter can check the search state again.
        presenter.updateSearchState();
    }

    @Override
    public void onDialogNegativeClick(android.support.v4.app.DialogFragment dialog, int requestCode) {}

    private void onSpecialtyClick(View unused) {
        presenter.loadSpecialties(false);
    }

    /**
     * Disabled means 30% opacity with click, focus and enabled all off; enabled restores full
     * opacity and all three.
     */
    private void setViewEnabled(View v, boolean enabled) {

        if(enabled) {
            v.setAlpha(1);
            v.setClickable(true);
            v.setFocusable(true);
            v.setEnabled(true);
        } else {
            v.setAlpha(.3f);
            v.setClickable(false);
            v.setFocusable(false);
            v.setEnabled(false);
        }
    }
}
