/*
 * Binds the question text field of a question holder to the view with that id, and nulls it on
 * unbind; a second unbind throws because the target reference is cleared first.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

public class RegisterQuestionSelectAdapter$QuestionHolder_ViewBinding implements Unbinder {
    private RegisterQuestionSelectAdapter.QuestionHolder target;

    public RegisterQuestionSelectAdapter$QuestionHolder_ViewBinding(RegisterQuestionSelectAdapter.QuestionHolder target, View source) {
        this.target = target;

        target.tvQuestion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterQuestionSelectAdapter.QuestionHolder target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion = null;
    }
}
