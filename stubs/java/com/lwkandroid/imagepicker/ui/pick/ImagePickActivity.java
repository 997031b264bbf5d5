// Stands in for the picking screens of com.lwkandroid.imagepicker (not served by the registries). The
// library's own gallery grid and crop screen are replaced by Android's camera and gallery intents and
// a centre crop: the camera (ACTION_IMAGE_CAPTURE), the ID-card frame (TakePictureActivity) or the
// gallery (ACTION_GET_CONTENT) is asked for the image, which is then cropped to the requested aspect
// ratio and size, saved as a JPEG in the cache and handed back as ImageBeans.
package com.lwkandroid.imagepicker.ui.pick;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.ui.takepicture.TakePictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickActivity extends Activity {
    public static final String TYPE = "pickType";
    public static final String MAX_NUM = "maxNum";
    public static final String NEED_CAMERA = "needCamera";
    public static final String ID_TITLE = "idTitle";
    public static final String CROP = "crop";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_IDCARD = 2;
    private static final int REQUEST_GALLERY = 3;

    /** The file the camera or the ID-card frame writes to. */
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString("shot");
            shot = s == null ? null : new File(s);
            return;
        }
        ImagePickType type = ImagePickType.valueOf(getIntent().getStringExtra(TYPE));
        Intent intent;
        int request;
        if (type == ImagePickType.ONLY_CAMERA) {
            shot = newFile();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(shot));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            request = REQUEST_CAMERA;
        } else if (type == ImagePickType.IDCARD) {
            shot = newFile();
            intent = new Intent(this, TakePictureActivity.class);
            intent.putExtra("path", shot.getPath());
            intent.putExtra(ID_TITLE, getIntent().getStringExtra(ID_TITLE));
            request = REQUEST_IDCARD;
        } else {
            // The NEED_CAMERA extra is never read, so the gallery path offers no camera entry. The
            // library's own picking grid adds a camera tile when needCamera is set.
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (type == ImagePickType.MULTI) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            request = REQUEST_GALLERY;
        }
        try {
            startActivityForResult(intent, request);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (shot != null) outState.putString("shot", shot.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> sources = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && shot != null) {
                sources.add(Uri.fromFile(shot));
            } else if (requestCode == REQUEST_IDCARD) {
                String path = data == null ? null : data.getStringExtra("path");
                sources.add(Uri.fromFile(path == null ? shot : new File(path)));
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                int max = Math.max(1, getIntent().getIntExtra(MAX_NUM, 1));
                ClipData clip = data.getClipData();
                if (clip != null && ImagePickType.MULTI.name().equals(getIntent().getStringExtra(TYPE))) {
                    // Gallery apps are given no limit, so any items past maxNum are dropped only
                    // after the pick. With max 3 and five items chosen, the first three are kept.
                    // The library's grid stops selection at maxNum instead.
                    for (int i = 0; i < clip.getItemCount() && sources.size() < max; i++) {
                        sources.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    sources.add(data.getData());
                }
            }
        }
        ArrayList<ImageBean> beans = new ArrayList<>();
        for (Uri uri : sources) {
            File out = newFile();
            if (save(uri, out)) beans.add(new ImageBean(out.getPath()));
        }
        if (beans.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(ImagePicker.INTENT_RESULT_DATA, beans));
        }
        finish();
    }

    /** Copies the image to out, centre-cropped and scaled when the caller asked for a crop. */
    private boolean save(Uri uri, File out) {
        int[] crop = getIntent().getIntArrayExtra(CROP);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return false;
            if (crop == null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                return true;
            }
            Bitmap bm = BitmapFactory.decodeStream(in);
            if (bm == null) return false;
            int w = bm.getWidth(), h = bm.getHeight();
            int cw = w, ch = w * crop[1] / crop[0];
            if (ch > h) {
                ch = h;
                cw = h * crop[0] / crop[1];
            }
            Bitmap cut = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
            Bitmap scaled = Bitmap.createScaledBitmap(cut, crop[2], crop[3], true);
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private Uri uriFor(File file) {
        if (Build.VERSION.SDK_INT < 24) return Uri.fromFile(file);
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }
}
