// Stand-in for the Tencent location SDK's TencentLocation: an Android fix named after the nearest stubs.places entry.
package com.tencent.map.geolocation;

import android.location.Location;
import android.os.Bundle;

import stubs.places.Places;

public class TencentLocation {
    public static final int ERROR_OK = 0;
    private final Location fix;
    private final Places.Place place;
    private final Bundle extra = new Bundle();

    public TencentLocation(Location fix) {
        this.fix = fix;
        // Province, city, district and the resp_json street come from the nearest Places entry,
        // not from the SDK.
        place = Places.nearest(fix.getLatitude(), fix.getLongitude());
        extra.putString("resp_json", "{\"details\":{\"subnation\":{\"mergedname\":\"" + place.street + "\"}}}");
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public Bundle getExtra() {
        return extra;
    }
}
