/*
 * Mutable holder of six text values with a getter and setter for each; nothing validates or
 * converts, so each getter returns null until its setter has run and then returns exactly what was
 * stored.
 */
package com.pelsalix.trucker.been;

public class GuangGaoListpage {
	private String ad_big;
	private String ad_desc;
	private String ad_name;
	private String ad_thumb;
	/**
	 * id is a String like the rest, so comparisons against it need equals rather than numeric
	 * checks, and "007" and "7" stay distinct.
	 */
	private String id;
	private String mtype;

	public String getAd_big() {
		return ad_big;
	}

	public void setAd_big(String ad_big) {
		this.ad_big = ad_big;
	}

	public String getAd_desc() {
		return ad_desc;
	}

	public void setAd_desc(String ad_desc) {
		this.ad_desc = ad_desc;
	}

	public String getAd_name() {
		return ad_name;
	}

	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
	}

	public String getAd_thumb() {
		return ad_thumb;
	}

	public void setAd_thumb(String ad_thumb) {
		this.ad_thumb = ad_thumb;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}
}
