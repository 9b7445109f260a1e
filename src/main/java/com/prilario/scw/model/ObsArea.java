/*
 * Holds one observation area record, with every field kept as a string: id, centre coordinates,
 * time, factor, radar id and geo text.
 */
package com.prilario.scw.model;

public class ObsArea {
		/**
		 * Nothing here parses or validates values, so callers convert numeric text such as centerx
		 * and centery themselves. Each getter returns its field exactly as it was set.
		 */
		private String id;
		private String centery;
		private String centerx;
		private String obstime;
		private String factor;
		private String radarid;
		private String geo;


		public String getGeo() {
			return geo;
		}

		public void setGeo(String geo) {
			this.geo = geo;
		}

		public String getCentery() {
			return centery;
		}

		public void setCentery(String centery) {
			this.centery = centery;
		}

		public String getObstime() {
			return obstime;
		}

		public void setObstime(String obstime) {
			this.obstime = obstime;
		}


		public String getCenterx() {
			return centerx;
		}

		public void setCenterx(String centerx) {
			this.centerx = centerx;
		}

		public String getRadarid() {
			return radarid;
		}

		public void setRadarid(String radarid) {
			this.radarid = radarid;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getFactor() {
			return factor;
		}

		public void setFactor(String factor) {
			this.factor = factor;
		}
}
