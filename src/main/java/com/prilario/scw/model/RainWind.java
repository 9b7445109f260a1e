/*
 * Holds a single list of Intensity records under the rain_wind field name.
 */
package com.prilario.scw.model;

import java.util.List;

public class RainWind {

	private List<Intensity> rain_wind;

	public List<Intensity> getRain_wind() {
		return rain_wind;
	}
	public void setRain_wind(List<Intensity> rain_wind) {
		this.rain_wind = rain_wind;
	}

}
