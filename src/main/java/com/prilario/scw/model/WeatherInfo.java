/*
 * Four private string fields with no constructor or accessors in this class.
 */
package com.prilario.scw.model;

public class WeatherInfo {
    private  String type;
    private  String datatime;
    private  String latLng;
    private  String citys;
}
