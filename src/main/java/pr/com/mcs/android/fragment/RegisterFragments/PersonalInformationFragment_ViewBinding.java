/*
 * Connects PersonalInformationFragment's view fields to its inflated layout, and clears them again
 * on unbind. The constructor looks up each id inside the given root view with a type check and
 * assigns the result straight to the fragment's field. Two fields are bound from ids with
 * different names: etInitial from etInitials, and etBirthday from etBirthDate. The stored target
 * reference records whether the bindings are live, so unbind works only once.
 */
package pr.com.mcs.android.fragment.RegisterFragments;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import pr.com.mcs.android.R;

import static butterknife.internal.Utils.findRequiredViewAsType;

public class PersonalInformationFragment_ViewBinding implements Unbinder {
  private PersonalInformationFragment target;

  /**
   * Must run before onCreateView builds requiredLayouts, because that list keeps the view objects
   * present at that time.
   */
  public PersonalInformationFragment_ViewBinding(PersonalInformationFragment target, View source) {
    this.target = target;

    target.tilFirstName = findRequiredViewAsType(source, R.id.tilFirstName, "field 'tilFirstName'", TextInputLayout.class);
    target.tilInitial = findRequiredViewAsType(source, R.id.tilInitial, "field 'tilInitial'", TextInputLayout.class);
    target.tilLastName = findRequiredViewAsType(source, R.id.tilLastName, "field 'tilLastName'", TextInputLayout.class);
    target.tilBirthday = findRequiredViewAsType(source, R.id.tilBirthday, "field 'tilBirthday'", TextInputLayout.class);
    target.etName = findRequiredViewAsType(source, R.id.etName, "field 'etName'", TextInputEditText.class);
    // The id and the field name differ here, so renaming one of them does not rename the other.
    target.etInitial = findRequiredViewAsType(source, R.id.etInitials, "field 'etInitial'", TextInputEditText.class);
    target.etLastName = findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", TextInputEditText.class);
    target.btnNext = findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    // The birthday field is declared as a plain EditText even though the other inputs are
    // TextInputEditText, so the layout only needs some EditText subclass under this id.
    target.etBirthday = findRequiredViewAsType(source, R.id.etBirthDate, "field 'etBirthday'", EditText.class);
    target.rgGender = findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.rbMale = findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.etGroup = findRequiredViewAsType(source, R.id.etGroup, "field 'etGroup'", TextInputEditText.class);
    target.etContract = findRequiredViewAsType(source, R.id.etContract, "field 'etContract'", TextInputEditText.class);
    target.tilGroup = findRequiredViewAsType(source, R.id.tilGroup, "field 'tilGroup'", TextInputLayout.class);
    target.tilContract = findRequiredViewAsType(source, R.id.tilContract, "field 'tilContract'", TextInputLayout.class);
    // The pager is required like every other view, so a layout without vpRegister fails at bind
    // time.
    target.vpRegister = findRequiredViewAsType(source, R.id.vpRegister, "field 'vpRegister'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so any later click handler or View2 callback
    // that touches them would hit nulls.
    target.tilFirstName = null;
    target.tilInitial = null;
    target.tilLastName = null;
    target.tilBirthday = null;
    target.etName = null;
    target.etInitial = null;
    target.etLastName = null;
    target.btnNext = null;
    target.etBirthday = null;
    target.rgGender = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.etGroup = null;
    target.etContract = null;
    target.tilGroup = null;
    target.tilContract = null;
    target.vpRegister = null;
  }
}
