package util;

import android.widget.TextView;
import java.text.DateFormat;
import java.util.Date;

/** Keeps a date label current: told when the date changes, it shows today's date. */
public class DateChangeListener {
    public final TextView dateView;

    public DateChangeListener(TextView dateView) {
        this.dateView = dateView;
    }

    public void onDateChange() {
        dateView.setText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()));
    }
}
