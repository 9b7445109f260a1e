/*
 * Checks the forecast and history lists against warnings written for the backend to serve.
 * Forecast rows must show the text, the date, the time and a countdown derived from vti. Their
 * badges and icons must follow the type's underscore parts. Error, empty and failed replies must
 * leave only text_null with no progress dialog. History rows must come from the place saved
 * through LocationActivity.
 */
package com.prilario.scw;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.ui.ForecastActivity;
import com.prilario.scw.ui.HistoryActivity;
import com.prilario.scw.ui.LocationActivity;
import com.prilario.scw.widget.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ListsTest extends AppTestBase {

    /** A warning over 天河区 (holds 石牌街道). */
    private static String over(String type, String content, String time) {
        // The same rectangle as the rain_wind warning in WARNINGS: 23.10–23.16 by 113.30–113.38.
        return warning(type, content, time, "23.10", "113.30", "23.16", "113.38");
    }

    /**
     * For example, list(a, b) gives {"warnings":[a,b]}.
     */
    private static String list(String... warnings) {
        return "{\"warnings\":[" + String.join(",", warnings) + "]}";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts laid-out children, so only rows that fit on screen count; this is why the seven-row
     * test asks for a 2000dp-tall screen.
     */
    private static RecyclerView rows(Class<? extends Activity> screen, int list, int count) throws Exception {
        RecyclerView rows = Robolectric.buildActivity(screen).setup().get().findViewById(list);
        waitFor(() -> rows.getChildCount() == count);
        return rows;
    }

    /** Opens the screen, waits for text_null to show and checks that no row came. */
    private static View assertTextNull(Class<? extends Activity> screen, int list) throws Exception {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        View none = a.findViewById(R.id.text_null);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        // The adapter count is checked as well, so a list that still holds rows behind text_null
        // fails.
        assertEquals(0, ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount());
        return none;
    }

    @Test
    public void forecastShowsTextDateTimeAndCountdown() throws Exception {
        // vti "5" in 6-minute steps puts the event 30 minutes after obstime; with a few seconds
        // elapsed, the row reads 29 or 28 minutes.
        String soon = now(0);
        writeWarnings(list(over("rain_wind_hail", "天河区冰雹预警", soon), over("rain", "越秀区预警", now(-3600_000))));
        ShareKit.saveDistrict("天河区", app);
        RecyclerView rows = rows(ForecastActivity.class, R.id.forecase_list, 2);
        // The ewlist query must carry exactly the saved district as county and state "0".
        assertEquals(Map.of("county", "天河区", "state", "0"), sent("ewlist"));
        View row = rows.getChildAt(0);
        assertEquals("天河区冰雹预警", text(row, R.id.forecast_address));
        // substring(5,7) is the month and (8,10) the day, giving the MM月dd日 form; substring(11) is
        // HH:mm:ss.
        assertEquals(soon.substring(5, 7) + "月" + soon.substring(8, 10) + "日", text(row, R.id.forecast_weather_date));
        assertEquals(soon.substring(11), text(row, R.id.forecast_minites));
        assertTrue(text(row, R.id.forecast_time), text(row, R.id.forecast_time).matches("(28|29|30)分钟后"));
        // The second warning's obstime is 60 minutes ago and its lead is 30 minutes, so it is
        // already under way.
        assertEquals("正在发生", text(rows.getChildAt(1), R.id.forecast_time));
        assertNull(shown(CustomProgressDialog.class));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void forecastBadgesFollowTheType() throws Exception {
        // Warning i is i minutes older, and row i is compared with types[i], so rows must come
        // back in written order, which is also newest first.
        String[] types = {"rain", "wind", "hail", "rain_wind", "wind_hail", "rain_hail", "rain_wind_hail"};
        // Each entry is the title, then "|", then the visible badges read in slot order bing,
        // rain, wind; so rain_wind_hail gives 冰雹 强降雨 雷暴大风.
        String[] want = {"短时强降水|强降雨", "雷雨大风|雷暴大风", "冰雹|冰雹", "短时强降水和雷雨大风|强降雨 雷暴大风",
                "雷雨大风和冰雹|雷暴大风 冰雹", "短时强降水和冰雹|强降雨 冰雹", "短时强降水、雷雨大风和冰雹|冰雹 强降雨 雷暴大风"};
        String[] warnings = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            warnings[i] = over(types[i], "预警" + i, now(-i * 60_000L));
        }
        writeWarnings(list(warnings));
        RecyclerView rows = rows(ForecastActivity.class, R.id.forecase_list, types.length);
        for (int i = 0; i < types.length; i++) {
            View row = rows.getChildAt(i);
            StringBuilder got = new StringBuilder(text(row, R.id.forecast_weather_content).trim() + "|");
            for (int[] slot : new int[][]{{R.id.bing_ll, R.id.bing_tv}, {R.id.rain_ll, R.id.rain_tv}, {R.id.wind_ll, R.id.wind_tv}}) {
                if (row.findViewById(slot[0]).getVisibility() == View.VISIBLE) {
                    got.append(text(row, slot[1])).append(' ');
                }
            }
            assertEquals(types[i], want[i], got.toString().trim());
        }
        // Row 6 is rain_wind_hail; its icons, read in the same slot order, are hail, round, then
        // wind.
        assertEquals(asList(R.mipmap.forecast_bingbao, R.mipmap.forecast_yuanxing, R.mipmap.forecast_dafeng),
                icons(rows.getChildAt(6)));
    }

    @Test
    public void forecastErrorEmptyOrFailedReplyShowsTextNull() throws Exception {
        writeWarnings("not json"); // the backend answers status "1"
        assertTextNull(ForecastActivity.class, R.id.forecase_list);
        assertNull(shown(CustomProgressDialog.class));
        writeWarnings("{\"warnings\":[]}");
        assertTextNull(ForecastActivity.class, R.id.forecase_list);
        // With the server down the request fails, and text_null shows 获取失败; the next test's
        // startDevice starts it again.
        stopBackend();
        assertEquals("获取失败", ((TextView) assertTextNull(ForecastActivity.class, R.id.forecase_list)).getText().toString());
    }

    @Test
    public void historyListsTheSavedPlacesWarningsWithIcons() throws Exception {
        writeWarnings(list(over("rain", "强降水预警", "2025-06-18 15:00:00"),
                over("wind_hail", "大风冰雹预警", "2025-06-18 14:00:00"),
                over("rain_wind_hail", "三种预警", "2025-06-18 13:00:00")));
        // Save on LocationActivity is clicked with these stored values, and history opens only
        // after that screen has finished.
        ShareKit.saveProvince("广东省", app);
        ShareKit.saveCity("广州市", app);
        ShareKit.saveDistrict("天河区", app);
        ShareKit.saveMergename("石牌街道", app);
        ShareKit.saveDistance("50", app);
        LocationActivity place = Robolectric.buildActivity(LocationActivity.class).setup().get();
        place.findViewById(R.id.location_save).performClick();
        waitFor(place::isFinishing);

        RecyclerView rows = rows(HistoryActivity.class, R.id.history_list, 3);
        // Rows come back in written order, newest send time first.
        assertEquals("2025-06-18 15:00:00", text(rows.getChildAt(0), R.id.history_date));
        assertEquals("强降水预警", text(rows.getChildAt(0), R.id.history_content));
        assertEquals(asList(R.mipmap.history_yubai), icons(rows.getChildAt(0)));
        // Icons are read in slot order, so wind_hail must show its wind image in an earlier
        // visible slot than its hail image.
        assertEquals(asList(R.mipmap.history_fengbai, R.mipmap.history_bingbai), icons(rows.getChildAt(1)));
        assertEquals(asList(R.mipmap.history_bingbai, R.mipmap.history_yubai, R.mipmap.history_fengbai),
                icons(rows.getChildAt(2)));
    }

    @Test
    public void historyWithoutASavedPlaceShowsTextNull() throws Exception {
        // Nothing is saved in ShareKit in this test, so there is no place to query.
        assertTextNull(HistoryActivity.class, R.id.history_list);
    }

    /** The images of the visible icon slots, in order. */
    private static List<Integer> icons(View row) {
        List<Integer> ids = new ArrayList<>();
        for (int id : new int[]{R.id.bing_iv, R.id.rain_iv, R.id.wind_iv}) {
            ImageView icon = row.findViewById(id);
            if (icon.getVisibility() == View.VISIBLE) {
                // getCreatedFromResId gives the drawable's source resource, so images compare as
                // R.mipmap ids.
                ids.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
            }
        }
        return ids;
    }
}
