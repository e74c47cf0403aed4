/*
 * Plain holder for an about record, with string fields only. Every field starts null, and each
 * setter stores its argument unchanged.
 */
package com.pelsalix.trucker.been;

public class About {
	private String address;
	private String id;
	/**
	 * Stored as given; nothing here checks that link or logo is a valid address.
	 */
	private String link;
	private String logo;
	/**
	 * Any string is accepted; no phone number format is checked.
	 */
	private String mobile;
	private String name;
	private String skey;
	private String summary;
	/**
	 * Kept as text and not parsed into a date or time type.
	 */
	private String time;
	/**
	 * uid and id are separate fields; nothing here links them.
	 */
	private String uid;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSkey() {
		return skey;
	}

	public void setSkey(String skey) {
		this.skey = skey;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
