// Stands in for com.youth.banner.loader.ImageLoader (youth banner), which the registries don't serve.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one banner image (whatever was given to Banner.setImages: URL, resource id, ...) into a view. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
