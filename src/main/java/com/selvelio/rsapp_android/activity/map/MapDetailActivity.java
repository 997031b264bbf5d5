/*
 * Reads a MapItem0 from the Intent and fills the name, phone and address views. It then centres a
 * Baidu map at zoom 18 on the item, which is drawn as the my-location point. Tapping the phone
 * text opens the dialer with that number, and the map view follows the activity's resume, pause
 * and destroy calls.
 */
package com.selvelio.rsapp_android.activity.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.map.MapItem0;

/**
 * One service site from the map list (extra "item", a MapItem0 with coordinates): its name, phone
 * and address, and the map centred on it. Tapping the phone opens the dialer.
 */
public class MapDetailActivity extends BaseActivity {

    TextureMapView mMapView;
    TextView tvPhone;
    MapItem0 mapItem0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        // The extra is required: without it mapItem0 is null and the next line fails.
        mapItem0 = (MapItem0) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.toolbar_title)).setText(mapItem0.name);
        ((TextView) findViewById(R.id.map_detail_name)).setText(mapItem0.name);
        tvPhone = (TextView) findViewById(R.id.map_detail_phone);
        tvPhone.setText(mapItem0.phone);
        ((TextView) findViewById(R.id.map_detail_address)).setText(mapItem0.location);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills the number into the dialer, so it needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhone.getText().toString())));
            }
        });

        mMapView = (TextureMapView) findViewById(R.id.mapView);
        // jd is used as longitude and wd as latitude. Both must parse as doubles, or parseDouble
        // throws (NumberFormatException for bad text, NullPointerException for null).
        double jd = Double.parseDouble(mapItem0.jd);
        double wd = Double.parseDouble(mapItem0.wd);
        mMapView.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        mMapView.getMap().setMyLocationEnabled(true);
        // Latitude goes first in both the builder and LatLng, hence (wd, jd).
        mMapView.getMap().setMyLocationData(new MyLocationData.Builder().latitude(wd).longitude(jd).build());
        mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(wd, jd)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
