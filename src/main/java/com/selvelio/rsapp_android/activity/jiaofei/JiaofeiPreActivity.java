/*
 * Shows one drawable in a DragPhotoView and closes the screen when the view reports an exit
 * gesture. The drawable id comes from the "img" extra and falls back to default_pension when the
 * extra is absent.
 */
package com.selvelio.rsapp_android.activity.jiaofei;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.view.DragPhotoView;

public class JiaofeiPreActivity extends AppCompatActivity {

    @BindView(R.id.img)
    DragPhotoView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaofei_pre);
        ButterKnife.bind(this);

        // JiaofeiCertActivity passes either default_pension or default_interests. Any other caller
        // without the extra gets default_pension.
        int imgId = getIntent().getIntExtra("img", R.drawable.default_pension);
        img.setImageResource(imgId);
        img.setOnExitListener(new DragPhotoView.OnExitListener() {
            @Override
            public void onExit(DragPhotoView v, float downX, float downY, float upX, float upY) {
                // The exit coordinates are ignored; any exit from the view just finishes the
                // activity.
                finish();
            }
        });
    }
}
