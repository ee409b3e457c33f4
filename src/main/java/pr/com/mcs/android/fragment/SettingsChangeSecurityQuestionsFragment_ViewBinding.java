/*
 * Binds the fragment's thirteen view fields to views found by id in the inflated root, and clears
 * them again on unbind. ButterKnife.bind(this, root) in onCreateView runs this constructor. unbind
 * works only once, because it sets target to null on the first call.
 */
package pr.com.mcs.android.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pr.com.mcs.android.R;

public class SettingsChangeSecurityQuestionsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also marks the binding as used up.
   */
  private SettingsChangeSecurityQuestionsFragment target;

  public SettingsChangeSecurityQuestionsFragment_ViewBinding(SettingsChangeSecurityQuestionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted field name goes into that error message.
    target.tvFirstQuestion = Utils.findRequiredViewAsType(source, R.id.tvFirstQuestion, "field 'tvFirstQuestion'", TextView.class);
    target.tvSecondQuestion = Utils.findRequiredViewAsType(source, R.id.tvSecondQuestion, "field 'tvSecondQuestion'", TextView.class);
    target.tvThirdQuestion = Utils.findRequiredViewAsType(source, R.id.tvThirdQuestion, "field 'tvThirdQuestion'", TextView.class);
    target.tilFirstAnswer = Utils.findRequiredViewAsType(source, R.id.tilFirstAnswer, "field 'tilFirstAnswer'", TextInputLayout.class);
    target.tilSecondAnswer = Utils.findRequiredViewAsType(source, R.id.tilSecondAnswer, "field 'tilSecondAnswer'", TextInputLayout.class);
    target.tilThirdAnswer = Utils.findRequiredViewAsType(source, R.id.tilThirdAnswer, "field 'tilThirdAnswer'", TextInputLayout.class);
    target.etFirstAnswer = Utils.findRequiredViewAsType(source, R.id.etFirstAnswer, "field 'etFirstAnswer'", TextInputEditText.class);
    target.etSecondAnswer = Utils.findRequiredViewAsType(source, R.id.etSecondAnswer, "field 'etSecondAnswer'", TextInputEditText.class);
    target.etThirdAnswer = Utils.findRequiredViewAsType(source, R.id.etThirdAnswer, "field 'etThirdAnswer'", TextInputEditText.class);
    target.tilFirstQuestion = Utils.findRequiredViewAsType(source, R.id.tilFirstQuestion, "field 'tilFirstQuestion'", TextInputLayout.class);
    target.tilSecondQuestion = Utils.findRequiredViewAsType(source, R.id.tilSecondQuestion, "field 'tilSecondQuestion'", TextInputLayout.class);
    target.tilThirdQuestion = Utils.findRequiredViewAsType(source, R.id.tilThirdQuestion, "field 'tilThirdQuestion'", TextInputLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  public void unbind() {
    SettingsChangeSecurityQuestionsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so those views can be
    // collected once the view is gone.
    target.tvFirstQuestion = null;
    target.tvSecondQuestion = null;
    target.tvThirdQuestion = null;
    target.tilFirstAnswer = null;
    target.tilSecondAnswer = null;
    target.tilThirdAnswer = null;
    target.etFirstAnswer = null;
    target.etSecondAnswer = null;
    target.etThirdAnswer = null;
    target.tilFirstQuestion = null;
    target.tilSecondQuestion = null;
    target.tilThirdQuestion = null;
    target.btnSave = null;
  }
}
