/*
 * Attaches RegisterQuestionSelectActivity's toolbar and question list fields to the views with
 * matching ids in the given source view, and nulls both in unbind. The target reference is cleared
 * on the first unbind, so a second call throws IllegalStateException.
 */
package pr.com.mcs.android.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class RegisterQuestionSelectActivity_ViewBinding implements Unbinder {
    private RegisterQuestionSelectActivity target;

    public RegisterQuestionSelectActivity_ViewBinding(RegisterQuestionSelectActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The activity sets this RecyclerView's layout manager and adapter right after binding, so
        // the view must be present in the layout.
        target.rvQuestions = Utils.findRequiredViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RegisterQuestionSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.rvQuestions = null;
    }
}
