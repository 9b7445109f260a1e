// Stand-in for the Tencent map SDK's TencentMap: draws nothing, keeps centre, zoom, markers, polygons and click listener in public fields.
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    public LatLng center;
    public float zoom;
    /** Markers and polygons on the map; remove() takes them out. */
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polygon> polygons = new ArrayList<>();
    public OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void moveCamera(CameraUpdate update) {
        zoom = update.zoom;
    }

    /**
     * The listener is only stored; nothing here taps the map, so onMapClick runs only when code
     * calls clickListener.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setCenter(LatLng latLng) {
        center = latLng;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, polygons);
        polygons.add(polygon);
        return polygon;
    }

    public void setZoom(int level) {
        zoom = level;
    }

    public void zoomIn() {
        zoom++;
    }

    public void zoomOut() {
        zoom--;
    }
}
