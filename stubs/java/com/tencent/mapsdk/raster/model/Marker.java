// Stand-in for the Tencent map SDK's Marker: keeps its position, label view and icon; remove() takes it off the map.
package com.tencent.mapsdk.raster.model;

import android.view.View;

import java.util.List;

public class Marker {
    public LatLng position;
    public final View markerView;
    public final BitmapDescriptor icon;
    public boolean removed;
    private final List<Marker> owner;

    public Marker(MarkerOptions options, List<Marker> owner) {
        position = options.position;
        markerView = options.markerView;
        icon = options.icon;
        this.owner = owner;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public void remove() {
        removed = true;
        owner.remove(this);
    }
}
