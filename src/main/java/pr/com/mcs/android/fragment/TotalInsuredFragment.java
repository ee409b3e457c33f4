/*
 * Shows six totals summed over a list of claims: invoices, rate, deductible, coinsurance,
 * copayment and paid out, each formatted as US-dollar currency. The claims arrive through
 * newInstance as fragment arguments and are read back in onCreate. They are totalled once the
 * views are bound, in onViewCreated.
 */
package pr.com.mcs.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pr.com.mcs.android.R;
import pr.com.mcs.android.base.BaseFragment;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;

public class TotalInsuredFragment extends BaseFragment {

    /**
     * Shared US currency formatter; for example, 1234.5 becomes "$1,234.50".
     */
    private static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);

    @BindView(R.id.tvTotalInsured)
    TextView tvTotalInsured;
    @BindView(R.id.tvTotalRate)
    TextView tvTotalRate;
    @BindView(R.id.tvTotalDeductible)
    TextView tvTotalDeductible;
    @BindView(R.id.tvTotalCoInsurance)
    TextView tvTotalCoInsurance;
    @BindView(R.id.tvTotalCoPayment)
    TextView tvTotalCoPayment;
    @BindView(R.id.tvTotalPaidOut)
    TextView tvTotalPaidOut;

    private List<MedicalServicesHistoryListResponse.Claim> claims;

    public static TotalInsuredFragment newInstance(List<MedicalServicesHistoryListResponse.Claim> claims) {
        TotalInsuredFragment totalInsuredFragment = new TotalInsuredFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList so it can be stored as Serializable in the arguments. onCreate
        // reads it back under the same key.
        ArrayList<MedicalServicesHistoryListResponse.Claim> list = new ArrayList<>(claims);
        args.putSerializable("RECORDS", list);
        totalInsuredFragment.setArguments(args);
        return totalInsuredFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        claims = (ArrayList<MedicalServicesHistoryListResponse.Claim>) getArguments().getSerializable("RECORDS");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total_insured, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTotals();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is shown again whenever this fragment returns to the
        // front.
        getActivity().setTitle(R.string.total_insured_title);
    }

    /**
     * Sums each amount over all claims as a double, then formats each total. An empty list shows
     * $0.00 in every field. For example, rates of 10.5 and 4.25 give 14.75, shown as $14.75.
     */
    private void updateTotals() {
        double totalInsured = 0.0;
        double totalRate = 0.0;
        double totalDeductible = 0.0;
        double totalCoInsurance = 0.0;
        double totalCoPayment = 0.0;
        double totalPaidOut = 0.0;
        for (MedicalServicesHistoryListResponse.Claim claim : claims) {
            totalInsured += claim.getInvoices();
            totalRate += claim.getRate();
            totalDeductible += claim.getDeductible();
            totalCoInsurance += claim.getCoinsurance();
            totalCoPayment += claim.getCopayment();
            totalPaidOut += claim.getPaidout();
        }
        tvTotalInsured.setText(currencyFormat.format(totalInsured));
        tvTotalRate.setText(currencyFormat.format(totalRate));
        tvTotalDeductible.setText(currencyFormat.format(totalDeductible));
        tvTotalCoInsurance.setText(currencyFormat.format(totalCoInsurance));
        tvTotalCoPayment.setText(currencyFormat.format(totalCoPayment));
        tvTotalPaidOut.setText(currencyFormat.format(totalPaidOut));
    }
}
