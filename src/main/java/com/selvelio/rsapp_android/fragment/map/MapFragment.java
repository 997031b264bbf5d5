/*
 * Hosts a four-tab pager of MapItemFragment pages with a search box, and gets the device location
 * from the Baidu location SDK. onActivityCreated creates the permission helper and the location
 * client. Location is requested there, or later in setUserVisibleHint once the fragment becomes
 * visible with no fix yet. Location results, search text and refresh requests all travel as
 * MessageEvent on the default EventBus: the location listener and the search box post them, and
 * refreshLocation listens. onDestroyView undoes the EventBus registration made in onViewCreated
 * and the client setup.
 */
package com.selvelio.rsapp_android.fragment.map;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.map.MapLocation;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.view.ClearEditText;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MapFragment extends BaseLazyFragment {

    public LocationClient mLocationClient = null;
    /**
     * Created once with the fragment and reused, so the same instance is registered in
     * onActivityCreated and unregistered in onDestroyView.
     */
    public BDLocationListener myListener = new MyLocationListener();
    @BindView(R.id.map_tabs)
    TabLayout mTabs;
    @BindView(R.id.map_viewpager)
    ViewPager mPager;
    @BindView(R.id.searchbar_mid)
    ClearEditText searchbarMid;
    /**
     * Its length sets the page count, and its order matches the page codes built in
     * MyAdapter.getItem.
     */
    String[] titles = new String[]{"经办机构", "医院", "药店", "银行"};
    RxPermissions rxPermissions;
    /**
     * A successful fix sets this true and a failed one sets it false, so visibility changes stop
     * requesting location only after a success.
     */
    boolean isLocated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        ButterKnife.bind(this, view);
        // Must run after ButterKnife.bind, which assigns searchbarMid.
        searchbarMid.setHint("搜索相关地点");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rxPermissions is null until onActivityCreated, and a pager can set the hint before that;
        // the check also means mLocationClient exists, since both are created together.
        if (isVisibleToUser && !isLocated && rxPermissions != null)
            requestLocation();
    }

    private void requestLocation() {
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean granted) throws Exception {
                            // RxPermissions emits true only when every requested permission is
                            // granted; the isStarted check stops a repeated request from starting
                            // a client that is already running.
                            if (granted && !mLocationClient.isStarted())
                                mLocationClient.start();
                        }
                    });
    }

    @Override
    public void fetchData() {
        // With four pages, a limit of 3 keeps every page alive: the current one plus the three
        // others.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // Called after setAdapter so the tabs take their labels from getPageTitle.
        mTabs.setupWithViewPager(mPager);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rxPermissions = new RxPermissions(getActivity());
        // The application context keeps the long-lived client from holding on to the activity.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        // Covers a fragment that was already visible when setUserVisibleHint ran but skipped the
        // request because rxPermissions was still null.
        if (getUserVisibleHint() && !isLocated)
            requestLocation();
        searchbarMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // With a null event and no search action the search is skipped; returning
                    // false lets the editor handle the action itself.
                    if (event == null && actionId != EditorInfo.IME_ACTION_SEARCH) return false;
                    MessageEvent messageEvent = new MessageEvent();
                    // The typed text travels as the event key to whatever subscribes to
                    // MessageEvent.
                    messageEvent.key = searchbarMid.getText().toString();
                    EventBus.getDefault().post(messageEvent);
                    CommonUtils.hideKeyBoard(getActivity(), searchbarMid);
                }
                // false is returned even after posting, so the editor still runs its default
                // handling of the action.
                return false;
            }
        });
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for one fix per start() rather than periodic updates, which is why
        // refreshLocation restarts the client to get a new fix.
        option.setScanSpan(0);
        // Needed for getAddrStr to return an address in onReceiveLocation.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    @Override
    public void onDestroyView() {
        // The client is stopped before its listener is removed, and releasing the EventBus
        // registration here lets the next view register again.
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(myListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void refreshLocation(MessageEvent event) {
        // Every MessageEvent on the default bus arrives here, including the ones this fragment
        // posts; only the refresh type restarts the client.
        if (event.type == MessageEvent.Type_RefreshLocation) {
            mLocationClient.stop();
            mLocationClient.start();
        }
    }

    private class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            MessageEvent messageEvent = new MessageEvent();
            // Any type other than a GPS, network or offline fix is a failure; subscribers get
            // "定位失败" instead of coordinates.
            if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeOffLineLocation) {
                MapLocation mapLocation = new MapLocation();
                mapLocation.location = "定位失败";
                messageEvent.mapLocation = mapLocation;
                EventBus.getDefault().post(messageEvent);
                isLocated = false;
            } else {
                // Only a GPS, network or offline fix reaches here and posts coordinates.
                MapLocation mapLocation = new MapLocation();
                mapLocation.jingdu = location.getLongitude();
                mapLocation.weidu = location.getLatitude();
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    //GPS定位结果，GPS定位成功，
                    mapLocation.location = location.getAddrStr();
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    //网络定位结果，网络定位成功
                    mapLocation.location = location.getAddrStr();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    //离线定位结果，离线定位成功
                    mapLocation.location = location.getAddrStr();
                }
                messageEvent.mapLocation = mapLocation;
                EventBus.getDefault().post(messageEvent);
                isLocated = true;
                LogHelper.LogE(mapLocation.location);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 3 map to the codes "01" to "04"; for example, position 2 gives "0" +
            // 3 = "03".
            return MapItemFragment.newInstance("0" + (position + 1));
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

}
