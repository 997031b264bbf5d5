/*
 * Turns a drag over a grid of child views into a string: each child the finger passes over is
 * marked selected and its tag is appended. Lifting the finger reports the finished string to the
 * listener. The selected flag also serves as the "already in the pattern" check, so clear() must
 * reset both the builder and the flags before the next drag.
 */
package com.selvelio.rsapp_android.activity.me;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 手势密码九宫格: the finger is drawn across the dots of a grid (children tagged "1".."9"); each dot
 * touched joins the pattern once, and lifting the finger hands the pattern (e.g. "1235") to the
 * listener.
 */
class GestureGrid implements View.OnTouchListener {

    interface OnPatternListener {
        void onPattern(String pattern);
    }

    private final ViewGroup grid;
    private final OnPatternListener listener;
    private final StringBuilder pattern = new StringBuilder();

    GestureGrid(ViewGroup grid, OnPatternListener listener) {
        this.grid = grid;
        this.listener = listener;
        // Creating the object registers it as the grid's touch listener, so a screen needs nothing
        // more than the constructor call.
        grid.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true on down keeps the later move and up events coming to this listener,
            // and every new touch starts from an empty pattern.
            case MotionEvent.ACTION_DOWN:
                clear();
                touch((int) event.getX(), (int) event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                touch((int) event.getX(), (int) event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                // The string is copied before clear() empties the builder. A tap that hit no dot
                // gives "" and is not reported.
                String p = pattern.toString();
                clear();
                if (p.length() > 0) {
                    listener.onPattern(p);
                }
                return true;
            // Cancel and any other action drop the drawing without reporting it.
            default:
                clear();
                return true;
        }
    }

    /**
     * Event coordinates are relative to the grid, and getHitRect gives each child's bounds in its
     * parent (the grid), so the two compare directly. A dot that is already selected is skipped,
     * so crossing it again adds nothing.
     */
    private void touch(int x, int y) {
        Rect r = new Rect();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View dot = grid.getChildAt(i);
            dot.getHitRect(r);
            if (r.contains(x, y) && !dot.isSelected()) {
                dot.setSelected(true);
                pattern.append(dot.getTag());
            }
        }
    }

    void clear() {
        pattern.setLength(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setSelected(false);
        }
    }
}
