/*
 * Opens a DatePickerFragment for a form field, passing the field's allowed date range as
 * arguments, after first hiding the keyboard.
 */
package app.form;

import android.os.Bundle;
import android.view.View;

import app.config2.fields.DateRange;
import app.widgets.DatePickerFragment;

public final class DatePickerClickListener implements View.OnClickListener {

    public final AbstractFormFragment fragment;
    public final DateRange dateRange;

    public DatePickerClickListener(AbstractFormFragment fragment, DateRange dateRange) {
        this.fragment = fragment;
        this.dateRange = dateRange;
    }

    @Override
    public final void onClick(View view) {
        AbstractFormFragment fragment2 = this.fragment;
        DateRange dateRange2 = this.dateRange;

        fragment2.hideKeyboard();

        Long minDate = dateRange2.getMinDate();
        Long maxDate = dateRange2.getMaxDate();

        DatePickerFragment datePickerFragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        // A bound is put only when it is present, so a missing bound leaves its key out of the
        // arguments instead of storing a value.
        if (minDate != null) bundle.putLong("min_date", minDate);
        if (maxDate != null) bundle.putLong("max_date", maxDate);
        datePickerFragment.setArguments(bundle);
        datePickerFragment.show(fragment2.getFragmentManager(), "DatePickerFragment");
    }
}
