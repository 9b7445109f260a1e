/*
 * Checks two rules that need no running screen: how PolygonKit.canvesPolygon turns each warning
 * type into coloured polygons on a TencentMap, and the output format of RsaPackKit.Md5.
 */
package com.prilario.scw;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.gson.Gson;
import com.prilario.scw.kit.PolygonKit;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.model.WholeWeatherBean;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachWarningTypeDrawsOnePolygonPerHazardColour() {
        // Every type shares one three-point region, so only the colours tell the polygons apart:
        // 1+1+1+2+2+2+3 gives 12 polygons, and fog adds none.
        String[] types = {"rain", "wind", "hail", "rain_wind", "rain_hail", "wind_hail", "rain_wind_hail", "fog"};
        StringBuilder json = new StringBuilder("{\"status\":\"0\",\"ret\":[");
        for (String type : types) {
            json.append("{\"type\":\"").append(type).append("\",\"regions\":[{\"lat\":\"23.1\",\"lng\":\"113.3\"},")
                    .append("{\"lat\":\"23.2\",\"lng\":\"113.3\"},{\"lat\":\"23.2\",\"lng\":\"113.4\"}]},");
        }
        // Removes the comma after the last warning before the closing brackets are added.
        json.setLength(json.length() - 1);
        WholeWeatherBean bean = new Gson().fromJson(json + "]}", WholeWeatherBean.class);
        TencentMap map = new TencentMap();

        List<Polygon> drawn = PolygonKit.canvesPolygon(null, map, null, bean);

        int rain = Color.parseColor("#800befef"), wind = Color.parseColor("#80ff8f17"), hail = Color.parseColor("#80ee0aee");
        // Colours follow the order of the types, and within a combined type rain comes before wind
        // and wind before hail.
        int[] expected = {rain, wind, hail, rain, wind, rain, hail, wind, hail, rain, wind, hail};
        List<Integer> colours = new ArrayList<>();
        for (Polygon p : drawn) {
            colours.add(p.fillColor);
            assertEquals(23.2, p.points.get(1).getLatitude(), 1e-9);
            assertEquals(113.4, p.points.get(2).getLongitude(), 1e-9);
        }
        assertEquals(expected.length, colours.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("polygon " + i, expected[i], (int) colours.get(i));
        }
        // The returned list must equal what was added to the map, in the same order.
        assertEquals(drawn, map.polygons);
    }

    @Test
    public void md5IsSaltedLowercaseHexAndEmptyForNoText() {
        // Null and empty text give "" rather than a digest, and "abc" gives 32 lowercase hex
        // digits that differ from the plain MD5 of "abc".
        assertEquals("", RsaPackKit.Md5(""));
        assertEquals("", RsaPackKit.Md5(null));
        assertEquals("dd017b431802c31933666c22ecd64dd9", RsaPackKit.Md5("abc"));
    }
}
