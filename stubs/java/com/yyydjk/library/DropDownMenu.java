// Stands in for com.yyydjk.library.DropDownMenu (DropDownMenu), which the registries don't serve.
// Written from the app's calls only.
package com.yyydjk.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a content view. Tapping a tab opens its popup view over the content (tapping it
 * again, or the dimmed area, closes it); setTabText renames the tab whose popup is open.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    private View mask;
    private int openTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    /**
     * Colours, text size and tab look are fixed in code and the attributes are ignored, unlike the
     * library, which reads them from the view's XML attributes and shows arrow icons on the tabs.
     */
    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xffdddddd);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /**
     * Tabs beyond the last popup view are still added and open nothing, without the mask; the
     * library instead throws IllegalArgumentException when tabTexts and popupViews differ in size.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabBar.removeAllViews();
        container.removeAllViews();
        tabs.clear();
        popups.clear();
        openTab = -1;
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setText(tabTexts.get(i));
            tab.setTextColor(0xff333333);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTab == index) closeMenu();
                    else openMenu(index);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
            if (i < popupViews.size()) {
                View popup = popupViews.get(i);
                popup.setVisibility(GONE);
                popup.setBackgroundColor(0xffffffff);
                container.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                popups.add(popup);
            }
        }
    }

    /**
     * The popup and mask show and hide at once, whereas the library animates them in and out.
     */
    private void openMenu(int index) {
        openTab = index;
        for (int i = 0; i < popups.size(); i++) popups.get(i).setVisibility(i == index ? VISIBLE : GONE);
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setTextColor(i == index ? 0xff1e88e5 : 0xff333333);
        if (mask != null) mask.setVisibility(index < popups.size() ? VISIBLE : GONE);
    }

    public void setTabText(String text) {
        if (openTab >= 0 && openTab < tabs.size()) tabs.get(openTab).setText(text);
    }

    public void closeMenu() {
        if (openTab < 0) return;
        for (View popup : popups) popup.setVisibility(GONE);
        for (TextView tab : tabs) tab.setTextColor(0xff333333);
        if (mask != null) mask.setVisibility(GONE);
        openTab = -1;
    }
}
