/*
 * A RecyclerView that measures its height against a near-unbounded AT_MOST limit, so it sizes
 * itself to all of its items. Width is measured as the parent requests.
 */
package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NoScroollListView extends RecyclerView {
    public NoScroollListView(Context context) {
        super(context);
    }

    public NoScroollListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScroollListView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Let the list take the full height of its content so it never scrolls by itself
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30.
        // Shifting MAX_VALUE right by two gives 536870911, the largest size that fits; with
        // AT_MOST the content decides the height up to that cap.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
