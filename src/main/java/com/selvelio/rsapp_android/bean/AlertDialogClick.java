/*
 * Callback for a dialog that reports which button was pressed, along with a message string.
 */
package com.selvelio.rsapp_android.bean;

public interface AlertDialogClick {
    void onClick(boolean isPositive, String message);
}
