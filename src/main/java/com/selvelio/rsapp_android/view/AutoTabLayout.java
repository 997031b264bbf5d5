/*
 * Keeps the custom tab views of a TabLayout in step with the selection. resetTabs first paints
 * every existing tab from its current state. On its first call it also adds one listener that
 * repaints tabs as they are selected or unselected, and a flag stops later calls from adding more.
 * A tab added later is repainted only when the selection reaches it or resetTabs runs again. Tabs
 * without a custom view are skipped.
 */
package com.selvelio.rsapp_android.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;

/**
 * A TabLayout of custom tab views (icon over title, layout tab_item). resetTabs() marks the
 * selected tab's view as selected and colours its title, and keeps doing so as the selection
 * changes.
 */
public class AutoTabLayout extends TabLayout {

    private boolean listening = false;

    public AutoTabLayout(Context context) {
        super(context);
    }

    public AutoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resetTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab != null) {
                showSelected(tab, tab.isSelected());
            }
        }
        // Without the flag each call would stack one more listener, each repainting the same tab.
        if (!listening) {
            listening = true;
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    showSelected(tab, true);
                }

                @Override
                public void onTabUnselected(Tab tab) {
                    showSelected(tab, false);
                }

                @Override
                public void onTabReselected(Tab tab) {
                    showSelected(tab, true);
                }
            });
        }
    }

    private void showSelected(Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        view.setSelected(selected);
        // A custom view without tab_title is still marked selected, only not recoloured.
        TextView title = (TextView) view.findViewById(R.id.tab_title);
        if (title != null) {
            title.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.colorPrimary : R.color.tab_unselected));
        }
    }
}
