package com.selvelio.rsapp_android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.selvelio.rsapp_android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** Shared steps of the contributions / medical / flexible-employment tests. */
public final class PaySession {
    private PaySession() {
    }

    /**
     * Clicks a view as a tap would, with the main looper run before and after: ButterKnife's debounce
     * is reset by a posted task, and what the click posts gets done.
     */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Rows of a stand-in table whose field equals value. */
    public static List<Map<String, String>> rows(String table, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : StubServer.startForTests().store().table(table)) {
            if (value.equals(row.get(field))) out.add(row);
        }
        return out;
    }

    /** Picks the option at index on the first wheel of the picker shown last, and confirms. */
    public static void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        LinearLayout wheels = (LinearLayout) d.findViewById(R.id.pickerview_wheels);
        ((NumberPicker) wheels.getChildAt(0)).setValue(index);
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    /** Types into the e-mail field of the alert shown last and presses its first button. */
    public static void answerAlert(String text) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) ((EditText) d.findViewById(R.id.etName)).setText(text);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at an adapter position of a list, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
