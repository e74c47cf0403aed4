package com.pelsalix.trucker.been;

public class DingWeiAddress {
	private String faddString;
	private double latString;
	private double londString;
	private String saddString;

	public String getFaddString() {
		return faddString;
	}

	public void setFaddString(String faddString) {
		this.faddString = faddString;
	}

	public double getLatString() {
		return latString;
	}

	public void setLatString(double latString) {
		this.latString = latString;
	}

	public double getLondString() {
		return londString;
	}

	public void setLondString(double londString) {
		this.londString = londString;
	}

	public String getSaddString() {
		return saddString;
	}

	public void setSaddString(String saddString) {
		this.saddString = saddString;
	}
}
