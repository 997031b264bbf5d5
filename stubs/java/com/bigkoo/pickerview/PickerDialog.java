// Part of the stand-in for com.bigkoo.pickerview (Android-PickerView), which the registries don't serve:
// the plain dialog both pickers show, with NumberPicker wheels instead of the library's own wheel views.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

import java.util.List;

class PickerDialog {
    interface OnSubmit {
        void onSubmit(View submitView);
    }

    final Dialog dialog;
    final LinearLayout wheels;

    /**
     * A plain Dialog anchored at the bottom of the window, whereas by default the library's picker
     * is a view added to the activity's decor view, not a Dialog.
     */
    PickerDialog(Context context, String cancelText, String submitText, final OnSubmit onSubmit) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        wheels = (LinearLayout) dialog.findViewById(R.id.pickerview_wheels);
        TextView cancel = (TextView) dialog.findViewById(R.id.pickerview_cancel);
        final TextView submit = (TextView) dialog.findViewById(R.id.pickerview_submit);
        cancel.setText(cancelText);
        submit.setText(submitText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit.onSubmit(submit);
            }
        });
    }

    NumberPicker addWheel() {
        NumberPicker picker = new NumberPicker(wheels.getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the given texts on a wheel (hidden when there are none), keeping the value in range. */
    static void setTexts(NumberPicker picker, List<String> texts, int value) {
        picker.setDisplayedValues(null);
        if (texts == null || texts.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        picker.setVisibility(View.VISIBLE);
        picker.setMinValue(0);
        picker.setMaxValue(texts.size() - 1);
        picker.setDisplayedValues(texts.toArray(new String[0]));
        picker.setValue(Math.max(0, Math.min(value, texts.size() - 1)));
    }

    /** Numeric wheel from min to max. */
    static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(value, max)));
    }
}
