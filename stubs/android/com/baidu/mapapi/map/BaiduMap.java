// Stand-in for the Baidu map SDK's BaiduMap (a map renderer, not served): keeps the status, the
// my-location data and the centre it is given.
package com.baidu.mapapi.map;

public class BaiduMap {
    private MapStatus mapStatus = new MapStatus(12, null);
    private MyLocationData myLocationData;

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.applyTo(mapStatus);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }
}
