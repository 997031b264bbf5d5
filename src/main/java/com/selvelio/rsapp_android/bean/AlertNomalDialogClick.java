/*
 * Callback for a dialog that reports the position of the selected item.
 */
package com.selvelio.rsapp_android.bean;

public interface AlertNomalDialogClick {
    void onClick(int position);
}
