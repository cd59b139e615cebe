// Stand-in for the Baidu map SDK's MapStatusUpdate (a map renderer, not served): a change of the
// map's zoom or centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final MapStatus status;
    private final LatLng target;

    MapStatusUpdate(MapStatus status, LatLng target) {
        this.status = status;
        this.target = target;
    }

    /**
     * A new status keeps the current centre; a new centre keeps the current zoom.
     */
    MapStatus applyTo(MapStatus current) {
        if (status != null) return new MapStatus(status.zoom, current.target);
        return new MapStatus(current.zoom, target);
    }
}
