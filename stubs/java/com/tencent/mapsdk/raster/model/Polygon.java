// Stand-in for the Tencent map SDK's Polygon: keeps its points and colours; remove() takes it off the map.
package com.tencent.mapsdk.raster.model;

import java.util.List;

public class Polygon {
    public final List<LatLng> points;
    public final int fillColor, strokeColor;
    public boolean removed;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        points = options.points;
        fillColor = options.fillColor;
        strokeColor = options.strokeColor;
        this.owner = owner;
    }

    public void remove() {
        removed = true;
        owner.remove(this);
    }
}
