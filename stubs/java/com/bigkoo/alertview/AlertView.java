// Stands in for com.bigkoo.alertview.AlertView (Android-AlertView), which the registries don't serve.
// Written from the app's calls only: a plain AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Alert with a title, a message, an optional extra view, a cancel button (position CANCELPOSITION)
 * and further buttons (positions 0, 1, ...). A click reports the position and closes the alert.
 */
public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet, Alert
    }

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final String[] buttons;
    private final OnItemClickListener onItemClickListener;
    private final LinearLayout extContainer;
    private boolean cancelable = true;
    private int marginBottom;
    private AlertDialog dialog;

    /**
     * The style argument is dropped, so both styles show as a centred AlertDialog, where the
     * library shows ActionSheet as a sheet rising from the bottom.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        int count = (destructive == null ? 0 : destructive.length) + (others == null ? 0 : others.length);
        buttons = new String[count];
        int i = 0;
        if (destructive != null) for (String s : destructive) buttons[i++] = s;
        if (others != null) for (String s : others) buttons[i++] = s;
        this.onItemClickListener = onItemClickListener;
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
    }

    public AlertView addExtView(ViewGroup extView) {
        extContainer.addView(extView);
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        cancelable = isCancelable;
        if (dialog != null) dialog.setCancelable(isCancelable);
        return this;
    }

    /** Lifts the alert by the given number of pixels. */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        applyMargin();
    }

    private void applyMargin() {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = -marginBottom;
        window.setAttributes(lp);
    }

    private void click(int position) {
        if (onItemClickListener != null) onItemClickListener.onItemClick(this, position);
    }

    private DialogInterface.OnClickListener clickAt(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                click(position);
            }
        };
    }

    private AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        if (extContainer.getChildCount() > 0) builder.setView(extContainer);
        if (cancel != null) builder.setNegativeButton(cancel, clickAt(CANCELPOSITION));
        // Only the first two destructive or other titles get a button, at positions 0 and 1,
        // whereas the library shows every title it is given.
        if (buttons.length > 0) builder.setPositiveButton(buttons[0], clickAt(0));
        if (buttons.length > 1) builder.setNeutralButton(buttons[1], clickAt(1));
        return builder.create();
    }

    public void show() {
        if (dialog == null) dialog = create();
        dialog.setCancelable(cancelable);
        dialog.show();
        applyMargin();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
