/*
 * Exercises LocationActivity, where a user picks an area and an alert range and then saves or
 * cancels them. Tests tap its buttons, choose rows in the address picker and the range dialog
 * through pick, then check the toast, whether the activity finishes, and the seven values saved()
 * reads back from ShareKit. Joining those values with | lets one assertion cover province, city,
 * district, street, lat, lng and distance together; a test that also starts MainActivity checks
 * that the main screen follows the change.
 */
package com.prilario.scw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import chihane.jdaddressselector.BottomDialog;

import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.ui.LocationActivity;
import com.prilario.scw.ui.MainActivity;
import com.prilario.scw.widget.CustomProgressDialog;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlaceSettingsTest extends AppTestBase {
    /**
     * saved() form of 石牌街道 at 23.133, 113.345 with a 50 km range, as saveLocally leaves it and as
     * a full save of that area produces.
     */
    private static final String SHIPAI = "广东省|广州市|天河区|石牌街道|23.133|113.345|50";

    private static LocationActivity open() {
        return Robolectric.buildActivity(LocationActivity.class).setup().get();
    }

    private static void click(LocationActivity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Taps the row that shows the name. */
    private static void pick(ListView list, String name) {
        // Idling the main looper first runs posted work, so an adapter set that way is in place
        // before its rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // A null view is enough for the BottomDialog listener, which reads only the
                // position.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Failing here keeps a missing or renamed row from letting the test go on as if the tap
        // had happened.
        fail("no row " + name);
    }

    private static void pickRange(LocationActivity a, String row) {
        click(a, R.id.location_update_dis);
        // The range list is looked up in the latest dialog, so the click on location_update_dis
        // must have just shown it.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.dis_list), row);
    }

    private String saved() {
        return String.join("|", ShareKit.getProvince(app), ShareKit.getCity(app), ShareKit.getDistrict(app),
                ShareKit.getMergename(app), ShareKit.getLat(app), ShareKit.getLong(app), ShareKit.getDistance(app));
    }

    /** 石牌街道 and 50 km saved on the device, not sent. */
    private void saveLocally() {
        savePlace("广东省", "广州市", "天河区", "石牌街道", "23.133", "113.345");
        ShareKit.saveDistance("50", app);
    }

    @Test
    public void saveChecksAreaAndRangeThenGeocodesSendsAndSaves() throws Exception {
        TencentMap map = map(startMain());
        LocationActivity a = open();
        assertEquals(app.getString(R.string.location_tixing), text(a, R.id.cur_select_location));
        assertEquals(app.getString(R.string.location_dsp), text(a, R.id.distance_tx));
        // Save is refused in a fixed order: with no area it toasts "当前未选择区域", and with an area but
        // no range it toasts "当前未选择范围".
        click(a, R.id.location_save);
        assertEquals("当前未选择区域", ShadowToast.getTextOfLatestToast());

        click(a, R.id.location_update);
        BottomDialog area = (BottomDialog) ShadowDialog.getLatestDialog();
        for (String name : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) {
            pick(area.listView, name);
        }
        // Choosing the street, the last of the four levels, reports the address and closes the
        // picker.
        assertFalse(area.isShowing());
        assertEquals("广东省 广州市 天河区 石牌街道", text(a, R.id.cur_select_location));
        click(a, R.id.location_save);
        assertEquals("当前未选择范围", ShadowToast.getTextOfLatestToast());

        pickRange(a, "50km");
        assertEquals("50km", text(a, R.id.distance_tx));
        click(a, R.id.location_save);
        // The toast and the saved values are checked only after the save has finished the
        // activity.
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SHIPAI, saved());
        // The main screen started at the top of this test must redraw its marker from the newly
        // saved place.
        waitFor(() -> map.markers.size() == 1);
        assertEquals("天河区石牌街道", label(map.markers.get(0)));
    }

    @Test
    public void aNewAreaIsGeocodedInsteadOfKeepingTheSavedCoordinates() throws Exception {
        saveLocally();
        LocationActivity a = open();
        click(a, R.id.location_update);
        BottomDialog area = (BottomDialog) ShadowDialog.getLatestDialog();
        for (String name : new String[]{"湖北省", "武汉市", "武昌区", "中南路街道"}) {
            pick(area.listView, name);
        }
        click(a, R.id.location_save);
        waitFor(a::isFinishing);
        // The new area drops the saved 23.133, 113.345 for 30.54, 114.33 from geocoding 中南路街道,
        // while the saved 50 km range is kept.
        assertEquals("湖北省|武汉市|武昌区|中南路街道|30.54|114.33|50", saved());
    }

    @Test
    public void quickSelectSavesTheFixCoordinatesWithoutGeocoding() throws Exception {
        LocationActivity a = open();
        click(a, R.id.quick_select);
        // Quick select is refused until a fix exists.
        assertEquals("当前未获取到定位", ShadowToast.getTextOfLatestToast());

        fix(39.9900, 116.3200);
        // Idling lets the address lookup for the fix fill location_detail before quick select
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市海淀区中关村街道", text(a, R.id.location_detail));
        click(a, R.id.quick_select);
        assertEquals("北京市 海淀区 中关村街道", text(a, R.id.cur_select_location));
        pickRange(a, "40km");
        click(a, R.id.location_save);
        waitFor(a::isFinishing);
        // geocoding 中关村街道 would give 39.983,116.31
        assertEquals("北京市|北京市|海淀区|中关村街道|39.99|116.32|40", saved());
    }

    @Test
    public void cancelClearsTheSavedPlace() throws Exception {
        saveLocally();
        MainActivity main = startMain();
        LocationActivity a = open();
        // The area and range are loaded from ShareKit, so saving needs no picks, and the progress
        // dialog must be gone once the activity finishes.
        click(a, R.id.location_save);
        CustomProgressDialog progress = shown(CustomProgressDialog.class);
        waitFor(a::isFinishing);
        assertFalse(progress.isShowing());

        LocationActivity b = open();
        assertEquals("广东省 广州市 天河区 石牌街道", text(b, R.id.cur_select_location));
        assertEquals("50km", text(b, R.id.distance_tx));
        click(b, R.id.location_cancel);
        waitFor(b::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After the cancel all seven values are empty.
        assertEquals("||||||", saved());
        // Because the fix is sent again on every poll, one of them comes after the main screen's
        // new request, whenever that request is made.
        waitFor(() -> {
            fix(39.9900, 116.3200); // the main screen asks for a fix again
            return "北京市 | 海淀区".equals(text(main, R.id.home_location));
        });
    }

    @Test
    public void cancelWithoutAPlaceOnTheBackendToastsItsMessageAndKeepsValues() throws Exception {
        saveLocally();
        LocationActivity a = open();
        click(a, R.id.location_cancel);
        // The cancel toast arrives asynchronously, so the test waits for any toast before checking
        // its text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该设备未定制地点", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertEquals(SHIPAI, saved());
    }
}
