/*
 * Binds the single section title field of a sub-header holder by id and nulls it on unbind; unbind
 * throws if it is called a second time.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RecordsAdapter$SubHeaderViewHolder_ViewBinding implements Unbinder {
    private RecordsAdapter.SubHeaderViewHolder target;

    public RecordsAdapter$SubHeaderViewHolder_ViewBinding(RecordsAdapter.SubHeaderViewHolder target, View view) {
        this.target = target;

        target.tvSectionName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tvSectionName, "field 'tvSectionName'",
            TextView.class);
    }

    @Override
    public void unbind() {
        RecordsAdapter.SubHeaderViewHolder target = this.target;
        // The target was set to null by an earlier unbind, so this call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSectionName = null;
    }
}
