/*
 * Shows one provider's details: name, specialty, category, new-patient status and a single office
 * row built from the same data. It also offers calling that office, sharing the provider as a
 * vCard file, and toggling the provider as a favorite. The provider address id and details arrive
 * as arguments and are read in onCreate. Injection also happens in onCreate, before onStart hands
 * those arguments to the presenter. The presenter reports back through setFavorite,
 * setFavoriteEnabled and the two favorite dialogs. Dialog answers are routed by request code: 107
 * for the call-permission rationale, 119 for adding and 120 for removing a favorite.
 */
package pr.com.mcs.android.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.contract.ProvidersDetailsContract;
import pr.com.mcs.android.adapter.ProvidersOfficesAdapter;
import pr.com.mcs.android.di.component.ProvidersDetailsComponent;
import pr.com.mcs.android.di.module.ProvidersDetailsModule;
import pr.com.mcs.android.base.BaseActivity;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.presenter.ProvidersDetailsPresenter;
import pr.com.mcs.android.util.ErrorHandler;
import pr.com.mcs.android.util.VCardWriter;
import pr.com.mcs.android.view.AlertDialogs;
import pr.com.mcs.android.view.McsDialogFragment;
import pr.com.mcs.android.ws.response.Office;
import pr.com.mcs.android.ws.response.ProviderDetailsResponse;

/**
 * Acts as the presenter's callbacks and as the listener for both dialog helpers, so every dialog
 * it opens reports its answer back to one of the onDialog or onPositive/onNegative methods below.
 */
public class ProvidersDetailsFragment extends BaseFragment implements ProvidersDetailsContract.Callbacks, McsDialogFragment.ButtonListener, AlertDialogs.AlertDialogListener {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and must not be touched before
     * that call.
     */
    @BindView(pr.com.mcs.android.R.id.rvOfficesPhoneNumbers) RecyclerView rvOfficesPhoneNumbers;
    @BindView(pr.com.mcs.android.R.id.tvFullName) TextView tvFullName;
    @BindView(pr.com.mcs.android.R.id.tvSpecialty) TextView tvSpeciality;
    @BindView(pr.com.mcs.android.R.id.tvCategory) TextView tvCategory;
    @BindView(pr.com.mcs.android.R.id.ibStar) ImageButton ibStar;
    @BindView(pr.com.mcs.android.R.id.tvAcceptingPatient) TextView tvAcceptingPatients;
    /**
     * Both are supplied by the injection in onCreate, so they are null until that method has run.
     */
    @Inject ErrorHandler errorHandler;
    @Inject ProvidersDetailsPresenter presenter;

    /**
     * Created in setupOfficesAdapter and holds exactly one Office, built by buildOffice in
     * loadOffices.
     */
    private ProvidersOfficesAdapter officesAdapter;
    /**
     * Read once from the arguments in onCreate and used by every method that builds, shows or
     * shares provider data.
     */
    private ProviderDetailsResponse providerDetails;

    //Keys to save data in the bundle.
    private static final String PROVIDER_ADDRESS_ID_KEY = "PROVIDER_ADDRESS_ID";
    private static final String PROVIDER_DATA_KEY = "PROVIDER_MODEL";

    /**
     * This variable stores the provider address id.
     */
    private String providerAddressId;

    /**
     * Pending Dexter permission request, kept while the rationale dialog is open so the dialog's
     * buttons can continue or cancel it.
     */
    private PermissionToken permissionToken;

    public ProvidersDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of the ProvidersDetailsFragment
     * <p>The fragment is properly configured including all the arguments needed to work</p>
     * @param providerAddressId identifier of the provider address
     * @param providerDetails model object containing provider details to be displayed
     * @return the newly created instance of the ProvidersDetailsFragment
     */
    public static ProvidersDetailsFragment newInstance(final String providerAddressId, final ProviderDetailsResponse providerDetails){
        // Values go into the arguments bundle rather than fields so they can be read back in
        // onCreate; providerDetails must therefore be Serializable.
        ProvidersDetailsFragment fragment =  new ProvidersDetailsFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(PROVIDER_ADDRESS_ID_KEY, providerAddressId);
        bundle.putSerializable(PROVIDER_DATA_KEY, providerDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assumes the fragment was made by newInstance; without arguments, getArguments() is null and
     * the reads below fail.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set up dependency injection
        ProvidersDetailsComponent.builder()
                .appComponent(((App) getActivity().getApplication().getApplicationContext()).getAppComponent())
                .providersDetailsModule(new ProvidersDetailsModule(this))
                .build()
                .inject(this);
        // Without this call onCreateOptionsMenu is never invoked and the share item does not
        // appear.
        this.setHasOptionsMenu(true);
        providerAddressId = getArguments().getString(PROVIDER_ADDRESS_ID_KEY);
        providerDetails = (ProviderDetailsResponse) getArguments().getSerializable(PROVIDER_DATA_KEY);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager attaches it.
        View view = inflater.inflate(R.layout.fragment_providers_details, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter must exist before setupOfficesList attaches it and
        // loadOffices fills it, and the details can be written because the views were bound in
        // onCreateView.
        setupOfficesAdapter();
        populateDetails(providerDetails);
        setupOfficesList();
        loadOffices();
        setupListeners();
    }

    private void setupListeners() {
        // Clicks are only forwarded; the presenter decides which favorite dialog to open.
        // setFavoriteEnabled can turn the button off while the presenter works.
        ibStar.setOnClickListener(view -> {
            onFavoriteClick(view);
        });
    }

    private void onFavoriteClick(final View view) {
        presenter.onFavoriteClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter gets the same id and details read from the arguments; it is stopped again
        // in onDestroy().
        presenter.start(providerAddressId, providerDetails);
    }

    @Override
    public void onResume() {
        super.onResume();
        //Update this screen's title in the action bar.
        if(((BaseActivity)getActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.providers_details_title);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with presenter.start in onStart; it runs on destroy rather than on stop, so a
        // stop/start cycle calls start again without a stop in between.
        presenter.stop();
        super.onDestroy();
    }

    // region Share Item
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Adds the share menu, whose miShare item is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.share_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.miShare:
                shareContact();
                return true;
        }
        // Returning false for any other item lets the activity or other fragments handle it.
        return false;
    }

    private void shareContact() {

        final Office office = buildOffice();
        // Only ASCII letters, digits and whitespace are kept, so the name is safe as a file name;
        // for example "Dr. José O'Neil" becomes "Dr Jos ONeil". Two providers with the same
        // cleaned name write to the same file, and the newer one replaces the older.
        String fileName = providerDetails.getFullName().replaceAll("[^a-zA-Z0-9\\s]","");
        File vCardFile;
        // The file goes in the app cache directory, which shareVcard must be able to expose
        // through the FileProvider.
        vCardFile = new File(getActivity().getCacheDir(), fileName + ".vcf");

        try {

            //Missing or empty address values are written as empty strings.
            String addressLine1 = isNullOrEmpty(office.getAddress().getLine1()) ? "" : office.getAddress().getLine1();
            // Every address part is normalized the same way, so VCardWriter always receives
            // non-null strings for them.
            String addressLine2 = isNullOrEmpty(office.getAddress().getLine2()) ? "" : office.getAddress().getLine2();
            String state = isNullOrEmpty(office.getAddress().getState()) ? "" :  office.getAddress().getState();
            String municipality = isNullOrEmpty(office.getAddress().getMunicipality()) ? "" :  office.getAddress().getMunicipality();
            String zipCode = isNullOrEmpty(office.getAddress().getZipCode()) ? "" :  office.getAddress().getZipCode();
            // Argument order matters to VCardWriter: first name, last name, specialty, full name,
            // an empty value, phone, then the address parts in the order line1, line2,
            // municipality, state, zip.
            VCardWriter.write(vCardFile, providerDetails.getFirstName(), providerDetails.getLastName(),
                    providerDetails.getSpecialty(), providerDetails.getFullName(), "", office.getPhoneNumber(),
                    addressLine1, addressLine2, municipality, state, zipCode);

            // Sharing happens only after the file has been written successfully; a failure in
            // writing skips the share.
            shareVcard(vCardFile);

        } catch (Exception e) {
            // Any exception from writing or sharing is logged through the error handler, and then
            // a generic error is shown to the user.
            errorHandler.handleError((BaseActivity) getActivity(), e);
            showGenericError();
        }
    }

    private boolean isNullOrEmpty(final String value) {
        // Whitespace-only strings count as non-empty here, so they are written to the vCard as
        // they are.
        return value == null || value.equalsIgnoreCase("");
    }

    private void setupOfficesAdapter() {
        // The adapter reports two kinds of taps; only phone taps do something, and they first go
        // through the call-permission check.
        officesAdapter = new ProvidersOfficesAdapter(new ProvidersOfficesAdapter.OfficeClickListener() {
            @Override
            public void onPhoneClick(final String phone) {
                callWithPermission(phone);
            }

            @Override
            public void onOfficeClick(final Office office) {
                //No action required
            }
        });
    }

    /**
     * Dexter checks CALL_PHONE. If it is granted, the number is dialed at once. If Android wants a
     * rationale, a dialog is shown and the request waits for the user's answer. A denial ends the
     * flow silently.
     */
    private void callWithPermission(final String phone){
        // Check permissions
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(final PermissionGrantedResponse response) {
                        dialPhone(phone);
                    }

                    @Override
                    public void onPermissionDenied(final PermissionDeniedResponse response) {
                        //No action required
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(final PermissionRequest permission, final PermissionToken token) {
                        // The token passed in here must later be continued or cancelled, which
                        // onDialogPositiveClick and onDialogNegativeClick do for request code 107.
                        showCallPermissionRationale(permission, token);
                    }
                })
                .check();

    }

    private void dialPhone(final String phone) {
        // The permission is checked again right before ACTION_CALL, because starting that intent
        // without CALL_PHONE throws a SecurityException; when the permission is missing the method
        // returns without calling.
        if (( ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)){
            return;
        }
        // Dashes are stripped before building the tel: URI, for example "123-456-7890" becomes
        // "tel:1234567890"; spaces and other characters are left as they are.
        String phoneNumber = phone.replace("-","");
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    private void showCallPermissionRationale(final PermissionRequest permission, final PermissionToken token) {
        // Stored before the dialog opens so the dialog callbacks can reach the pending request.
        permissionToken = token;
        // Request code 107 links the dialog's buttons back to the permission token in the dialog
        // callbacks.
        AlertDialogs.show(this,
                getString(R.string.hospital_details_permission_rationale_title),
                getString(R.string.hospital_details_permission_rationale_message),
                getString(R.string.ok),
                getString(R.string.cancel),
                107,
                null,
                false);
    }

    private void shareVcard(final File vCardFile) {
        final Intent shareIntent = new Intent();
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared by the app, or no content URI can be made for the cache file.
        Uri uri = FileProvider.getUriForFile(getContext(),getActivity().getApplicationContext().getPackageName() + ".provider", vCardFile);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/x-vcard");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without the read grant, the app that receives the share could not open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(shareIntent);
    }

    private void populateDetails(ProviderDetailsResponse providerDetails){
        // Expects non-null details; the views show the raw values from the response.
        tvFullName.setText(providerDetails.getFullName());
        tvSpeciality.setText(providerDetails.getSpecialty());
        tvCategory.setText(providerDetails.getCategory());
        tvAcceptingPatients.setText(providerDetails.getAcceptsNewPatientsStatus());
    }

    /**
     * Sets up and configures the offices list.
     */
    private void setupOfficesList() {
        // Vertical list with a divider between rows, though loadOffices fills it with one row.
        rvOfficesPhoneNumbers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvOfficesPhoneNumbers.setAdapter(officesAdapter);
        rvOfficesPhoneNumbers.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    private void loadOffices(){
        // A new one-item list is built on each call, so calling it again replaces the office
        // rather than adding one.
        List<Office> offices = new ArrayList<>();
        offices.add(buildOffice());
        officesAdapter.setOffices(offices);
    }

    private Office buildOffice() {
        // Copies the flat provider fields into an Office so the same adapter row and share code
        // can use them; each call returns a new, unshared object.
        Office office = new Office();
        office.setPhoneNumber(providerDetails.getPhone());
        office.setOfficeHours(providerDetails.getOfficeHours());
        office.setFlags(providerDetails.getFlags());
        office.setIpaName(providerDetails.getIpaName());
        office.setIpaNumber(providerDetails.getIpaNumber());
        office.setHospitals(providerDetails.getHospitals());
        office.setSpokenLanguages(providerDetails.getLanguages());
        // The expiration date is set only when present, and then prefixed with the localized
        // label; otherwise the Office keeps its default value.
        if(providerDetails.getExpirationDate() != null && !providerDetails.getExpirationDate().equalsIgnoreCase("")){
            office.setExpirationDate(getString(R.string.providers_expiration_date)+providerDetails.getExpirationDate());
        }

        // Address fields are copied as they are, nulls included; shareContact turns null or empty
        // ones into empty strings.
        Office.Address address = new Office.Address();
        address.setLine1(providerDetails.getPhysicalAddressLine1());
        address.setLine2(providerDetails.getPhysicalAddressLine2());
        address.setMunicipality(providerDetails.getMunicipality());
        address.setState(providerDetails.getPhysicalAddressState());
        address.setZipCode(providerDetails.getPhysicalAddressZipCode());
        office.setAddress(address);
        return office;
    }

    @Override
    public void setFavorite(final boolean isFavorite) {
        // The presenter sets the icon: filled star for a favorite, outline star otherwise.
        if(isFavorite){
            ibStar.setImageResource(pr.com.mcs.android.R.drawable.star_filled_icon);
        }else{
            ibStar.setImageResource(R.drawable.star_icon);
        }
    }

    @Override
    public void setFavoriteEnabled(final boolean enabled) {
        // Only clickability changes; the icon stays as it is, so the button can look active while
        // it is disabled.
        ibStar.setClickable(enabled);
    }

    @Override
    public void showAddToFavoritesDialog() {
        // Request code 119 routes the confirm button to onPositive, which adds the favorite.
        McsDialogFragment.showFavoriteDialog(this,
                getString(R.string.provider_details_dialog_add_to_fav_title),
                getString(R.string.provider_details_dialog_add_to_fav_msg),
                getString(R.string.provider_details_dialog_add_to_fav_button_text),
                getString(R.string.cancel),
                false, 119);
    }

    @Override
    public void showRemoveFromFavoritesDialog() {

        // Request code 120 routes the positive button to onDialogPositiveClick, which removes the
        // favorite.
        AlertDialogs.show(this,
                getString(R.string.provider_details_dialog_remove_from_fav_title),
                AlertDialogs.DEFAULT_MESSAGE,
                getString(R.string.provider_details_dialog_remove_from_fav_button_text),
                getString(R.string.cancel),
                120,
                AlertDialogs.DEFAULT_EXTRA_DATA,
                true);
    }

    @Override
    public void onDialogPositiveClick(final DialogFragment dialog, final int requestCode, final Bundle extraData) {
        // The dialog is dismissed before any action, whatever the request code.
        dialog.dismiss();
        switch (requestCode){
            case 120:
                presenter.removeFromFavorites();
                break;
            // Continuing the stored token lets Dexter go on and ask the system for CALL_PHONE.
            case 107:
                if(permissionToken != null){
                    permissionToken.continuePermissionRequest();
                }
                break;
        }
    }

    @Override
    public void onDialogNegativeClick(final DialogFragment dialog, final int requestCode, final Bundle extraData) {
        dialog.dismiss();
        // Only the permission rationale needs cleanup; cancelling the token ends the pending
        // Dexter request so a later call can ask again.
        if(requestCode == 107 ){
            if(permissionToken != null) {
                permissionToken.cancelPermissionRequest();
            }
        }
    }

    @Override
    public void onDialogNeutralClick(final DialogFragment dialog, final int requestCode, final Bundle extraData) {
        dialog.dismiss(); //No actions required here.
    }

    @Override
    public void onNegative(final DialogFragment dialog, final int requestCode) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(final DialogFragment dialog, final int requestCode) {
        // Only request code 119 is handled; for any other code this method neither dismisses the
        // dialog nor acts.
        if(requestCode == 119){
            dialog.dismiss();
            presenter.addToFavorites();
        }
    }
}
