/*
 * Bean that wraps a single Subnation value behind a getter and setter.
 */
package com.prilario.scw.model;

public class Details {
	private Subnation subnation;

	public Subnation getSubnation() {
		return subnation;
	}

	public void setSubnation(Subnation subnation) {
		this.subnation = subnation;
	}
}
