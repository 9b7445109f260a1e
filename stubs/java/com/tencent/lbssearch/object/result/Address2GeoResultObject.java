// Stand-in for the Tencent search SDK's Address2GeoResultObject: the point an address resolved to.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

public class Address2GeoResultObject extends BaseObject {
    public Result result = new Result();

    public static class Result {
        public Location location = new Location();
    }
}
