/*
 * Shows the details of one claim. The factory stores the claim in the fragment arguments, and
 * onCreate reads it back. onCreateView then binds the layout's views and fills them through
 * populateViews. Text fields are set only when non-empty and money fields only when non-null,
 * using one shared US currency format, and the service date is rewritten as day/month/year. The
 * claim must be read before the view is created, and onCreate running before onCreateView ensures
 * that.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse.Claim;

public class RecordsDetailsFragment extends BaseFragment {

    private Claim claim;

    /**
     * Formats amounts in US dollar style, so a value of 1234.5 becomes "$1,234.50".
     */
    private static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);

    @BindView(R.id.tvServiceName) TextView tvServiceName;
    @BindView(R.id.tvServiceProvider) TextView tvServiceProvider;
    @BindView(R.id.tvServiceDate) TextView tvServiceDate;
    @BindView(R.id.tvInvoiced) TextView tvInvoiced;
    @BindView(R.id.tvRate) TextView tvRate;
    @BindView(R.id.tvDeductible) TextView tvDeductible;
    @BindView(R.id.tvCoInsurance) TextView tvCoInsurance;
    @BindView(R.id.tvCoPayment) TextView tvCoPayment;
    @BindView(R.id.tvPaidOut) TextView tvPaidOut;
    @BindView(R.id.tvServiceType) TextView tvServiceType;
    @BindView(R.id.tvCode) TextView tvCode;
    @BindView(R.id.llCodeContainer) LinearLayout llCodeContainer;

    /**
     * Passing the claim through arguments rather than a constructor lets the system recreate the
     * fragment with the same claim. Claim must be Serializable for putSerializable to accept it.
     */
    public static RecordsDetailsFragment newInstance(Claim claim) {
        RecordsDetailsFragment fragment = new RecordsDetailsFragment();
        Bundle args = new Bundle();
        // This key must match the one read back in onCreate.
        args.putSerializable("RECORD", claim);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was made without newInstance, so this line
        // would then throw.
        claim = (Claim) getArguments().getSerializable("RECORD");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_records_details, container, false);
        // Views must be bound before populateViews touches them.
        ButterKnife.bind(this, fragmentView);
        populateViews();
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(R.string.record_details_title);
    }

    /**
     * A skipped field keeps the text the layout gives it instead of being overwritten.
     */
    private void populateViews() {
        if (!TextUtils.isEmpty(claim.getDescription()))
            tvServiceName.setText(claim.getDescription());

        if (!TextUtils.isEmpty(claim.getProvider()))
            tvServiceProvider.setText(claim.getProvider());

        if (!TextUtils.isEmpty(claim.getDate()))
            tvServiceDate.setText(formatDate(claim.getDate()));

        if (claim.getInvoices() != null)
            tvInvoiced.setText(currencyFormat.format(claim.getInvoices()));

        if (claim.getRate() != null)
            tvRate.setText(currencyFormat.format(claim.getRate()));

        if (claim.getDeductible() != null)
            tvDeductible.setText(currencyFormat.format(claim.getDeductible()));

        if (claim.getCoinsurance() != null)
            tvCoInsurance.setText(currencyFormat.format(claim.getCoinsurance()));

        if (claim.getCopayment() != null)
            tvCoPayment.setText(currencyFormat.format(claim.getCopayment()));

        if (claim.getPaidout()!= null)
            tvPaidOut.setText(currencyFormat.format(claim.getPaidout()));

        if (!TextUtils.isEmpty(claim.getTypeService()))
            tvServiceType.setText(claim.getTypeService());

        // When the code description is null or empty, the whole code row is hidden rather than
        // left blank.
        if (claim.getCodeDescription() != null && (!claim.getCodeDescription().equals(""))) {
            tvCode.setText(claim.getCode());
        } else {
            llCodeContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Parses the string with the response's DATE_FORMAT pattern in the US locale and rewrites it
     * as a two-digit day, two-digit month and four-digit year separated by slashes. If parsing
     * fails, the stack trace is printed and an empty string is returned, so the date view shows
     * nothing rather than the raw input.
     */
    private String formatDate(String inputDate) {
        String formattedDate = "";

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat(MedicalServicesHistoryListResponse.DATE_FORMAT, Locale.US);
            Date date = inputFormat.parse(inputDate);

            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formattedDate;
    }
}
