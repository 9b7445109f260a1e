// Stand-in for the Tencent map SDK's CameraUpdateFactory: zoom updates.
package com.tencent.tencentmap.mapsdk.map;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom);
    }
}
