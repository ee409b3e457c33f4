/*
 * Binds the record row holder's click container and its three text fields to views found by id,
 * and clears them in unbind. Lookups happen once in the constructor; unbind may run only once,
 * because it clears the target reference that a later call checks.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RecordsAdapter$RowViewHolder_ViewBinding implements Unbinder {
    private RecordsAdapter.RowViewHolder target;

    public RecordsAdapter$RowViewHolder_ViewBinding(RecordsAdapter.RowViewHolder target, View view) {
        this.target = target;

        // The container is looked up as a LinearLayout because the adapter attaches the row click
        // listener to it; a missing view or one of another type throws.
        target.llRecordContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.llRecordContainer, "field 'llRecordContainer'",
                LinearLayout.class);
        target.tvService = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvService, "field 'tvService'",
                TextView.class);
        target.tvProvider = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvProvider, "field 'tvProvider'",
                TextView.class);
        target.tvDate = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'tvDate'",
                TextView.class);
    }

    @Override
    public void unbind() {
        RecordsAdapter.RowViewHolder target = this.target;
        // The null target marks bindings as already released, so a repeated unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRecordContainer = null;
        target.tvService = null;
        target.tvProvider = null;
        target.tvDate = null;
    }
}
