// Stands in for cn.bingoogolapple.alertcontroller.BGAAlertController (BGAAlertController), which the
// registries don't serve. Written from the app's calls only: a plain AlertDialog.
package cn.bingoogolapple.alertcontroller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Alert or action sheet with the added actions. Alert: up to three buttons (a Cancel-style action on the
 * negative button, the others on positive, negative and neutral in turn), more become a list; action
 * sheet: the non-cancel actions as a list, the cancel action as a button. A click runs the action's
 * delegate and closes the dialog.
 */
public class BGAAlertController {

    public enum AlertControllerStyle {
        ActionSheet, Alert
    }

    private final Activity activity;
    private final String title;
    private final String message;
    private final AlertControllerStyle style;
    private final List<BGAAlertAction> actions = new ArrayList<>();
    private boolean cancelable = true;
    private AlertDialog dialog;

    public BGAAlertController(Activity activity, String title, String message, AlertControllerStyle style) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.style = style;
    }

    public void addAction(BGAAlertAction action) {
        actions.add(action);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    private static DialogInterface.OnClickListener run(final BGAAlertAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (action.delegate != null) action.delegate.onClick();
            }
        };
    }

    private AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
        BGAAlertAction cancel = null;
        final List<BGAAlertAction> others = new ArrayList<>();
        for (BGAAlertAction a : actions) {
            if (a.style == BGAAlertAction.AlertActionStyle.Cancel && cancel == null) cancel = a;
            else others.add(a);
        }
        if (cancel != null) builder.setNegativeButton(cancel.title, run(cancel));
        int buttons = cancel == null ? 3 : 2;
        if (style == AlertControllerStyle.Alert && others.size() <= buttons) {
            builder.setMessage(message);
            if (cancel == null && others.size() == 2) {
                builder.setNegativeButton(others.get(0).title, run(others.get(0)));
                builder.setPositiveButton(others.get(1).title, run(others.get(1)));
            } else {
                if (others.size() > 0) builder.setPositiveButton(others.get(others.size() - 1).title, run(others.get(others.size() - 1)));
                if (others.size() > 1) builder.setNeutralButton(others.get(0).title, run(others.get(0)));
                if (others.size() > 2) builder.setNegativeButton(others.get(1).title, run(others.get(1)));
            }
        } else {
            if (message != null && !message.isEmpty()) builder.setTitle(title == null ? message : title + "\n" + message);
            String[] items = new String[others.size()];
            for (int i = 0; i < items.length; i++) items[i] = others.get(i).title;
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    run(others.get(which)).onClick(d, which);
                }
            });
        }
        return builder.create();
    }

    public void show() {
        if (dialog == null) dialog = create();
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
