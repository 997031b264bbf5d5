/*
 * Shows a camera preview under an overlay view, with a capture button. The launching Intent's
 * "path" extra goes to the preview before any capture can start. When the preview reports a saved
 * picture, the activity hands that string back under the same "path" key with RESULT_OK and
 * closes.
 */
package com.lwkandroid.imagepicker.ui.takepicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.lwkandroid.imagepicker.R;

public class TakePictureActivity extends Activity
{

    /**
     * getStringExtra returns null when the caller sends no "path" extra, so this empty default
     * does not survive onCreate.
     */
    String path = "";
    CameraSurfaceView  cameraSurfaceView;
    CameraTopRectView rectOnCamera;
    ImageButton takePic;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_picture);
        path = getIntent().getStringExtra("path");
        cameraSurfaceView = (CameraSurfaceView) this.findViewById(R.id.cameraSurfaceView);
        rectOnCamera = (CameraTopRectView) this.findViewById(R.id.rectOnCamera);
        cameraSurfaceView.setPath(path);
        takePic = (ImageButton) findViewById(R.id.takePic);
        takePic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each click starts a new capture with its own listener.
                cameraSurfaceView.takePicture(new CameraSurfaceView.OnTakePictureListener()
                {
                    @Override
                    public void onSaved(String data)
                    {
                        System.out.println(data);
                        // Return the saved picture's path to the caller
                        Intent i = new Intent();
                        i.putExtra("path", data);
                        setResult(RESULT_OK, i);
                        // Finishing here delivers the result set just above to the caller.
                        finish();
                    }
                });
            }
        });

    }


}
