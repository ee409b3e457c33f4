/*
 * Runs the personal details step of registration, collecting name, initial, last name, birth date,
 * gender, group and contract. onCreate injects a RegistrationValidator from a component built
 * around this fragment. onCreateView then binds the views, fixes which input layouts correspond to
 * required-field indexes, installs click handlers, fills the card pager and seeds a default birth
 * date. Tapping Next runs the validator checks, and when they all pass the values go to the host
 * activity, which must implement OnPersonalInformationInteractionListener or attaching fails. The
 * View2 methods show and clear field errors and the gender dialog, and birthDate is shared between
 * the date picker handlers and the submitted result.
 */
package pr.com.mcs.android.fragment.RegisterFragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pr.com.mcs.android.App;
import pr.com.mcs.android.R;
import pr.com.mcs.android.adapter.CardPagerAdapter;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.base.BaseScreen;
import pr.com.mcs.android.contract.RegistrationContract;
import pr.com.mcs.android.di.component.RegistrationComponent2;
import pr.com.mcs.android.di.module.RegistrationModule2;
import pr.com.mcs.android.presenter.RegistrationValidator;
import pr.com.mcs.android.view.CompatDatePickerDialog;
import pr.com.mcs.android.view.McsDialogFragment;

/**
 * Personal information fragment
 */
public class PersonalInformationFragment extends BaseFragment implements RegistrationContract.View2 {

    /**
     * These fields are filled by PersonalInformationFragment_ViewBinding, which assigns them
     * directly, so they must not be private; a few field names differ from their ids, such as
     * etInitial and etBirthday.
     */
    @BindView(R.id.tilFirstName)
    TextInputLayout tilFirstName;

    @BindView(R.id.tilInitial)
    TextInputLayout tilInitial;

    @BindView(R.id.tilLastName)
    TextInputLayout tilLastName;

    @BindView(R.id.tilBirthday)
    TextInputLayout tilBirthday;

    @BindView(R.id.etName)
    TextInputEditText etName;

    @BindView(R.id.etInitials)
    TextInputEditText etInitial;

    @BindView(R.id.etLastName)
    TextInputEditText etLastName;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.etBirthDate)
    EditText etBirthday;

    @BindView(R.id.rgGender)
    RadioGroup rgGender;

    @BindView(R.id.rbMale)
    RadioButton rbMale;

    @BindView(R.id.rbFemale)
    RadioButton rbFemale;

    @BindView(R.id.etGroup)
    TextInputEditText etGroup;

    @BindView(R.id.etContract)
    TextInputEditText etContract;

    @BindView(R.id.tilGroup)
    TextInputLayout tilGroup;

    @BindView(R.id.tilContract)
    TextInputLayout tilContract;

    @BindView(R.id.vpRegister)
    ViewPager vpRegister;

    /**
     * Set in onAttach and cleared in onDetach; while it is null, notifyInformationEntered does
     * nothing.
     */
    private OnPersonalInformationInteractionListener listener;
    CardPagerAdapter cardAdapter;
    /**
     * Created once by initDefaultBirthDate, then changed in place by the picker handlers through
     * setTime, so the object handed to the listener is the same one a later pick modifies.
     */
    Date birthDate;
    @Inject
    RegistrationValidator validator;
    /**
     * The list order defines the indexes used by showRequiredFieldError and clearFieldError: 0
     * first name, 1 last name, 2 birthday, 3 group, 4 contract.
     */
    List<TextInputLayout> requiredLayouts;

    public static PersonalInformationFragment newInstance() {
        return new PersonalInformationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Builds the registration component from the App's component and a module holding this
        // fragment, then fills validator; this must happen before Next can be tapped, and it
        // relies on getActivity() being available.
        RegistrationComponent2.builder().appComponent(((App)getActivity().getApplication()).getAppComponent()).registrationModule2(new RegistrationModule2(this)).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_personal_information, container, false);

        // Arrays.asList below stores whatever view objects the fields hold at that moment, so
        // binding has to come first or the list would hold nulls.
        ButterKnife.bind(this, view);

        requiredLayouts = Arrays.asList(
                tilFirstName,
                tilLastName,
                tilBirthday,
                tilGroup,
                tilContract
        );

        setClickListeners();
        setupViewPager();
        // Seeds a default only if birthDate is still null, so a date already picked survives when
        // the view is recreated for the same fragment instance.
        initDefaultBirthDate();

        return view;
    }

    /**
     * Notifies the information entered to the container activity
     */
    public void notifyInformationEntered(String name, String initial, String lastname, Date birthDate,
                                         String gender, String contract, String group) {
        // Submission is silently dropped while the fragment is detached.
        if (listener != null) {
            listener.onPersonalInformationSubmitted(this, name, initial, lastname, birthDate,
                    gender, contract, group);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails fast with a RuntimeException naming the context when the host does not implement
        // the listener interface.
        if (!(context instanceof OnPersonalInformationInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnPersonalInformationInteractionListener");
        }

        listener = (OnPersonalInformationInteractionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * Sets click listeners to custom elements
     * We use lambda expressions
     */
    public void setClickListeners() {
        etBirthday.setOnClickListener(view -> showBirthdayPicker(view));
        btnNext.setOnClickListener(view -> validateAndSubmit(view));
    }

    /**
     * We show a Birthday picker to the user to select date of birth
     */
    private void showBirthdayPicker(View view) {
        // The picker opens on birthDate read as a UTC calendar date, and this same Calendar is
        // passed to the handler so the time of day carries over into the picked date.
        final Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(birthDate);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Only API level 24 exactly uses CompatDatePickerDialog; every other level uses the
        // platform dialog with the CustomDatePickerDialog style, and both routes end in the same
        // date update.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N) {
            CompatDatePickerDialog dialog;
            dialog = new CompatDatePickerDialog(getContext(), (picker, pickedYear, monthOfYear, dayOfMonth) ->
                    onBirthdaySetCompat(c, picker, pickedYear, monthOfYear, dayOfMonth), year, month, day);

            dialog.show();
        } else {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.CustomDatePickerDialog,
                    (picker, pickedYear, monthOfYear, dayOfMonth) -> onBirthdaySet(c, picker, pickedYear, monthOfYear, dayOfMonth),
                    year, month, day);

            datePickerDialog.show();
        }
    }

    private void onBirthdaySetCompat(Calendar c, DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so the text adds one; picking month 2, day 5, year
        // 1990 shows "3/5/1990" in month/day/year order.
        etBirthday.setText(String.format(Locale.getDefault(), "%d/%d/%d", month + 1, dayOfMonth, year));
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        // Mutates the shared Date instead of replacing it, so anyone already holding birthDate
        // sees the new value.
        birthDate.setTime(c.getTimeInMillis());
    }

    /**
     * Does the same as onBirthdaySetCompat; it is the handler for the non-N dialog.
     */
    private void onBirthdaySet(Calendar c, DatePicker view, int year, int month, int dayOfMonth) {
        etBirthday.setText(String.format(Locale.getDefault(), "%d/%d/%d", month + 1, dayOfMonth, year));
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        birthDate.setTime(c.getTimeInMillis());
    }

    /**
     * Validates the data entered by the user
     * @param view View
     */

    private void validateAndSubmit(View view) {
        // All three checks run before any branch, so each one runs no matter how the others turn
        // out.
        boolean groupValid = validator.validateGroup(String.valueOf(etGroup.getText()));
        boolean contractValid = validator.validateContract(String.valueOf(etContract.getText()));
        // The texts go in the order name, last name, birthday, matching required indexes 0–2; the
        // initial is not passed, so it is optional.
        boolean requiredFieldsValid = validator.validateRequiredFields(
                Arrays.asList(
                        String.valueOf(etName.getText()),
                        String.valueOf(etLastName.getText()),
                        String.valueOf(etBirthday.getText())
                ),
                Arrays.asList(
                        rbMale,
                        rbFemale
                )
        );

        if (requiredFieldsValid) {
            // Gives "M" or "F" depending on the checked button, or "" when neither is checked.
            final String gender = rbMale.isChecked() ? "M" : rbFemale.isChecked() ? "F" : "";

            // Submits only when the required fields, group and contract all pass, and sends the
            // birthDate object rather than the birthday text.
            if (groupValid && contractValid) {
                notifyInformationEntered(
                        etName.getText().toString(),
                        etInitial.getText().toString(),
                        etLastName.getText().toString(),
                        birthDate,
                        gender,
                        etContract.getText().toString(),
                        etGroup.getText().toString()
                );
            }
        }
    }

    @Override
    public void showGroupDigitsError() {
        tilGroup.setError(getString(R.string.registration_min_group_digits));
    }

    @Override
    public void showContractDigitsError(int minContractDigits) {
        // The formatted string takes the minimum contract digit count as its one argument, for
        // example 9 is inserted into the message.
        tilContract.setError(String.format(Locale.getDefault(), getString(R.string.registration_contract_digits), minContractDigits));
    }

    @Override
    public void clearGroupError() {
        // Turning error display off both hides the message and removes the space TextInputLayout
        // reserved for it.
        tilGroup.setErrorEnabled(false);
    }

    @Override
    public void clearContractError() {
        tilContract.setErrorEnabled(false);
    }

    @Override
    public void showRequiredFieldError(int fieldIndex) {
        // fieldIndex must be from 0 to 4 as set in requiredLayouts; any other value throws
        // IndexOutOfBoundsException.
        requiredLayouts.get(fieldIndex).setError(getString(R.string.registration_required_field));
    }

    @Override
    public void clearFieldError(int fieldIndex) {
        requiredLayouts.get(fieldIndex).setErrorEnabled(false);
    }

    @Override
    public void showGenderRequiredDialog() {
        // Shows an error dialog owned by this fragment, using the registration title, the
        // gender-required message and an OK button.
        McsDialogFragment.showErrorDialog(
                this,
                getString(R.string.registration),
                getString(R.string.registration_gender_required),
                getString(R.string.ok),
                true,
                116
        );
    }

    /**
     * The host activity must implement this interface; screen receives the submitting fragment.
     */
    public interface OnPersonalInformationInteractionListener {
        void onPersonalInformationSubmitted(BaseScreen screen, String name, String initial, String lastname, Date birthDate,
                                            String gender, String contract, String group);
    }

    public void initDefaultBirthDate(){
        // The default is the current time minus 25 years in the default time zone; Calendar.add
        // keeps the month and day, except that February 29 becomes February 28 when the target
        // year is not a leap year.
        if (birthDate == null) {
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.YEAR, -25);
            birthDate = c.getTime();
        }
    }

    //Sets group style
    public void setupViewPager(){
        // Fills the pager with two card drawables; turning clipToPadding off lets pages draw into
        // the pager's padding.
        cardAdapter = new CardPagerAdapter(getContext());
        cardAdapter.setCardImages(new int[]{R.drawable.card_group_default, R.drawable.card_group_classicare});
        vpRegister.setClipToPadding(false);
        vpRegister.setAdapter(cardAdapter);
    }
}
