// Stand-in for the Tencent search SDK's AddressComponent: province, city and district of a point.
package com.tencent.lbssearch.object.result;

public class AddressComponent {
    public String province;
    public String city;
    public String district;
}
