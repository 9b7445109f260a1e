/*
 * Draws translucent weather-warning polygons on a Tencent map. canvesPolygon walks each Intensity
 * in the response and converts its region points into LatLng vertices with Latlist. It then adds
 * one filled polygon per weather component through the static addPolygon. The returned list holds
 * every polygon added, so a caller can later remove them from the map.
 */
package com.prilario.scw.kit;

import android.content.Context;
import android.graphics.Color;

import com.prilario.scw.model.Intensity;
import com.prilario.scw.model.LocationB;
import com.prilario.scw.model.WholeWeatherBean;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/*
 * desc   : 
            自定义多边形kit
 */
public class PolygonKit {
    //自定义多边形调用方法
    public static Polygon addPolygon(Polygon polygon, TencentMap tencentMap, LatLng[] Latlng,int color) {
        // The polygon argument is overwritten here and never read, so callers get the new polygon
        // only through the return value. A stroke width of 0 leaves only the fill visible.
        polygon = tencentMap.addPolygon(new PolygonOptions()
                .add(Latlng)
                .fillColor(color)
                .strokeColor(color)
                .strokeWidth(0f));

        return polygon;
    }
    //自定义多边形调用方法
    public Polygon addPolygon(Polygon polygon, TencentMap tencentMap, LatLng[] Latlng,Context context) {

        // The fill is HSV hue 20 at full saturation and value with alpha 50 out of 255. The
        // context argument is not read.
        polygon = tencentMap.addPolygon(new PolygonOptions().add(Latlng)
                .fillColor(Color.HSVToColor(50, new float[]{20f, 1, 1}))
                .strokeColor(Color.BLACK)
                .strokeWidth(0f));
        return polygon;
    }
    public static List< Polygon> canvesPolygon(Polygon polygon, TencentMap tencentMap, Context context, WholeWeatherBean data){
        List<Polygon> listpolygon=new ArrayList<>();
        // 0: rain, 1: wind, 2: hail
        String[] colorstr={"#800befef","#80ff8f17","#80ee0aee"};
        List<Intensity> ret = data.getRet();
        for (int j = 0; j < ret.size(); j++) {
            Intensity intensity=ret.get(j);
            // Vertices are converted before the type check, so an unrecognised type still parses
            // its regions but adds nothing to the list.
            LatLng[] lists = Latlist(intensity.getRegions());
            if ("rain".equals(intensity.getType())) {//下雨
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[0])));//0
            } else if ("wind".equals(intensity.getType())) {//刮风
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[1]))) ;//1
            } else if ("hail".equals(intensity.getType())) {//下冰雹
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[2])));//2
            } else if ("rain_wind".equals(intensity.getType())) {//下雨和刮风
                // Compound types add one polygon per component over the same vertices. For
                // example, rain_wind adds a rain layer and then a wind layer, giving two list
                // entries for one Intensity.
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[0])));//0
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[1]))) ;//1
            } else if ("rain_hail".equals(intensity.getType())) {//雨加雹
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[0])));//0
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[2]))) ;//2
            } else if ("wind_hail".equals(intensity.getType())) {//风加雹
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[1])));//1
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[2]))) ;//2
            }else if ("rain_wind_hail".equals(intensity.getType())) {//雨风加冰雹
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[0])));//0
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[1]))) ;//1
                listpolygon.add(addPolygon(polygon, tencentMap, lists,Color.parseColor(colorstr[2]))) ;//2
            }
        }
      return listpolygon;
    }
    //解析成腾讯API需要的结构
    private static  LatLng[] Latlist(List<LocationB> latlist) {
        // Vertex order follows the region list, which must be non-null. Each lat and lng string is
        // parsed with Double.valueOf, so a non-numeric value throws NumberFormatException and
        // aborts the whole drawing call.
        LatLng[] latlng =new LatLng[latlist.size()];
        for (int i = 0; i <latlist.size() ; i++) {
            double lat = Double.valueOf(latlist.get(i).getLat());
            double lng = Double.valueOf(latlist.get(i).getLng());
            latlng[i]=new LatLng(lat, lng);
        }
        return latlng;
    }
}
