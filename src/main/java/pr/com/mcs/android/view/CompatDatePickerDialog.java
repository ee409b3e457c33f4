/*
 * Shows a date picker built with the CustomDatePicker style inside a plain AlertDialog with OK and
 * Cancel buttons, and reports the picked date to an OnDateSetListener when OK is pressed. The
 * month is zero-based, as in DatePicker.
 */
package pr.com.mcs.android.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import pr.com.mcs.android.R;

/**
 * A date dialog with the spinner picker, for API 24, whose DatePickerDialog ignores the spinner
 * mode of its theme.
 */
public class CompatDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private final DatePicker datePicker;
    private final DatePickerDialog.OnDateSetListener listener;

    public CompatDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener,
                                  int year, int month, int dayOfMonth) {
        super(context);
        this.listener = listener;
        // The style is given as defStyleRes, so the picker's look and mode come from that style
        // rather than the dialog theme.
        datePicker = new DatePicker(context, null, 0, R.style.CustomDatePicker);
        datePicker.init(year, month, dayOfMonth, null);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel does nothing here; either button closes the dialog.
        if (which == BUTTON_POSITIVE) {
            // Clearing focus commits a value still being typed into a spinner field before it is
            // read.
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
