/*
 * Holder for a located address: two strings plus latitude and longitude as doubles, which are 0.0
 * until set.
 */
package com.pelsalix.trucker.been;

public class DingWeiAddress {
	private String faddString;
	/**
	 * These doubles match the OverItemT constructor, so they can be passed to it without parsing.
	 */
	private double lat;
	private double lng;
	private String saddString;

	public String getFaddString() {
		return faddString;
	}

	public void setFaddString(String faddString) {
		this.faddString = faddString;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getSaddString() {
		return saddString;
	}

	public void setSaddString(String saddString) {
		this.saddString = saddString;
	}
}
