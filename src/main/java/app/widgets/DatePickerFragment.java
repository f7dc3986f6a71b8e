/*
 * Date picker dialog fragment that limits the selectable range using two offsets in seconds read
 * from its bundle, and reports the picked day to a listener as an MM/dd/yyyy string.
 */
package app.widgets;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DatePickerFragment extends d.n.b.c_2 implements DatePickerDialog.OnDateSetListener {
    public DateSelectedListener listener;
    /**
     * Zero means no bound; a positive value counts seconds back from the current time.
     */
    public long minDate = 0;
    public long maxDate = 0;

    public interface DateSelectedListener {
        void onDateSelected(String str);
    }

    @Override
    public Dialog F1(Bundle bundle) {
        Calendar instance = Calendar.getInstance();
        // The dialog opens on today's year, month and day, using Calendar fields 1, 2 and 5.
        int i = instance.get(1);
        int i2 = instance.get(2);
        int i3 = instance.get(5);
        DatePickerDialog datePickerDialog = new DatePickerDialog(p1(), this, i, i2, i3);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        long currentTimeMillis = System.currentTimeMillis();
        // Each positive offset becomes an instant that far before now, and the earlier instant
        // becomes the min date whichever key held it; offsets 100 and 50 give min now - 100000 ms
        // and max now - 50000 ms, while a single offset sets only a max date.
        long millis = minDate > 0 ? currentTimeMillis - TimeUnit.SECONDS.toMillis(minDate) : 0;
        long millis2 = maxDate > 0 ? currentTimeMillis - TimeUnit.SECONDS.toMillis(maxDate) : 0;
        long max = Math.max(millis2, millis);
        long min = Math.min(millis2, millis);
        if (min != 0) {
            datePicker.setMinDate(min);
        }
        if (max != 0) {
            datePicker.setMaxDate(max);
        }
        return datePickerDialog;
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        Fragment fragment = this.w_2;
        // The listener is taken from the fragment in w_2 only when it implements
        // DateSelectedListener; otherwise picks are not reported.
        if (fragment != null && (fragment instanceof DateSelectedListener)) {
            listener = (DateSelectedListener) fragment;
        }
    }

    @Override
    public void P0(Bundle bundle) {
        super.P0(bundle);
        Bundle bundle2 = this.h_4;
        if (bundle2 != null) {
            minDate = bundle2.getLong("min_date");
            maxDate = bundle2.getLong("max_date");
        }
    }

    @Override
    public void V0() {
        E = true;
        if (!h0 && !g0) {
            g0 = true;
        }
        // Clearing the listener here means a date set after this point is not reported.
        listener = null;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        DateSelectedListener dateSelectedListener = listener;
        if (dateSelectedListener != null) {
            Date time = new GregorianCalendar(year, month, day).getTime();
            // GregorianCalendar takes the same zero-based month the picker gives, so month index 0
            // is formatted as "01".
            listener.onDateSelected(new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(time));
        }
    }
}
