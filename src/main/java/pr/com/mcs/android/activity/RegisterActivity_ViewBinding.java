/*
 * Attaches RegisterActivity's toolbar and fragment container fields to the views with matching ids
 * in the given source view, and nulls both in unbind. The target reference is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The container must exist because the activity uses its id for every fragment transaction
        // and for forwarding results.
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.flFragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.fragmentContainer = null;
    }
}
