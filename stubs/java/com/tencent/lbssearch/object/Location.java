// Stand-in for the Tencent search SDK's Location: a point as float latitude and longitude.
package com.tencent.lbssearch.object;

public class Location {
    public float lat;
    public float lng;
}
