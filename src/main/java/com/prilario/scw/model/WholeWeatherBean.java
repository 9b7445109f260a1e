package com.prilario.scw.model;

import java.util.List;

/**
 * Reply of "single": status "0" on success, ret the warning areas.
 */
public class WholeWeatherBean {
    private String status;
    private List<Intensity> ret;

    public String getStatus() {
        return status;
    }

    public List<Intensity> getRet() {
        return ret;
    }
}
