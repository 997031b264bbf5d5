/*
 * Callback for an action sheet that receives an int identifying the chosen item.
 */
package com.selvelio.rsapp_android.bean;

public interface ActionSheetDelegate {
    void onClick(int which);
}
