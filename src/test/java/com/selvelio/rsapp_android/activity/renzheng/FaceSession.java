package com.selvelio.rsapp_android.activity.renzheng;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.garrador.GarraDorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The face tests' shared step: the face picture. */
public final class FaceSession {
    private FaceSession() {
    }

    /** A face picture of size x size pixels, set as GarraDorActivity's face file. */
    public static File faceFile(int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(230, 190, 160));
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(GarraDorActivity.FACE_FILE, file.getPath());
        return file;
    }
}
