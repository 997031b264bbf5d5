/*
 * Lets a picture be dragged off by touch: ACTION_DOWN records the raw screen point, ACTION_MOVE
 * translates and shrinks the view once the finger leaves the slop, and ACTION_UP either passes
 * both points to the OnExitListener or animates back. mDownX, mDownY and mDragging carry state
 * between the events of one gesture.
 */
package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A full-screen picture that can be dragged away: it follows the finger and shrinks as it moves
 * down; released far enough (a quarter of the view's height) it calls the exit listener,
 * otherwise it springs back. A plain tap also exits.
 */
public class DragPhotoView extends AppCompatImageView {

    public interface OnExitListener {
        void onExit(DragPhotoView view, float downX, float downY, float upX, float upY);
    }

    private static final float MIN_SCALE = 0.5f;
    /**
     * Plain pixels, not scaled by density: moves within 10 px on both axes still count as a tap.
     */
    private static final int TAP_SLOP = 10;

    private OnExitListener mExitListener;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public DragPhotoView(Context context) {
        super(context);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Once set, dragging stays on until the gesture ends, even if the finger returns
                // to the start.
                if (Math.abs(dx) > TAP_SLOP || Math.abs(dy) > TAP_SLOP) {
                    mDragging = true;
                }
                if (mDragging) {
                    setTranslationX(dx);
                    setTranslationY(dy);
                    // Shrinks linearly with downward travel, clamped at MIN_SCALE: on a 1000 px
                    // view dy 300 gives 0.7 and dy 700 gives 0.5; upward travel keeps 1.
                    float scale = dy > 0 && getHeight() > 0
                            ? Math.max(MIN_SCALE, 1 - dy / getHeight()) : 1f;
                    setScaleX(scale);
                    setScaleY(scale);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Exit on a tap, or on a release more than a quarter of the height below the
                // press, such as over 250 px on a 1000 px view; upward drags always spring back.
                if (!mDragging || upY - mDownY > getHeight() / 4f) {
                    if (mExitListener != null) {
                        mExitListener.onExit(this, mDownX, mDownY, upX, upY);
                    }
                } else {
                    animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
                }
                mDragging = false;
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(200).start();
                mDragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
