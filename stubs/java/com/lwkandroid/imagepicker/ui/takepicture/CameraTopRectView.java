// Stands in for com.lwkandroid.imagepicker.ui.takepicture.CameraTopRectView (not served by the
// registries): the ID-card frame drawn over the camera preview, a 16:10 window in a dimmed mask with
// the hint the picker was given (ImagePicker.idTitle) above it.
package com.lwkandroid.imagepicker.ui.takepicture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lwkandroid.imagepicker.ui.pick.ImagePickActivity;

public class CameraTopRectView extends View {
    private final Paint mask = new Paint();
    private final Paint frame = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String title;

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mask.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(4);
        text.setColor(Color.WHITE);
        text.setTextSize(getResources().getDisplayMetrics().density * 16);
        text.setTextAlign(Paint.Align.CENTER);
        String t = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra(ImagePickActivity.ID_TITLE) : null;
        title = t == null ? "" : t;
    }

    /** The window the card should fill: 16:10, 80% of the width, centred. */
    public Rect frameRect() {
        int w = getWidth(), h = getHeight();
        int fw = w * 8 / 10, fh = fw * 10 / 16;
        int left = (w - fw) / 2, top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect r = frameRect();
        canvas.drawRect(0, 0, getWidth(), r.top, mask);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(0, r.top, r.left, r.bottom, mask);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mask);
        canvas.drawRect(r, frame);
        canvas.drawText(title, getWidth() / 2f, r.top - text.getTextSize(), text);
    }
}
