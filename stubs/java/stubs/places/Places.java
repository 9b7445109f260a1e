// Stand-in for the Tencent services' place data: one small place list shared by the location, search and address-picker stand-ins.
package stubs.places;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds a fixed list of seven places and returns the entry nearest a point by squared flat-plane
 * distance, so every query, however far away, yields one of these places.
 */
public final class Places {

    public static final class Place {
        public final String province, city, district, street;
        public final double lat, lng;

        Place(String province, String city, String district, String street, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.lat = lat;
            this.lng = lng;
        }
    }

    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("广东省", "广州市", "天河区", "石牌街道", 23.1330, 113.3450),
            new Place("广东省", "广州市", "天河区", "猎德街道", 23.1200, 113.3300),
            new Place("广东省", "广州市", "越秀区", "北京街道", 23.1250, 113.2700),
            new Place("广东省", "深圳市", "南山区", "粤海街道", 22.5300, 113.9400),
            new Place("北京市", "北京市", "海淀区", "中关村街道", 39.9830, 116.3100),
            new Place("北京市", "北京市", "朝阳区", "建外街道", 39.9080, 116.4500),
            new Place("湖北省", "武汉市", "武昌区", "中南路街道", 30.5400, 114.3300)));

    private Places() {
    }

    /** The entry closest to the point (longitude difference scaled by cos(latitude)). */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : ALL) {
            double dy = p.lat - lat;
            double dx = (p.lng - lng) * Math.cos(Math.toRadians(lat));
            double d = dx * dx + dy * dy;
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }
}
