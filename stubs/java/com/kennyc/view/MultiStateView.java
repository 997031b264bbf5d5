// Stands in for com.kennyc.view.MultiStateView (kennyc multistateview 1.x, extended by the app with
// setText), which the registries don't serve. Written from the app's calls only.
package com.kennyc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

/**
 * Holds a content view (its child in XML) and loading, error, empty and unknown-error views, and shows
 * the one the current state names. The state views come from the msv_*View attributes or the msv_*
 * layouts; their TextViews item_one / item_two are filled through {@link #setText(int, String)}.
 */
public class MultiStateView extends FrameLayout {
    public static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private final SparseArray<View> stateViews = new SparseArray<>();
    private final SparseArray<Integer> stateLayouts = new SparseArray<>();
    private View contentView;
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        stateLayouts.put(VIEW_STATE_LOADING, a.getResourceId(R.styleable.MultiStateView_msv_loadingView, R.layout.msv_loading));
        stateLayouts.put(VIEW_STATE_ERROR, a.getResourceId(R.styleable.MultiStateView_msv_errorView, R.layout.msv_error));
        stateLayouts.put(VIEW_STATE_EMPTY, a.getResourceId(R.styleable.MultiStateView_msv_emptyView, R.layout.msv_empty));
        stateLayouts.put(VIEW_STATE_UNKNOWN, a.getResourceId(R.styleable.MultiStateView_msv_unknownView, R.layout.msv_unknown));
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) contentView = getChildAt(0);
        setViewState(viewState);
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        View shown = getView(state);
        if (contentView != null) contentView.setVisibility(contentView == shown ? VISIBLE : GONE);
        for (int i = 0; i < stateViews.size(); i++) {
            View v = stateViews.valueAt(i);
            v.setVisibility(v == shown ? VISIBLE : GONE);
        }
    }

    /** The view shown for a state; state views are inflated when first asked for. */
    public View getView(int state) {
        if (state == VIEW_STATE_CONTENT) return contentView;
        View v = stateViews.get(state);
        Integer layout = stateLayouts.get(state);
        if (v == null && layout != null) {
            v = LayoutInflater.from(getContext()).inflate(layout, this, false);
            v.setVisibility(GONE);
            stateViews.put(state, v);
            addView(v);
        }
        return v;
    }

    /** Sets the text of the TextView {@code viewId} inside the view of the current state. */
    public void setText(int viewId, String text) {
        View state = getView(viewState);
        View v = state == null ? null : state.findViewById(viewId);
        if (v instanceof TextView) ((TextView) v).setText(text);
    }
}
