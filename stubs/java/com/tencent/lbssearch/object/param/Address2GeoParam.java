// Stand-in for the Tencent search SDK's Address2GeoParam: the address to geocode.
package com.tencent.lbssearch.object.param;

public class Address2GeoParam {
    public String address;

    public Address2GeoParam address(String address) {
        this.address = address;
        return this;
    }
}
