// Stand-in for the Tencent map SDK's PolygonOptions: points and colours of a polygon.
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolygonOptions {
    public final List<LatLng> points = new ArrayList<>();
    public int fillColor, strokeColor;
    public float strokeWidth;

    public PolygonOptions add(LatLng... latLngs) {
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    public PolygonOptions fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /**
     * The width is only stored; this stub's Polygon copies no stroke width.
     */
    public PolygonOptions strokeWidth(float width) {
        strokeWidth = width;
        return this;
    }
}
