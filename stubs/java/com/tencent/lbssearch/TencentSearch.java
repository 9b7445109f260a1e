// Stand-in for the Tencent search SDK's TencentSearch: geocoding over stubs.places.Places, answering on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

import stubs.places.Places;

public class TencentSearch {
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored, and nothing here calls a network service.
     */
    public TencentSearch(Context context) {
    }

    /** The entry whose names the address holds most fully (most characters matched); none -> onFailure. */
    public void address2geo(Address2GeoParam param, HttpResponseListener listener) {
        String address = param.address == null ? "" : param.address;
        Places.Place best = null;
        int bestScore = 0;
        // Matches against the fixed Places table instead of the SDK's web geocoder; a tie keeps
        // the earlier entry, since a score must exceed the best so far.
        for (Places.Place p : Places.ALL) {
            int score = 0;
            for (String name : new String[]{p.province, p.city, p.district, p.street}) {
                if (address.contains(name)) {
                    score += name.length();
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = p;
            }
        }
        if (best == null) {
            main.post(() -> listener.onFailure(404, "no place matches " + address, null));
            return;
        }
        Address2GeoResultObject obj = new Address2GeoResultObject();
        obj.result.location.lat = (float) best.lat;
        obj.result.location.lng = (float) best.lng;
        main.post(() -> listener.onSuccess(200, obj));
    }

    /** The nearest entry; recommend = district + street. */
    public void geo2address(Geo2AddressParam param, HttpResponseListener listener) {
        Places.Place p = Places.nearest(param.location.lat, param.location.lng);
        Geo2AddressResultObject obj = new Geo2AddressResultObject();
        obj.result.address_component.province = p.province;
        obj.result.address_component.city = p.city;
        obj.result.address_component.district = p.district;
        obj.result.formatted_addresses.recommend = p.district + p.street;
        main.post(() -> listener.onSuccess(200, obj));
    }
}
