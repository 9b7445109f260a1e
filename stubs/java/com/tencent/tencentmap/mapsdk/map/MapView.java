// Stand-in for the Tencent map SDK's MapView: only the map it holds (not a View here).
package com.tencent.tencentmap.mapsdk.map;

public class MapView {
    private final TencentMap map = new TencentMap();

    public TencentMap getMap() {
        return map;
    }
}
