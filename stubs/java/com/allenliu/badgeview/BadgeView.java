// Stands in for com.allenliu.badgeview.BadgeView (BadgeView), which the registries don't serve.
// Written from the app's calls only.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A dot drawn over the top-right corner of the view it is bound to (in that view's overlay), sized
 * by setWidthAndHeight and moved in from the corner by setSpace, both in dp.
 */
public class BadgeView {
    private final float density;
    private final GradientDrawable dot = new GradientDrawable();
    private int widthDp = 8, heightDp = 8, spaceXDp, spaceYDp;
    private View target;
    private final View.OnLayoutChangeListener relayout = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
            place();
        }
    };

    BadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
    }

    public BadgeView setWidthAndHeight(int width, int height) {
        widthDp = width;
        heightDp = height;
        place();
        return this;
    }

    public BadgeView setSpace(int x, int y) {
        spaceXDp = x;
        spaceYDp = y;
        place();
        return this;
    }

    private void place() {
        if (target == null) return;
        int w = Math.round(widthDp * density), h = Math.round(heightDp * density);
        int right = target.getWidth() - Math.round(spaceXDp * density);
        int top = Math.round(spaceYDp * density);
        dot.setBounds(right - w, top, right, top + h);
        target.invalidate();
    }

    public void bind(View view) {
        unbind();
        target = view;
        view.getOverlay().add(dot);
        view.addOnLayoutChangeListener(relayout);
        place();
    }

    /** Removes the dot; false if it was not bound. */
    public boolean unbind() {
        if (target == null) return false;
        target.getOverlay().remove(dot);
        target.removeOnLayoutChangeListener(relayout);
        target.invalidate();
        target = null;
        return true;
    }
}
