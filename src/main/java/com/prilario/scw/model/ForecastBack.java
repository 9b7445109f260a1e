package com.prilario.scw.model;

import java.util.List;

/**
 * Reply of "ewlist": status "0" on success, ret the current forecasts.
 */
public class ForecastBack {
    private String status;
    private List<ForecastList> ret;

    public String getStatus() {
        return status;
    }

    public List<ForecastList> getRet() {
        return ret;
    }
}
