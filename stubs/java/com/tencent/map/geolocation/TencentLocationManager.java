// Stand-in for the Tencent location SDK's TencentLocationManager: GPS fixes from Android's LocationManager, delivered on the main thread.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context app;
    private final LocationManager manager;
    private final List<Forward> registered = new ArrayList<>();

    /** Hands Android's fixes on to one listener. */
    private static final class Forward implements LocationListener {
        final TencentLocationListener to;

        Forward(TencentLocationListener to) {
            this.to = to;
        }

        @Override
        public void onLocationChanged(android.location.Location location) {
            to.onLocationChanged(new TencentLocation(location), TencentLocation.ERROR_OK, "OK");
        }
    }

    private TencentLocationManager(Context app) {
        this.app = app;
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    /** One manager per application; a new application (a new Robolectric test) gets a new one. */
    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new TencentLocationManager(app);
        }
        return instance;
    }

    /** 0 when registered; 1 when the location permission is missing. Fixes are not throttled by the interval. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        Forward l = new Forward(listener);
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, l, Looper.getMainLooper());
        } catch (SecurityException e) {
            return 1;
        }
        registered.add(l);
        return 0;
    }

    public void pauseLocationUpdates() {
        for (LocationListener l : registered) {
            manager.removeUpdates(l);
        }
        registered.clear();
    }

    /** Unregisters every registration of this listener. */
    public void removeUpdates(TencentLocationListener listener) {
        for (Iterator<Forward> i = registered.iterator(); i.hasNext(); ) {
            Forward l = i.next();
            if (l.to == listener) {
                manager.removeUpdates(l);
                i.remove();
            }
        }
    }
}
