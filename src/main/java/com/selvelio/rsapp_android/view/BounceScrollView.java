/*
 * Sees every touch before normal ScrollView handling and drags its first child vertically while
 * the scroll sits at an edge. On down it records the start point and which edges allow a pull, and
 * on move it sets the child's translation to half the finger travel. On up or cancel it animates
 * the child back to zero. Each event is then passed on to ScrollView, so ordinary scrolling still
 * works.
 */
package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger past the top or bottom edge (at half the distance)
 * and springs back when released.
 */
public class BounceScrollView extends ScrollView {

    private static final float MOVE_FACTOR = 0.5f;
    private static final int BACK_DURATION = 300;

    private View contentView;
    private float startY;
    private boolean isMoved = false;
    private boolean canPullDown = false;
    private boolean canPullUp = false;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The child is taken lazily in case it was added after inflation; with no child the view
        // acts as a plain ScrollView.
        if (contentView == null) {
            if (getChildCount() == 0) return super.dispatchTouchEvent(ev);
            contentView = getChildAt(0);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMoved) {
                    // translationY only shifts drawing and leaves the scroll position alone, so
                    // springing back needs no scroll change.
                    contentView.animate().translationY(0).setDuration(BACK_DURATION).start();
                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began mid-content re-anchors startY on each move until an edge is
                // reached, so the pull is measured from where the edge was hit, not from the first
                // touch.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                float deltaY = ev.getY() - startY;
                // When both flags hold, as with content shorter than the view at scroll 0, any
                // direction pulls. Example: a finger 200 px from startY shifts the content 100 px.
                boolean shouldMove = (canPullDown && deltaY > 0)
                        || (canPullUp && deltaY < 0)
                        || (canPullUp && canPullDown);
                if (shouldMove) {
                    contentView.setTranslationY(deltaY * MOVE_FACTOR);
                    isMoved = true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isCanPullDown() {
        return getScrollY() == 0 || contentView.getHeight() < getHeight() + getScrollY();
    }

    private boolean isCanPullUp() {
        return contentView.getHeight() <= getHeight() + getScrollY();
    }
}
