package com.prilario.scw.model;

/**
 * One polygon vertex; lat and lng are decimal strings.
 */
public class LocationB {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
