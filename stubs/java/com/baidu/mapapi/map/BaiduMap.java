// Plain stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK), a map renderer that is not rebuilt:
// it keeps the map status (centre, zoom) and the "my location" data it is given, and shows them as text
// in its TextureMapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final TextureMapView view;
    private LatLng center;
    private float zoom = 12;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) center = update.target;
        if (update.zoom != null) zoom = update.zoom;
        view.showStatus();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.showStatus();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.showStatus();
    }

    String describe() {
        StringBuilder sb = new StringBuilder();
        if (center != null) sb.append("中心 ").append(center).append("  缩放 ").append(zoom);
        if (myLocationEnabled && myLocationData != null)
            sb.append(sb.length() > 0 ? "\n" : "").append("位置 ").append(myLocationData.latitude).append(",").append(myLocationData.longitude);
        return sb.toString();
    }
}
