// Stands in for com.lwkandroid.imagepicker.data.ImagePickType (not served by the registries), with the
// IDCARD type the app's copy added. Written from the app's calls.
package com.lwkandroid.imagepicker.data;

public enum ImagePickType {
    /** Only take a photo with the camera. */
    ONLY_CAMERA,
    /** Pick one image from the gallery. */
    SINGLE,
    /** Pick several images from the gallery, up to maxNum. */
    MULTI,
    /** Take a photo through the ID-card frame (TakePictureActivity). */
    IDCARD
}
