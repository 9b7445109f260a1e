// Stand-in for the Tencent map SDK's BitmapDescriptor: the resource id of a marker icon.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
