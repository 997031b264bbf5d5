/*
 * The face-liveness module's file area: init(Context) sets the folder the module keeps its
 * pictures in (the app's files dir, "garrador").
 */
package com.garrador.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    private static File rootDir;

    public static void init(Context context) {
        rootDir = new File(context.getFilesDir(), "garrador");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
    }
}
