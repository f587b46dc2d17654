// Stand-in for Material Components' MaterialTimePicker (com.google.android.material.timepicker): a time picker dialog.
package com.google.android.material.timepicker;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashSet;
import java.util.Set;

/** Picks an hour and minute in a dialog; OK hands the picked time to the positive listeners. */
public final class MaterialTimePicker extends Fragment {
    public static final int INPUT_MODE_CLOCK = 0;
    public static final int INPUT_MODE_KEYBOARD = 1;
    /** TimeFormat.CLOCK_24H */
    static final int CLOCK_24H = 1;

    private int hour;
    private int minute;
    private int timeFormat;
    private int inputMode;
    private final Set<View.OnClickListener> positiveListeners = new LinkedHashSet<>();
    private TimePickerDialog dialog;

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getInputMode() {
        return inputMode;
    }

    public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) {
        return positiveListeners.add(listener);
    }

    /** Adds the picker to the manager and shows its dialog at the picker's time. */
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNow();
        dialog = new TimePickerDialog(getContext(), (view, pickedHour, pickedMinute) -> {
            hour = pickedHour;
            minute = pickedMinute;
            View ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            for (View.OnClickListener listener : positiveListeners) {
                listener.onClick(ok);
            }
        }, hour, minute, timeFormat == CLOCK_24H);
        dialog.show();
    }

    /** The input mode toggle's step: switches between the clock dial and keyboard entry. */
    public static void p(MaterialTimePicker picker) {
        picker.inputMode = picker.inputMode == INPUT_MODE_CLOCK ? INPUT_MODE_KEYBOARD : INPUT_MODE_CLOCK;
    }

    /** Collects the picker's starting time, format and input mode. */
    public static final class Builder {
        private int hour;
        private int minute;
        private int timeFormat;
        private int inputMode;

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setTimeFormat(int timeFormat) {
            this.timeFormat = timeFormat;
            return this;
        }

        public Builder setInputMode(int inputMode) {
            this.inputMode = inputMode;
            return this;
        }

        public MaterialTimePicker build() {
            MaterialTimePicker picker = new MaterialTimePicker();
            picker.hour = hour;
            picker.minute = minute;
            picker.timeFormat = timeFormat;
            picker.inputMode = inputMode;
            return picker;
        }
    }
}
