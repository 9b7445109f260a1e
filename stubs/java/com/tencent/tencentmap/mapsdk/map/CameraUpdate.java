// Stand-in for the Tencent map SDK's CameraUpdate: a zoom level to move to.
package com.tencent.tencentmap.mapsdk.map;

public class CameraUpdate {
    public final float zoom;

    CameraUpdate(float zoom) {
        this.zoom = zoom;
    }
}
