/*
 * Feeds the main ViewPager from three parallel arrays set after construction. The fragments give
 * the pages, and the titles and icons give the tab views built by getTabView. Until setFragments
 * is called getCount is 0, and titles and icons need an entry for every fragment index.
 */
package com.selvelio.rsapp_android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;

import java.util.List;

/**
 * Pages of the main tabs: one fragment, title and icon per tab; getTabView gives the tab's
 * icon-over-title view.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private int[] icons;
    private List<Fragment> fragments;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setIcons(int[] icons) {
        this.icons = icons;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so a pager attached before setFragments shows nothing
        // instead of failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        // Inflated with the application context and no parent, so the root's layout parameters
        // from the XML are not applied here.
        View view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.tab_item, null);
        ((TextView) view.findViewById(R.id.tab_title)).setText(titles[position]);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(icons[position]);
        return view;
    }
}
