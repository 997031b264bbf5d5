/*
 * A plain stand-in for the face-liveness module's detection screen. The real module drives the
 * camera and a face detector through ValueUtils.getSelectActionsNum() liveness actions; this
 * device is not available here. The stand-in takes the face picture from the file named by the
 * setting "garrador.face_file" (a system property), or else has the image picker take one with
 * the camera. The check passes when the file is an image of at least MIN_SIDE pixels a side: it
 * then starts SuccessActivity with the Bundle "result" {check_pass, pic_result (JPEG bytes)}.
 * Otherwise it starts FailActivity. Either way this screen finishes.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garrador.data.ValueUtils;
import com.garrador.utils.LogUtil;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.selvelio.rsapp_android.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class GarraDorActivity extends Activity {

    /** The setting naming a face picture file to use instead of the camera. */
    public static final String FACE_FILE = "garrador.face_file";
    static final int MIN_SIDE = 64;
    private static final int MAX_SIDE = 480;
    private static final int REQUEST_FACE = 701;

    private final String TAG = GarraDorActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garrador_activity);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.face_garrador_title);
        ((TextView) findViewById(R.id.garrador_actions)).setText(
                getString(R.string.face_garrador_actions, ValueUtils.getSelectActionsNum()));
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.garrador_start).setOnClickListener(this::start);
    }

    private void start(View v) {
        String file = System.getProperty(FACE_FILE, "");
        if (!TextUtils.isEmpty(file)) {
            check(file);
        } else {
            new ImagePicker().pickType(ImagePickType.ONLY_CAMERA).start(this, REQUEST_FACE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FACE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<ImageBean> images = data.getParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA);
        if (images != null && !images.isEmpty()) {
            check(images.get(0).getImagePath());
        }
    }

    /** Checks the picture and hands the result on. */
    private void check(String path) {
        byte[] jpeg = face(path);
        if (jpeg == null) {
            LogUtil.i(TAG, "check failed: " + path);
            startActivity(new Intent(this, FailActivity.class));
        } else {
            Bundle result = new Bundle();
            result.putBoolean("check_pass", true);
            result.putByteArray("pic_result", jpeg);
            startActivity(new Intent(this, SuccessActivity.class).putExtra("result", result));
        }
        finish();
    }

    /** The picture as JPEG bytes, scaled to at most MAX_SIDE; null if it is no image or too small. */
    private static byte[] face(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth < MIN_SIDE || bounds.outHeight < MIN_SIDE) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
