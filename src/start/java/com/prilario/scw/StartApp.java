/*
 * Runs the app once end to end under Robolectric with native graphics on a 360x640dp xxhdpi
 * screen. BackendServer serves sample-warnings.json, and the app is pointed at it through the
 * scw.api.url property. The run goes from SplashActivity to MainActivity and feeds one GPS fix.
 * Each stage waits on the main looper until its result is visible. The screen's texts are then
 * printed and the window is rendered to target/start/main-screen.png, and the server is stopped in
 * finally whatever happens.
 */
package com.prilario.scw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.scw.ui.MainActivity;
import com.prilario.scw.ui.SplashActivity;
import com.prilario.scw.widget.TipDialog;
import com.tencent.tencentmap.mapsdk.map.QSupportMapFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendServer;

/**
 * The start (not a test): starts the backend stand-in with the sample data, launches SplashActivity as
 * the launcher does, gives one GPS fix at 石牌街道, then prints what the main screen shows and saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String base = System.getProperty("user.dir");
        // Port 0 is passed and the real port is read from server.port(), so the URL below can only
        // be built after start.
        BackendServer server = BackendServer.start(0, new File(base, "stubs/backend/sample-warnings.json"));
        try {
            // Set before any activity is built, so requests made during setup already see it.
            System.setProperty("scw.api.url", "http://127.0.0.1:" + server.port() + "/");
            Application app = RuntimeEnvironment.getApplication();
            // Both location permissions are granted so the simulated fix can reach the app without
            // a prompt.
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION);
            // ANDROID_ID is the device id that SplashActivity puts into its login query, so one is
            // set when the environment has none.
            if (Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
                Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c0a1b2c3d4e5f60");
            }

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // A one-element array lets the lambda store the started intent, since a captured local
            // must be effectively final.
            Intent[] next = new Intent[1];
            waitFor("SplashActivity 打开 MainActivity", () -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            // Checks the target class, so a different next screen fails here with the intent in
            // the message.
            if (!MainActivity.class.getName().equals(next[0].getComponent().getClassName())) {
                throw new AssertionError("SplashActivity started " + next[0]);
            }
            // Building from the same intent keeps whatever SplashActivity put into it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
            idle();

            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(23.1330);
            fix.setLongitude(113.3450);
            fix.setAccuracy(10f);
            // Accuracy 10 m and the current time give a precise fix with a current timestamp.
            fix.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
            TextView location = main.findViewById(R.id.home_location);
            TextView detail = main.findViewById(R.id.home_location_detail);
            TextView time = main.findViewById(R.id.home_message_time);
            TextView content = main.findViewById(R.id.home_message_content);
            // All four must hold at once: header text, warning text, at least one polygon, and a
            // showing TipDialog.
            waitFor("主界面显示位置、预警和弹窗", () -> location.length() > 0 && content.length() > 0
                    && polygons(main) > 0 && tipDialog() != null);

            System.out.println("==== scw main screen (backend http://127.0.0.1:" + server.port() + "/) ====");
            System.out.println("header:  " + location.getText());
            System.out.println("detail:  " + detail.getText());
            System.out.println("warning: " + time.getText() + " " + content.getText());
            System.out.println("popup:   " + texts(tipDialog().getWindow().getDecorView()));
            System.out.println("warning polygons drawn: " + polygons(main));

            // 1080x1920 px is 360x640dp at xxhdpi (x3); measure and layout must run before draw so
            // the whole bitmap is filled.
            View decor = main.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(base, "target/start/main-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen:  " + png.getPath());
        } finally {
            // Runs on every exit, including a timed-out wait.
            server.stop();
        }
    }

    /**
     * Scans every shown dialog and keeps the last TipDialog still showing, or returns null.
     */
    private static Dialog tipDialog() {
        Dialog tip = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof TipDialog && d.isShowing()) {
                tip = d;
            }
        }
        return tip;
    }

    /** Polygons on the map stand-in (a combined type such as rain_wind draws one per colour). */
    private static int polygons(MainActivity main) {
        // Reaches the map through its fragment and counts the entries in its polygons list.
        QSupportMapFragment map = (QSupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_map);
        return map.getMapView().getMap().polygons.size();
    }

    /** Runs the main looper (its clock moving with real time) until the condition holds, at most ~10 s. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // 200 rounds of a 50 ms idle give 10 s of looper time, with 200 × 50 ms of real sleep
        // alongside.
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The sleep gives other threads real time to post their results to the looper.
            Thread.sleep(50);
        }
        throw new AssertionError("timed out: " + what);
    }

    private static void idle() {
        // idleFor moves the paused looper's clock 50 ms ahead and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Collects the non-empty texts of v and its descendants, depth-first in child order, so the
     * popup prints in layout order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
