/*
 * Builds and shows modal dialogs: BGAAlertController alerts and action sheets, AlertView
 * confirmations, an AlertView with a text field, and a short Toast. Each dialog method creates the
 * view and wires its buttons to the caller's callback. It then turns off dismissal by touching
 * outside, calls show, and returns the dialog so the caller can dismiss it later. Callbacks
 * receive nothing, a button position, or, in the input dialog, an emptiness flag together with the
 * entered text.
 */
package com.selvelio.rsapp_android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.alertcontroller.BGAAlertAction;
import cn.bingoogolapple.alertcontroller.BGAAlertController;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.AlertDialogClick;
import com.selvelio.rsapp_android.bean.AlertNomalDialogClick;

/**
 * 对弹出框的封装
 */
public class TipUtils {
    /**
     * 弹出含有两个 alertAction 的 alertController对话框
     */
    public static BGAAlertController showTwoDialog(Activity context, String title, String message, String buttonLeftText, String buttonRightText, BGAAlertAction.Delegate delegateLeft, BGAAlertAction.Delegate delegateRight) {
        // The left action is added before the right one, and each delegate runs only for its own
        // button.
        BGAAlertController alertController = new BGAAlertController(context, title, message, BGAAlertController.AlertControllerStyle.Alert);
        alertController.addAction(new BGAAlertAction(buttonLeftText, BGAAlertAction.AlertActionStyle.Default, delegateLeft));
        alertController.addAction(new BGAAlertAction(buttonRightText, BGAAlertAction.AlertActionStyle.Default, delegateRight));
        alertController.setCancelable(false);//点击其它不消失
        alertController.show();
        return alertController;
    }

    /**
     * 弹出含有一个 alertAction 的 alertController对话框
     */
    public static BGAAlertController showOneDialog(Activity context, String title, String message, String button, BGAAlertAction.Delegate delegate) {
        BGAAlertController alertController = new BGAAlertController(context, title, message, BGAAlertController.AlertControllerStyle.Alert);
        alertController.addAction(new BGAAlertAction(button, BGAAlertAction.AlertActionStyle.Default, delegate));
        alertController.setCancelable(false);//点击其它不消失
        alertController.show();
        return alertController;
    }
    /**
     * 弹出含有多个选择的 alertController
     */
    public static BGAAlertController showActionSheet(Activity context, String title, String message, String[] items, final ActionSheetDelegate delegateLeft) {
        // Each item gets its own delegate that reports the item's index to delegateLeft. For
        // example, tapping the third entry of {"A","B","C"} calls onClick(2).
        BGAAlertController alertController = new BGAAlertController(context, title, message, BGAAlertController.AlertControllerStyle.ActionSheet);
        for (int i = 0; i < items.length; i++) {
            // The anonymous class can only capture final locals, so this copy gives each delegate
            // its own fixed index instead of the loop variable.
            final int finalI = i;
            alertController.addAction(new BGAAlertAction(items[i], BGAAlertAction.AlertActionStyle.Default, new BGAAlertAction.Delegate() {
                    @Override
                    public void onClick() {
                        delegateLeft.onClick(finalI);
                    }
                }
            ));
        }
        // A cancel action with no delegate is added after the items, so tapping it does not call
        // delegateLeft.
        alertController.addAction(new BGAAlertAction("取消",BGAAlertAction.AlertActionStyle.Cancel, null));
        alertController.setCancelable(false);//点击其它不消失
        alertController.show();
        return alertController;
    }
    /**
     * 输入框弹窗
     */
    public static AlertView showEvDialog(final Activity context, String title, String message, String hint, String[] items, final AlertDialogClick alertDialogClick) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The inflated alertext_form layout supplies the etName field, which is attached to the
        // dialog below.
        ViewGroup extView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alertext_form, null);
        final EditText etName = (EditText) extView.findViewById(R.id.etName);
        final AlertView mAlertViewExt = new AlertView(title, message, "取消", null, items, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Hides the keyboard and resets the margin before handing over the text, so the
                // dialog drops back to its normal position.
                imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); //强制隐藏键盘
                ((AlertView) o).setMarginBottom(0);
                // Cancel calls nothing. Any other button calls onClick with true when the field is
                // empty and false otherwise, along with the text; for example, an empty field
                // gives onClick(true, "").
                if (position != AlertView.CANCELPOSITION) {
                    if (etName.getText().toString().isEmpty()) {
                        alertDialogClick.onClick(true, etName.getText().toString());
                    }else {
                        alertDialogClick.onClick(false, etName.getText().toString());
                    }
                }
            }
        });
        etName.setHint(hint);
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //输入框获得焦点且键盘打开时上移弹窗
                boolean isOpen = imm.isActive();
                // Raises the dialog by a bottom margin of 120 while the field has focus and the
                // input method is active, so the keyboard does not cover it; otherwise the margin
                // is reset to 0.
                mAlertViewExt.setMarginBottom(isOpen && hasFocus ? 120 : 0);
            }
        });
        mAlertViewExt.addExtView(extView);
        mAlertViewExt.setCancelable(false);//点击其它不消失
        mAlertViewExt.show();
        return mAlertViewExt;
    }
    /**
     * 弹出含有两个按钮的 AlertView 对话框
     */
    public static AlertView showTwoNormalDialog(Activity context, String title, String message, final AlertNomalDialogClick alertDialogClick) {
        AlertView mAlertViewExt = new AlertView(title, message, "取消", null, new String[]{"确定"}, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position -1 is not forwarded, so only the other positions reach the callback.
                if (position != -1)
                    alertDialogClick.onClick(position);
            }
        });
        mAlertViewExt.setCancelable(false);//点击其它不消失
        mAlertViewExt.show();
        return mAlertViewExt;
    }

    /**
     * 弹出含有两个按钮的 AlertView 对话框
     */
    public static AlertView showTwoNormalDialogAndCancel(Activity context, String title, String message, final AlertNomalDialogClick alertDialogClick) {
        AlertView mAlertViewExt = new AlertView(title, message, "取消", null, new String[]{"确定"}, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Every position is forwarded, including the cancel button's, so the caller must
                // tell the buttons apart by position.
                alertDialogClick.onClick(position);
            }
        });
        mAlertViewExt.setCancelable(false);//点击其它不消失
        mAlertViewExt.show();
        return mAlertViewExt;
    }

    /**
     * 弹出含有两个按钮的 AlertView 对话框
     */
    public static AlertView showTwoNormalDialogAndCancelRetry(Activity context, String title, String message, final AlertNomalDialogClick alertDialogClick) {
        // Behaves like showTwoNormalDialogAndCancel, except that the second button reads 重试.
        AlertView mAlertViewExt = new AlertView(title, message, "取消", null, new String[]{"重试"}, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                alertDialogClick.onClick(position);
            }
        });
        mAlertViewExt.setCancelable(false);//点击其它不消失
        mAlertViewExt.show();
        return mAlertViewExt;
    }

    /**
     * 弹出含有一个按钮的 AlertView 对话框
     */
    public static AlertView showOneNormalDialog(Activity context, String title, String message, String button, final AlertNomalDialogClick alertDialogClick) {
        // The given text becomes the cancel-button label and there are no other buttons, so every
        // tap reaches the callback with that button's position.
        AlertView mAlertViewExt = new AlertView(title, message, button, null, null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                alertDialogClick.onClick(position);
            }
        });
        mAlertViewExt.setCancelable(false);//点击其它不消失
        mAlertViewExt.show();
        return mAlertViewExt;
    }

    /**
     * 简单的 Toast 封装
     */
    public static void toast(Context context, String message){
        // Shows the message for the short duration; Toast must be created on a thread with a
        // Looper, normally the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

}
