/*
 * Writes the time chosen in a MaterialTimePicker to the schedule setting when the picker's OK
 * button is clicked.
 */
package listener;

import android.app.Activity;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Locale;

import settings.SettingsHelper;

/** OK listener of a time picker; kind 1 stores the picked time as the schedule start. */
public class PickerListener implements View.OnClickListener {
    private final int kind;
    private final Activity activity;
    private final MaterialTimePicker picker;

    public PickerListener(int kind, Activity activity, MaterialTimePicker picker) {
        this.kind = kind;
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // Only kind 1 exists, and a wrong kind fails when the button is clicked, not when the
        // listener is built.
        if (kind != 1) {
            throw new IllegalStateException("Unknown picker kind " + kind);
        }
        // The hour and minute are zero-padded with US digits, so hour 7 and minute 5 are stored as
        // "07:05", in the same form as the "22:00" default.
        SettingsHelper.setScheduleTime(activity,
                String.format(Locale.US, "%02d:%02d", picker.getHour(), picker.getMinute()));
    }
}
