// Stand-in for the Tencent map SDK's QSupportMapFragment: a support Fragment holding one MapView; it draws nothing.
package com.tencent.tencentmap.mapsdk.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QSupportMapFragment extends Fragment {
    private final MapView mapView = new MapView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public MapView getMapView() {
        return mapView;
    }
}
