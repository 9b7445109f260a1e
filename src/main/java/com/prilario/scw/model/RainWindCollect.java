/*
 * Groups Intensity records into separate lists, one per weather combination, each with a plain
 * getter and setter. Getters hand back the stored list itself, so changes a caller makes to it are
 * seen by every other holder.
 */
package com.prilario.scw.model;

import java.util.List;

public class RainWindCollect {
	
   private List<Intensity> hail;
	/**
	 * These combined names put hail first (hail_rain, hail_wind, hail_rain_wind), unlike the type
	 * strings that PolygonKit matches, such as rain_hail.
	 */
	private List<Intensity> hail_wind, hail_rain, hail_rain_wind, rain_wind;
	private List<Intensity> rain;
	private List<Intensity> wind;
	public List<Intensity> getHail() {
		return hail;
	}

	public void setHail(List<Intensity> hail) {
		this.hail = hail;
	}

	public List<Intensity> getHail_wind() {
		return hail_wind;
	}
	public void setHail_wind(List<Intensity> hail_wind) {
		this.hail_wind = hail_wind;
	}

	public List<Intensity> getHail_rain() {
		return hail_rain;
	}
	public void setHail_rain(List<Intensity> hail_rain) {
		this.hail_rain = hail_rain;
	}

	public List<Intensity> getHail_rain_wind() {
		return hail_rain_wind;
	}
	public void setHail_rain_wind(List<Intensity> hail_rain_wind) {
		this.hail_rain_wind = hail_rain_wind;
	}

	public List<Intensity> getRain_wind() {
		return rain_wind;
	}
	public void setRain_wind(List<Intensity> rain_wind) {
		this.rain_wind = rain_wind;
	}

	public List<Intensity> getRain() {
		return rain;
	}
	public void setRain(List<Intensity> rain) {
		this.rain = rain;
	}

	public List<Intensity> getWind() {
		return wind;
	}
	public void setWind(List<Intensity> wind) {
		this.wind = wind;
	}

}
