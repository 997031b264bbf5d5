// Stands in for com.lwkandroid.imagepicker.ImagePicker (not served by the registries), with the
// idTitle(...) extension the app's copy had. Written from the app's calls. Picking goes through
// Android's own camera and gallery intents (ui.pick.ImagePickActivity); the result comes back to the
// caller's onActivityResult with the picked images in the "ImageBeans" extra.
package com.lwkandroid.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.ui.pick.ImagePickActivity;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;

public class ImagePicker {
    /** Extra of the result: ArrayList of data.ImageBean. */
    public static final String INTENT_RESULT_DATA = "ImageBeans";

    private ImagePickType pickType = ImagePickType.SINGLE;
    private int maxNum = 1;
    private boolean needCamera = true;
    private String idTitle = "";
    private boolean crop;
    private int aspectX, aspectY, outputX, outputY;

    public ImagePicker pickType(ImagePickType type) {
        this.pickType = type;
        return this;
    }

    public ImagePicker maxNum(int num) {
        this.maxNum = num;
        return this;
    }

    public ImagePicker needCamera(boolean need) {
        this.needCamera = need;
        return this;
    }

    /** The hint shown over the ID-card frame (IDCARD type). */
    public ImagePicker idTitle(String title) {
        this.idTitle = title;
        return this;
    }

    /** Crops each image to aspectX:aspectY and scales it to outputX x outputY pixels. */
    public ImagePicker doCrop(int aspectX, int aspectY, int outputX, int outputY) {
        this.crop = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
        return this;
    }

    public ImagePicker displayer(GlideImagePickerDisplayer displayer) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickActivity.class);
        intent.putExtra(ImagePickActivity.TYPE, pickType.name());
        intent.putExtra(ImagePickActivity.MAX_NUM, maxNum);
        intent.putExtra(ImagePickActivity.NEED_CAMERA, needCamera);
        intent.putExtra(ImagePickActivity.ID_TITLE, idTitle);
        if (crop) {
            intent.putExtra(ImagePickActivity.CROP, new int[]{aspectX, aspectY, outputX, outputY});
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
