// Stands in for com.bigkoo.alertview.OnItemClickListener (Android-AlertView), which the registries don't serve.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /** o is the AlertView; position is the button's index in others, or AlertView.CANCELPOSITION. */
    void onItemClick(Object o, int position);
}
