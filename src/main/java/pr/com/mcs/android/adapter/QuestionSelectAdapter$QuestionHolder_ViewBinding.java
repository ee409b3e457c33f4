/*
 * Connects the question row's text view to QuestionHolder.tvQuestion, and unbind() clears it
 * again. unbind may be called only once; a repeat throws.
 */
package pr.com.mcs.android.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class QuestionSelectAdapter$QuestionHolder_ViewBinding implements Unbinder {
  private QuestionSelectAdapter.QuestionHolder target;

  public QuestionSelectAdapter$QuestionHolder_ViewBinding(QuestionSelectAdapter.QuestionHolder target,
      View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionSelectAdapter.QuestionHolder target = this.target;
    // The target is cleared before the view field, so a second call finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
  }
}
