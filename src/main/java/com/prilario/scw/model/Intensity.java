/*
 * Describes one weather area. type selects the fill colours in PolygonKit.canvesPolygon, and
 * regions supplies the boundary points in order. intensity and the time fields are kept as
 * unparsed strings.
 */
package com.prilario.scw.model;

import java.util.ArrayList;

public class Intensity {

	private String intensity;
	private String datatime;
	private String type;
	private String obstime;
	/**
	 * Must be non-null when drawn, because Latlist reads its size.
	 */
	private ArrayList<LocationB> regions;


	public String getIntensity() {
		return intensity;
	}

	public void setIntensity(String intensity) {
		this.intensity = intensity;
	}

	public String getDatatime() {
		return datatime;
	}

	public void setDatatime(String datatime) {
		this.datatime = datatime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getObstime() {
		return obstime;
	}

	public void setObstime(String obstime) {
		this.obstime = obstime;
	}

	public ArrayList<LocationB> getRegions() {
		return regions;
	}

	public void setRegions(ArrayList<LocationB> regions) {
		this.regions = regions;
	}
}
