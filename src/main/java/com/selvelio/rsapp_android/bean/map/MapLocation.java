/*
 * Carries an address with its two coordinates as a Serializable value, for example inside
 * MessageEvent.
 */
package com.selvelio.rsapp_android.bean.map;

import java.io.Serializable;

public class MapLocation implements Serializable {

    /**
     * The arguments come in the order location, jingdu, weidu, while the fields are assigned in a
     * different order.
     */
    public MapLocation(String location, double jingdu, double weidu) {
        this.jingdu = jingdu;
        this.weidu = weidu;
        this.location = location;
    }

    public MapLocation() {
    }

    /**
     * -1 is what the no-argument constructor leaves when no coordinates are given.
     */
    public double jingdu=-1;
    public double weidu=-1;
    public String location;

    @Override
    public String toString() {
        return "MapLocation{" +
                "jingdu=" + jingdu +
                ", weidu=" + weidu +
                ", location='" + location + '\'' +
                '}';
    }
}
