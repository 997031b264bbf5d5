// Stands in for com.lwkandroid.imagepicker.ui.takepicture.CameraSurfaceView (not served by the
// registries). The camera is a device: this plain stand-in previews the back camera
// (android.hardware.Camera) on its surface and saves a shot as JPEG to the path it was given; where
// no camera can be opened it shows nothing and takes no picture.
package com.lwkandroid.imagepicker.ui.takepicture;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnTakePictureListener {
        void onSaved(String path);
    }

    private Camera camera;
    private String path;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void takePicture(final OnTakePictureListener listener) {
        if (camera == null || path == null) return;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                if (data == null) return;
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(data);
                } catch (IOException e) {
                    return;
                }
                listener.onSaved(path);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            if (camera != null) camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
