// Stands in for com.bigkoo.pickerview.TimePickerView (Android-PickerView 3.x), which the registries
// don't serve. Written from the app's calls only: a plain dialog with NumberPicker wheels.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker: setType names which of year, month, day, hours, minutes, seconds get a wheel;
 * the fields without one keep the value of the date set. Years run from 1900 to 2100.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String submitText = "确定";
        private String cancelText = "取消";
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final PickerDialog picker;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar date = Calendar.getInstance();

    private TimePickerView(final Builder builder) {
        picker = new PickerDialog(builder.context, builder.cancelText, builder.submitText, new PickerDialog.OnSubmit() {
            @Override
            public void onSubmit(View submitView) {
                builder.listener.onTimeSelect(selected().getTime(), submitView);
            }
        });
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        for (int i = 0; i < 6; i++) {
            wheels[i] = picker.addWheel();
            wheels[i].setVisibility(i < builder.type.length && builder.type[i] ? View.VISIBLE : View.GONE);
        }
        wheels[0].setOnValueChangedListener(dayRange);
        wheels[1].setOnValueChangedListener(dayRange);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        PickerDialog.setRange(wheels[0], 1900, 2100, date.get(Calendar.YEAR));
        PickerDialog.setRange(wheels[1], 1, 12, date.get(Calendar.MONTH) + 1);
        PickerDialog.setRange(wheels[2], 1, 31, date.get(Calendar.DAY_OF_MONTH));
        PickerDialog.setRange(wheels[3], 0, 23, date.get(Calendar.HOUR_OF_DAY));
        PickerDialog.setRange(wheels[4], 0, 59, date.get(Calendar.MINUTE));
        PickerDialog.setRange(wheels[5], 0, 59, date.get(Calendar.SECOND));
        updateDayRange();
    }

    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        PickerDialog.setRange(wheels[2], 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), wheels[2].getValue());
    }

    private Calendar selected() {
        // The result keeps the milliseconds of the date set, whereas the library builds its Date
        // by parsing the wheels' text, which leaves milliseconds at zero.
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i].getVisibility() != View.VISIBLE) continue;
            c.set(FIELDS[i], i == 1 ? wheels[i].getValue() - 1 : wheels[i].getValue());
        }
        int day = wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    public void show() {
        picker.dialog.show();
    }
}
