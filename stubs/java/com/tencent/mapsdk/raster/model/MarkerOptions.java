// Stand-in for the Tencent map SDK's MarkerOptions: a marker's position, anchor, label view and icon.
package com.tencent.mapsdk.raster.model;

import android.view.View;

public class MarkerOptions {
    public LatLng position;
    public float anchorU, anchorV;
    public View markerView;
    public BitmapDescriptor icon;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions markerView(View view) {
        markerView = view;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }
}
