// Stands in for com.youth.banner.listener.OnBannerListener (youth banner), which the registries don't serve.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index of the clicked image in the list given to setImages. */
    void OnBannerClick(int position);
}
