/*
 * Lazily creates a single Retrofit WeatherServer client and caches it so every caller gets the
 * same instance.
 */
package com.prilario.scw.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class NetApi {
    private static WeatherServer sWeatherServer;

    public static final String API_BASE_URL = " http://203.0.113.10/";


    public static WeatherServer getWeatherService() {
        if (sWeatherServer == null) {
            synchronized (NetApi.class) {
                if (sWeatherServer == null) {
                    // The base URL is read only on this first creation, so setting scw.api.url
                    // later has no effect.
                    sWeatherServer = XApi.getInstance().getRetrofit(System.getProperty("scw.api.url", API_BASE_URL),true).create(WeatherServer.class);
                }
            }
        }
        return sWeatherServer;
    }
}
