/*
 * Pairs an observation time with a RainWindCollect of grouped records. type is held privately and
 * has no accessor in this class.
 */
package com.prilario.scw.model;

public class Regions {

	private String obstime;
	private RainWindCollect obs;
	private String type;

	public String getObstime() {
		return obstime;
	}

	public void setObstime(String obstime) {
		this.obstime = obstime;
	}

	public RainWindCollect getObs() {
		return obs;
	}

	public void setObs(RainWindCollect obs) {
		this.obs = obs;
	}
}
