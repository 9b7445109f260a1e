// Stand-in for the Tencent location SDK's TencentLocationRequest: level and interval of a location request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public int requestLevel;
    public long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }
}
