/*
 * Holds service customisation settings as public string fields: range, coordinates, address and
 * region names.
 */
package com.prilario.scw.model;

/*
 * desc   :
            服务订制bean
 */
public class Customization {
    public String range;

    public String lat;
    public String lng;
    public String address;
    public String city;
    public String county;
    public String province;
}
