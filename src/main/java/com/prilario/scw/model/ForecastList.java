package com.prilario.scw.model;

/**
 * One forecast. Times are "yyyy-MM-dd HH:mm:ss"; vti is the lead in 6-minute steps; ewtype is
 * rain, wind, hail or their underscore combinations.
 */
public class ForecastList {
    private String sendtime;
    private String ewcontent;
    private String obstime;
    private String vti;
    private String ewtype;

    public String getSendtime() {
        return sendtime;
    }

    public String getEwcontent() {
        return ewcontent;
    }

    public String getObstime() {
        return obstime;
    }

    public String getVti() {
        return vti;
    }

    public String getEwtype() {
        return ewtype;
    }
}
