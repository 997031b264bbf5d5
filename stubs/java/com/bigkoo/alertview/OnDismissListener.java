// Stands in for com.bigkoo.alertview.OnDismissListener (Android-AlertView), which the registries don't serve.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
