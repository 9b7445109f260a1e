/*
 * Gives each app test the same local BackendServer, started on the first test and restarted after
 * stopBackend, serving a temporary warnings file. The file is reset to WARNINGS before every test,
 * and each test may overwrite it. Each test also grants location and gets a new ANDROID_ID, so the
 * server sees a different device. Subclasses then feed fixes, save places, wait on the looper and
 * inspect views, markers, dialogs and the last query per action.
 */
package com.prilario.scw;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.ui.MainActivity;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.QSupportMapFragment;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in on a loopback port, with warnings
 * that each test writes; every test is a new device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** rain_wind over 广州 天河 (holds 石牌街道), hail over 深圳 南山. */
    protected static final String WARNINGS = "{\"warnings\":["
            + warning("rain_wind", "天河区短时强降水和雷雨大风预警", "2025-06-18 14:30:00",
                    "23.10", "113.30", "23.16", "113.38")
            + "," + warning("hail", "南山区冰雹预警", "2025-06-18 14:00:00",
                    "22.50", "113.90", "22.56", "113.98")
            + "]}";
    /**
     * Static, so the server and the file outlive one test; server is null after stopBackend until
     * the next startDevice.
     */
    private static BackendServer server;
    private static File data;
    /**
     * Starts at 0 and then keeps the first port, so a restarted server binds the same one and the
     * scw.api.url set earlier stays valid.
     */
    private static int port;
    /**
     * Counts startDevice calls to make each ANDROID_ID distinct: "device1", then "device2".
     */
    private static int devices;
    protected Application app;

    /**
     * Builds one warning whose region is the rectangle (lat1,lng1), (lat1,lng2), (lat2,lng2),
     * (lat2,lng1). Nothing is escaped, so the text must not contain quotes. vti is "5" and all
     * three times are equal.
     */
    protected static String warning(String type, String content, String time,
                                    String lat1, String lng1, String lat2, String lng2) {
        return "{\"type\":\"" + type + "\",\"intensity\":\"1\",\"content\":\"" + content
                + "\",\"sendtime\":\"" + time + "\",\"obstime\":\"" + time + "\",\"datatime\":\"" + time
                + "\",\"vti\":\"5\",\"regions\":[" + point(lat1, lng1) + "," + point(lat1, lng2) + ","
                + point(lat2, lng2) + "," + point(lat2, lng1) + "]}";
    }

    private static String point(String lat, String lng) {
        return "{\"lat\":\"" + lat + "\",\"lng\":\"" + lng + "\"}";
    }

    /**
     * Local time plus an offset in the pattern AppKit.dateToStamp parses; for example,
     * now(-3600_000) is one hour ago.
     */
    protected static String now(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Before
    public void startDevice() throws Exception {
        // The file is created once, so a restart after stopBackend serves the same path.
        if (server == null) {
            if (data == null) {
                data = File.createTempFile("warnings", ".json");
                data.deleteOnExit();
            }
            server = BackendServer.start(port, data);
            port = server.port();
            System.setProperty("scw.api.url", "http://127.0.0.1:" + port + "/");
        }
        // Rewritten every test so one test's warnings never carry into the next.
        writeWarnings(WARNINGS);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device" + (++devices));
    }

    /** Requests fail until the next test starts the backend again on the same port. */
    protected static void stopBackend() {
        // data and port are left as they are so startDevice can restart on the same file and port.
        server.stop();
        server = null;
    }

    /** What the app sent in its last request for that action. */
    protected static Map<String, String> sent(String action) {
        // Only valid while the server runs, since server is null after stopBackend.
        return server.lastQuery(action);
    }

    protected static void writeWarnings(String json) throws Exception {
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (at most ~10 s). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    protected void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The time is set to now so the fix carries a current timestamp.
        location.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** A place as a former Save leaves it on the device. */
    protected void savePlace(String province, String city, String district, String street, String lat, String lng) {
        // Writes the six ShareKit values directly, with lat and lng kept as the given strings.
        ShareKit.saveProvince(province, app);
        ShareKit.saveCity(city, app);
        ShareKit.saveDistrict(district, app);
        ShareKit.saveMergename(street, app);
        ShareKit.saveLat(lat, app);
        ShareKit.saveLong(lng, app);
    }

    protected static String label(Marker marker) {
        // Reads the label from the marker's own view, under mark_text.
        return ((TextView) marker.markerView.findViewById(R.id.mark_text)).getText().toString();
    }

    protected static MainActivity startMain() {
        // Builds MainActivity directly with no intent, skipping SplashActivity and its login.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static TencentMap map(MainActivity main) {
        return ((QSupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_map))
                .getMapView().getMap();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The newest shown dialog of that class, or null. */
    protected static <D extends Dialog> D shown(Class<D> type) {
        D found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }
}
