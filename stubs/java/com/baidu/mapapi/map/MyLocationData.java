// Plain stand-in for com.baidu.mapapi.map.MyLocationData (Baidu map SDK): the "my location" point of a map.
package com.baidu.mapapi.map;

public class MyLocationData {
    public final float direction;
    public final double latitude;
    public final double longitude;

    MyLocationData(Builder b) {
        direction = b.direction;
        latitude = b.latitude;
        longitude = b.longitude;
    }

    /**
     * Takes only direction, latitude and longitude, whereas the SDK's builder also takes accuracy,
     * speed and satellite count.
     */
    public static class Builder {
        private float direction;
        private double latitude;
        private double longitude;

        public Builder direction(float direction) {
            this.direction = direction;
            return this;
        }

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
