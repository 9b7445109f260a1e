// Stand-in for the Tencent search SDK's Geo2AddressResultObject: the address of a point.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

public class Geo2AddressResultObject extends BaseObject {
    public Result result = new Result();

    public static class Result {
        public AddressComponent address_component = new AddressComponent();
        public FormattedAddresses formatted_addresses = new FormattedAddresses();
    }

    public static class FormattedAddresses {
        public String recommend;
    }
}
