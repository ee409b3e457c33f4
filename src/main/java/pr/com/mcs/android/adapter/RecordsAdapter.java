/*
 * Turns one member and up to three claim groups into a single scrolling list: a member header at
 * position 0, a title row and claim rows for each non-empty group, and a footer at the end.
 * setData flattens the groups into claims, inserting a null placeholder where each title goes, and
 * records each title's adapter position. getItemViewType classifies positions from those indices,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it in. Claim
 * positions are offset by headerCount, and row clicks are reported to the ClaimClickListener
 * together with the claim shown.
 */
package pr.com.mcs.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pr.com.mcs.android.Defaults;
import pr.com.mcs.android.R;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryListResponse;
import pr.com.mcs.android.ws.response.MedicalServicesHistoryMemberResponse;

/**
 * Adapter used to manage the records items
 */
public class RecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null filler stored in claims at each section title slot, so that claims indices stay equal
     * to adapter positions minus headerCount; those slots are classified as titles and never reach
     * bindRow.
     */
    private static final MedicalServicesHistoryListResponse.Claim placeholderClaim = null;

    public interface ClaimClickListener {
        void openClaim(final MedicalServicesHistoryListResponse.Claim claim);
    }

    private Context context;

    private ClaimClickListener listener;

    private MedicalServicesHistoryMemberResponse member;
    private List<MedicalServicesHistoryListResponse.Claim> claims = Collections.emptyList();
    /**
     * Offset between adapter positions and claims indices: 0 before setData and 1 afterwards,
     * which is the member header slot.
     */
    private int headerCount = 0;

    /**
     * Adapter positions, not claims indices, of each group's title row; a group with no claims
     * keeps UNSET_INDEX.
     */
    private int medicalSectionIndex = Defaults.UNSET_INDEX;
    private int dentalSectionIndex = Defaults.UNSET_INDEX;
    private int pharmacySectionIndex = Defaults.UNSET_INDEX;

    public RecordsAdapter(Context context, ClaimClickListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rebuilds the flat list in the fixed order medical, dental, pharmacy, skipping groups that
     * are empty; their section index stays unset. Each group with claims gets one placeholder
     * followed by its claims.
     */
    public void setData(MedicalServicesHistoryMemberResponse member, List<MedicalServicesHistoryListResponse.Claim> medicalClaims, List<MedicalServicesHistoryListResponse.Claim> dentalClaims, List<MedicalServicesHistoryListResponse.Claim> pharmacyClaims) {
        this.member = member;
        // Position 0 is reserved for the member header, so every claims index maps to its index
        // plus one.
        headerCount = 1 ;
        claims = new ArrayList<>();
        medicalSectionIndex = Defaults.UNSET_INDEX;
        dentalSectionIndex = Defaults.UNSET_INDEX;
        pharmacySectionIndex = Defaults.UNSET_INDEX;
        // what are the positions of the section headers?
        if (!medicalClaims.isEmpty()) {
            // The index is taken before the placeholder is added. For example, with two medical
            // claims the medical title sits at 0 + 1 = 1; a later pharmacy group then finds
            // claims.size() equal to 3 and gets its title at 4.
            medicalSectionIndex = claims.size() + 1;
            claims.add(placeholderClaim);
            claims.addAll(medicalClaims);
        }
        if (!dentalClaims.isEmpty()) {
            dentalSectionIndex = claims.size() + 1;
            claims.add(placeholderClaim);
            claims.addAll(dentalClaims);
        }
        if (!pharmacyClaims.isEmpty()) {
            pharmacySectionIndex = claims.size() + 1;
            claims.add(placeholderClaim);
            claims.addAll(pharmacyClaims);
        }
        // The whole list is rebuilt, so a full refresh is sent rather than ranged change
        // notifications.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The final + 1 is the footer. Before setData the count is 0 + 0 + 1 = 1. With two medical
        // claims and one pharmacy claim it is 1 + 5 + 1 = 7: header, medical title, two rows,
        // pharmacy title, one row, and footer at position 6.
        return headerCount + claims.size() + 1;
    }

    // view types: 0 header, 1 section header, 2 claim row, 3 footer
    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so position 0 is the header only when a member is set. The last
        // position is the footer, a recorded section position is a title, and every other position
        // is a claim row. Before setData, position 0 falls through to the footer check, because
        // headerCount + claims.size() is 0.
        if (position == 0 && member != null) {
            return 0;
        } else if (position == headerCount + claims.size()) {
            return 3;
        } else if (position == medicalSectionIndex || position == dentalSectionIndex || position == pharmacySectionIndex) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // Stays null only for a type outside 0 to 3, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_header_record, parent, false));
                break;
            case 1:
                holder = new SubHeaderViewHolder(inflater.inflate(R.layout.item_sub_header_record, parent, false));
                break;
            case 2:
                holder = new RowViewHolder(inflater.inflate(R.layout.item_row_record, parent, false));
                break;
            case 3:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer_record, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own type, so it matches the layout that was inflated.
        // Footer holders (type 3) have nothing to fill in.
        switch (holder.getItemViewType()) {
            case 0:
                bindHeader((HeaderViewHolder)holder);
                break;
            case 1:
                bindSubHeader((SubHeaderViewHolder)holder, position);
                break;
            case 2:
                // Converts the adapter position to a claims index; with headerCount 1, position 2
                // reads claims[1], the first claim after the medical placeholder.
                bindRow((RowViewHolder)holder, position - headerCount);
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        holder.tvOwnerName.setText(member.getFullName());
        holder.tvCoverage.setText(member.getGroupDescription());
        // The member values are inserted into formatted string resources through getString with
        // format arguments.
        holder.tvGroupNumber.setText(context.getString(R.string.record_list_header_group, member.getGroupNumber()));
        holder.tvContractNumber.setText(context.getString(R.string.record_list_header_contract, member.getMemberNumber()));
        // The plan type is always shown empty, whatever the member holds.
        holder.tvPlanType.setText("");
        holder.tvActiveUntil.setText(context.getString(R.string.record_list_header_active_util, member.getEffectiveDate()));
        holder.tvStatus.setText(member.getStatus());
    }

    /**
     * Reformats a server date string for display. It returns an empty string when the input is
     * null or cannot be parsed, so a bad date leaves the row's date blank instead of failing the
     * bind.
     */
    private String formatDate(String strDate) {
        String formattedDate = "";
        if (strDate != null) {
            try {
                // HH is the 0 to 23 hour field. parse reads from the start of the string, so
                // trailing text after the seconds is ignored.
                DateFormat serverFormat = new SimpleDateFormat(MedicalServicesHistoryListResponse.DATE_FORMAT, Locale.US);
                // Display form: two-digit day, two-digit month and four-digit year, separated by
                // slashes. New formatter instances are made on each call, so no SimpleDateFormat
                // object is shared between calls.
                DateFormat displayFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = serverFormat.parse(strDate);
                formattedDate = displayFormat.format(date);
            } catch (ParseException e) {
                // A parse failure is only printed, and formattedDate keeps its empty default.
                e.printStackTrace();
            }
        }
        return formattedDate;
    }

    /**
     * Picks the title by matching the position against the indices recorded in setData; a position
     * that matches none of them leaves the text unchanged.
     */
    private void bindSubHeader(SubHeaderViewHolder holder, int position) {
        if (position == medicalSectionIndex) {
            holder.tvSectionName.setText(context.getString(R.string.record_list_section_medical_text));
        } else if (position == dentalSectionIndex) {
            holder.tvSectionName.setText(context.getString(R.string.record_list_section_dental_text));
        } else if (position == pharmacySectionIndex) {
            holder.tvSectionName.setText(context.getString(R.string.record_list_section_pharmacy_text));
        }
    }

    private void bindRow(RowViewHolder holder, int position) {
        // The index has already had headerCount subtracted, and title placeholders are never
        // routed here, so claim is a real entry.
        MedicalServicesHistoryListResponse.Claim claim = claims.get(position);
        holder.tvService.setText(claim.getDescription());
        holder.tvProvider.setText(claim.getProvider());
        holder.tvDate.setText(formatDate(claim.getDate()));
        // The click listener is set again on every bind, so a recycled holder reports the claim it
        // currently shows.
        holder.bindClickListener(claim);
    }

    /**
     * Static holder whose annotated fields are filled by ButterKnife.bind in the constructor,
     * through the matching generated binding.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvOwnerName)
        TextView tvOwnerName;
        @BindView(R.id.tvCoverage)
        TextView tvCoverage;
        @BindView(R.id.tvGroupNumber)
        TextView tvGroupNumber;
        @BindView(R.id.tvContractNumber)
        TextView tvContractNumber;
        @BindView(R.id.tvPlanType)
        TextView tvPlanType;
        @BindView(R.id.tvActiveUntil)
        TextView tvActiveUntil;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Inner, non-static holder, so notifyClick can reach the adapter's listener field.
     */
    class RowViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.llRecordContainer)
        LinearLayout llRecordContainer;

        @BindView(R.id.tvService)
        TextView tvService;

        @BindView(R.id.tvProvider)
        TextView tvProvider;

        @BindView(R.id.tvDate)
        TextView tvDate;

        public RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Forwards the tapped row's claim to the adapter's listener.
         */
        private void notifyClick(final MedicalServicesHistoryListResponse.Claim claim, View v) {
            listener.openClaim(claim);
        }

        public void bindClickListener(final MedicalServicesHistoryListResponse.Claim claim) {
            llRecordContainer.setOnClickListener(v -> notifyClick(claim, v));
        }
    }

    /**
     * The footer binds no views; its inflated layout is shown as it is.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder
    {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the one title view that bindSubHeader fills for each section start.
     */
    static class SubHeaderViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvSectionName)
        TextView tvSectionName;

        public SubHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
