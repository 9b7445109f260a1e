/*
 * Drives MainActivity through Robolectric: each test seeds a saved place or a location fix, starts
 * the screen, then polls with waitFor until the header text, map markers, warning polygons or
 * dialogs have appeared, because these do not exist right after startMain. The tests then check
 * the map's click listener, the zoom and location buttons, the top panel and a pushed message, and
 * what each one leaves on screen, in ShareKit or in the request recorded by sent.
 */
package com.prilario.scw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.ui.MainActivity;
import com.prilario.scw.widget.CustomProgressDialog;
import com.prilario.scw.widget.Panel;
import com.prilario.scw.widget.SelectLocationDialog;
import com.prilario.scw.widget.TipDialog;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void firstRunShowsTheFixPlaceItsWarningAndTheAreas() throws Exception {
        MainActivity main = startMain();
        // The fix arrives after the screen is running and nothing is saved, so the header, marker
        // and tip all describe the place looked up for 23.1330, 113.3450.
        fix(23.1330, 113.3450);
        TencentMap map = map(main);
        // The tip dialog and the three polygons come from separate results, so both are awaited;
        // waiting on only one could assert while the other is still missing.
        waitFor(() -> shown(TipDialog.class) != null && map.polygons.size() == 3);

        assertEquals("广州市 | 天河区", text(main, R.id.home_location));
        assertEquals("石牌街道", text(main, R.id.home_location_detail));
        assertEquals("2025-06-18 14:30:00", text(main, R.id.home_message_time));
        assertEquals("天河区短时强降水和雷雨大风预警", text(main, R.id.home_message_content));
        Marker marker = map.markers.get(0);
        assertEquals(23.1330, marker.position.getLatitude(), 1e-6);
        assertEquals("石牌街道", label(marker));
        TipDialog tip = shown(TipDialog.class);
        assertEquals("天河区", text(tip, R.id.tip_place));
        assertEquals("天河区短时强降水和雷雨大风预警", text(tip, R.id.tip_message));
        // The request carries the fix as Java prints the doubles, so 23.1330 becomes "23.133" and
        // 113.3450 becomes "113.345".
        assertEquals(Map.of("lng", "113.345", "lat", "23.133"), sent("single"));
    }

    @Test
    public void savedPlaceWithCoordinatesIsMarkedThere() throws Exception {
        // Saved coordinates mean no geocoding, so the marker must sit at exactly the saved
        // longitude 113.33.
        savePlace("广东省", "广州市", "天河区", "猎德街道", "23.12", "113.33");
        MainActivity main = startMain();
        TencentMap map = map(main);
        waitFor(() -> text(main, R.id.home_message_content).length() > 0 && map.polygons.size() == 3);

        assertEquals("广东省 | 广州市", text(main, R.id.home_location));
        // With a saved place the detail line joins district and street, where the first-run test
        // shows only the street.
        assertEquals("天河区猎德街道", text(main, R.id.home_location_detail));
        assertEquals(113.33, map.markers.get(0).position.getLongitude(), 1e-9);
        assertEquals("天河区猎德街道", label(map.markers.get(0)));
        assertEquals("天河区短时强降水和雷雨大风预警", text(main, R.id.home_message_content));
    }

    @Test
    public void savedAddressWithoutCoordinatesIsGeocoded() throws Exception {
        // Blank lat and lng force a geocode of the address, which the next assertion expects near
        // 39.983 within 1e-3.
        savePlace("北京市", "北京市", "海淀区", "中关村街道", "", "");
        MainActivity main = startMain();
        TencentMap map = map(main);
        waitFor(() -> !map.markers.isEmpty());

        assertEquals("北京市 | 海淀区", text(main, R.id.home_location));
        assertEquals("中关村街道", text(main, R.id.home_location_detail));
        assertEquals(39.983, map.markers.get(0).position.getLatitude(), 1e-3);
        assertEquals("北京市海淀区中关村街道", label(map.markers.get(0)));
    }

    @Test
    public void refreshReplacesTheAreasAndAFailedRequestToasts() throws Exception {
        savePlace("广东省", "广州市", "天河区", "猎德街道", "23.12", "113.33");
        MainActivity main = startMain();
        TencentMap map = map(main);
        waitFor(() -> map.polygons.size() == 3);
        // Copying keeps the three old Polygon objects so that, after the refresh, the test can
        // check they were removed.
        List<Polygon> old = new ArrayList<>(map.polygons);
        // One wind warning replaces the three areas, and its corner latitude 30.60 must come back
        // as point 2 of the single new polygon.
        writeWarnings("{\"warnings\":[" + warning("wind", "大风", "2025-06-18 15:00:00",
                "30.50", "114.30", "30.60", "114.40") + "]}");

        main.findViewById(R.id.home_reflash).performClick();
        waitFor(() -> map.polygons.size() == 1);
        assertTrue(old.get(0).removed && old.get(2).removed);
        assertEquals(30.6, map.polygons.get(0).points.get(2).getLatitude(), 1e-9);

        // With the backend stopped the refresh fails, so the progress dialog must close, the toast
        // must show, and the one polygon from before must stay.
        stopBackend();
        main.findViewById(R.id.home_reflash).performClick();
        // The dialog is taken while it is still showing, so the later isShowing() check can only
        // pass if the failure path dismisses it.
        CustomProgressDialog progress = shown(CustomProgressDialog.class);
        waitFor(() -> "当前网络不佳".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertEquals(1, map.polygons.size());
    }

    @Test
    public void tappingTheMapOffersThatPlaceAndConfirmSavesIt() throws Exception {
        savePlace("北京市", "北京市", "海淀区", "中关村街道", "39.983", "116.31");
        MainActivity main = startMain();
        TencentMap map = map(main);
        waitFor(() -> !map.markers.isEmpty() && text(main, R.id.home_message_content).length() > 0);
        Thread.sleep(1000);

        // The click goes straight to the map's listener, which looks up 23.1330, 113.3450 and
        // offers that place in SelectLocationDialog.
        map.clickListener.onMapClick(new LatLng(23.1330, 113.3450));
        waitFor(() -> shown(SelectLocationDialog.class) != null);
        SelectLocationDialog select = shown(SelectLocationDialog.class);
        assertEquals("广东省 广州市 天河区 石牌街道", text(select, R.id.select_place));
        assertEquals("天河区短时强降水和雷雨大风预警", text(select, R.id.select_message));

        // Confirming must replace the saved 中关村街道 place in ShareKit, in the header and on the
        // marker with 天河区石牌街道 and a distance of "40".
        select.findViewById(R.id.select_confirm).performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("天河区", ShareKit.getDistrict(app));
        assertEquals("石牌街道", ShareKit.getMergename(app));
        assertEquals("23.133", ShareKit.getLat(app));
        assertEquals("40", ShareKit.getDistance(app));
        assertEquals("广东省 | 广州市", text(main, R.id.home_location));
        assertEquals("天河区石牌街道", text(main, R.id.home_location_detail));
        assertEquals("天河区石牌街道", label(map.markers.get(0)));
    }

    @Test
    public void mapButtonsZoomAndMarkOneFix() throws Exception {
        savePlace("广东省", "广州市", "天河区", "猎德街道", "23.12", "113.33");
        MainActivity main = startMain();
        TencentMap map = map(main);
        waitFor(() -> map.markers.size() == 1);
        // Zoom is read after the marker appears, so the button checks are relative: one add gives
        // zoom + 1, then two reduces give zoom - 1.
        float zoom = map.zoom;

        main.findViewById(R.id.btn_show_add).performClick();
        assertEquals(zoom + 1, map.zoom, 0);
        main.findViewById(R.id.btn_show_reduce).performClick();
        main.findViewById(R.id.btn_show_reduce).performClick();
        assertEquals(zoom - 1, map.zoom, 0);

        // The location button acts on the next fix: 22.53 adds a second marker with the navigation
        // icon, centres the map there and sets zoom 12.
        main.findViewById(R.id.btn_show_location).performClick();
        fix(22.53, 113.94);
        waitFor(() -> map.markers.size() == 2);
        Marker navigation = map.markers.get(1);
        assertEquals(R.mipmap.navigation, navigation.icon.resId);
        assertEquals(22.53, map.center.getLatitude(), 1e-9);
        assertEquals(12, map.zoom, 0);
        // A second fix must leave that navigation marker at 22.53, so each button press marks only
        // one fix.
        fix(30.54, 114.33);
        waitFor(() -> true);
        assertEquals(22.53, navigation.position.getLatitude(), 1e-9);
    }

    @Test
    public void topPanelOpensAndClosesByHandleAndTKey() {
        MainActivity main = startMain();
        Panel panel = main.findViewById(R.id.topPanel);
        View content = main.findViewById(R.id.panel_content);
        assertTrue(panel.isOpen());

        main.findViewById(R.id.panel_handle).performClick();
        assertFalse(panel.isOpen());
        assertEquals(View.GONE, content.getVisibility());

        // onKeyDown is called on the activity directly, so this tests MainActivity's own key
        // handling rather than key dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_T, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_T));
        assertTrue(panel.isOpen());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void pushedWarningPopsUpWithTheSavedDistrict() throws Exception {
        // An earlier MainActivity is set up and destroyed first, so that a handler still tied to
        // it would show a dialog whose base context is that dead activity, which the loop at the
        // end rejects.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        gone.destroy();
        savePlace("广东省", "广州市", "天河区", "猎德街道", "23.12", "113.33");
        MainActivity main = startMain();
        waitFor(() -> shown(TipDialog.class) != null);

        // The broadcast is shaped like a JPush custom message: ACTION_MESSAGE_RECEIVED, the
        // package name as category and the text in EXTRA_MESSAGE.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_MESSAGE, "推送：冰雹预警"));
        waitFor(() -> "推送：冰雹预警".equals(text(shown(TipDialog.class), R.id.tip_message)));
        assertEquals("天河区", text(shown(TipDialog.class), R.id.tip_place));
        // The cast expects each dialog's context to be a ContextWrapper whose base is the activity
        // that showed it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNotSame(gone.get(), ((ContextWrapper) d.getContext()).getBaseContext());
        }
    }
}
