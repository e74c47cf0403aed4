/*
 * Plain holder for one order record with start and end places, vehicle type and grab time. All
 * fields are strings that start null. DliveryListAdapter shows the start and the end as province,
 * city and address joined, and passes aid, not id, when opening order details.
 */
package com.pelsalix.trucker.been;

public class Delivery {
	/**
	 * aid is the value sent as the "id" extra to OrderDetailsActivity; id here is a separate
	 * field.
	 */
	private String aid;
	/**
	 * Each place is split into province, city and address, and displays join these with no
	 * separator.
	 */
	private String end_address;
	private String end_city;
	private String end_province;
	private String ftype;
	/**
	 * Kept as text and shown as is in the list, without date parsing.
	 */
	private String grap_time;
	private String id;
	private String start_address;
	private String start_city;
	private String start_province;
	private String stype;
	private String uid;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getEnd_address() {
		return end_address;
	}

	public void setEnd_address(String end_address) {
		this.end_address = end_address;
	}

	public String getEnd_city() {
		return end_city;
	}

	public void setEnd_city(String end_city) {
		this.end_city = end_city;
	}

	public String getEnd_province() {
		return end_province;
	}

	public void setEnd_province(String end_province) {
		this.end_province = end_province;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getGrap_time() {
		return grap_time;
	}

	public void setGrap_time(String grap_time) {
		this.grap_time = grap_time;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStart_address() {
		return start_address;
	}

	public void setStart_address(String start_address) {
		this.start_address = start_address;
	}

	public String getStart_city() {
		return start_city;
	}

	public void setStart_city(String start_city) {
		this.start_city = start_city;
	}

	public String getStart_province() {
		return start_province;
	}

	public void setStart_province(String start_province) {
		this.start_province = start_province;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
