// Plain stand-in for com.baidu.location.LocationClient (Baidu location SDK), a device/network service that
// is not rebuilt. It reports the position named by settings (System properties) on the main thread after
// start(), once, or every scan span (>= 1000 ms) until stop():
//   rsapp.location       "lat,lng"  (default 33.6259,114.6497, in the sample city)
//   rsapp.location.addr  address text (given only when the option asks for the address)
//   rsapp.location.type  location type code (default BDLocation.TypeGpsLocation, 61; e.g. 63 for a network error)
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = current();
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private BDLocation current() {
        int type = Integer.parseInt(System.getProperty("rsapp.location.type", String.valueOf(BDLocation.TypeGpsLocation)).trim());
        String[] latLng = System.getProperty("rsapp.location", "33.6259,114.6497").split(",");
        String addr = option.needAddress ? System.getProperty("rsapp.location.addr", "河南省周口市川汇区") : null;
        boolean fix = type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                || type == BDLocation.TypeOffLineLocation;
        if (!fix) return new BDLocation(type, Double.MIN_VALUE, Double.MIN_VALUE, null);
        return new BDLocation(type, Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()), addr);
    }
}
