package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Plain stand-in for the Baidu map SDK's MapStatus (the Baidu SDK is not served): the centre point
 * and zoom level a map is moved to.
 */
public class MapStatus {

    private final LatLng target;
    private final float zoom;

    private MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Package-private here; the Baidu SDK's MapStatus exposes target and zoom as public fields
     * instead.
     */
    LatLng getTarget() {
        return target;
    }

    public static class Builder {

        private LatLng target;
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
