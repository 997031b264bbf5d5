// Stands in for com.bigkoo.pickerview.OptionsPickerView (Android-PickerView 3.x), which the registries
// don't serve. Written from the app's calls only: a plain dialog with one NumberPicker a level.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * One-, two- or three-level options picker. The second and third levels follow the choice above
 * them; submit reports the chosen index of each level (0 for levels not shown).
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "确定";
        private String cancelText = "取消";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) {
            submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        /** Labels are not shown by this picker, so this changes nothing. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final PickerDialog picker;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    private OptionsPickerView(final Builder builder) {
        picker = new PickerDialog(builder.context, builder.cancelText, builder.submitText, new PickerDialog.OnSubmit() {
            @Override
            public void onSubmit(View submitView) {
                // A wheel set without its change callback may still show the lists of an earlier choice,
                // so each level's index is kept inside the list under the levels above it.
                int o1 = value(wheel1);
                int o2 = within(value(wheel2), at(items2, o1));
                int o3 = within(value(wheel3), at(at(items3, o1), o2));
                builder.listener.onOptionsSelect(o1, o2, o3, submitView);
            }
        });
        wheel1 = picker.addWheel();
        wheel2 = picker.addWheel();
        wheel3 = picker.addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillLevel2(0, 0);
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                fillLevel3(0);
            }
        });
        PickerDialog.setTexts(wheel1, null, 0);
        PickerDialog.setTexts(wheel2, null, 0);
        PickerDialog.setTexts(wheel3, null, 0);
    }

    private static int value(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    private static int within(int index, List<?> list) {
        return list == null || list.isEmpty() ? 0 : Math.min(index, list.size() - 1);
    }

    private static List<String> texts(List<?> items) {
        if (items == null) return null;
        List<String> texts = new ArrayList<>();
        for (Object item : items)
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        return texts;
    }

    private static <E> E at(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private void fillLevel2(int option2, int option3) {
        PickerDialog.setTexts(wheel2, texts(at(items2, value(wheel1))), option2);
        fillLevel3(option3);
    }

    private void fillLevel3(int option3) {
        PickerDialog.setTexts(wheel3, texts(at(at(items3, value(wheel1)), value(wheel2))), option3);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        PickerDialog.setTexts(wheel1, texts(items1), option1);
        fillLevel2(option2, option3);
    }

    public void show() {
        picker.dialog.show();
    }
}
