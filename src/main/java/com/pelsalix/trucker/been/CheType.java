/*
 * Holds one ftype paired with its array of stype values.
 */
package com.pelsalix.trucker.been;

public class CheType {
	private String ftype;
	private String[] stype;

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	/**
	 * Returns the stored array itself, so any change to it shows in this object.
	 */
	public String[] getStype() {
		return stype;
	}

	public void setStype(String[] stype) {
		this.stype = stype;
	}
}
