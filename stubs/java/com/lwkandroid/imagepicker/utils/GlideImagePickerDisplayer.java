// Stands in for com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer (not served by the
// registries). The library's own grid of thumbnails is replaced by Android's gallery (see
// ImagePicker), so the displayer only names Glide as the loader and has nothing to draw.
package com.lwkandroid.imagepicker.utils;

public class GlideImagePickerDisplayer {
}
