/*
 * Binds the seven header TextView fields of a records header holder to views looked up by id in
 * the given source view, and clears them again in unbind. The constructor fills every field at
 * once; unbind drops the target reference first and then nulls each field, so each binding object
 * can be used for exactly one bind and unbind pair.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RecordsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private RecordsAdapter.HeaderViewHolder target;

    public RecordsAdapter$HeaderViewHolder_ViewBinding(RecordsAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view that is not a TextView makes
        // ButterKnife throw; the quoted text names the field in that error message.
        target.tvOwnerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvOwnerName, "field 'tvOwnerName'", TextView.class);
        target.tvCoverage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCoverage, "field 'tvCoverage'", TextView.class);
        target.tvGroupNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvGroupNumber, "field 'tvGroupNumber'", TextView.class);
        target.tvContractNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContractNumber, "field 'tvContractNumber'", TextView.class);
        target.tvPlanType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPlanType, "field 'tvPlanType'", TextView.class);
        target.tvActiveUntil = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvActiveUntil, "field 'tvActiveUntil'", TextView.class);
        target.tvStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
        RecordsAdapter.HeaderViewHolder target = this.target;
        // A second unbind call ends here with an exception, because the target reference was
        // already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding counts as spent
        // even though the target's fields are still being reset below.
        this.target = null;

        target.tvOwnerName = null;
        target.tvCoverage = null;
        target.tvGroupNumber = null;
        target.tvContractNumber = null;
        target.tvPlanType = null;
        target.tvActiveUntil = null;
        target.tvStatus = null;
    }
}
