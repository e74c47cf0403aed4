/*
 * Mutable record of fourteen text fields: an end point (end_address, end_city, end_province), a
 * start point (start_city, start_province, start_date) and a group of s_-prefixed fields, each
 * with a plain getter and setter.
 */
package com.pelsalix.trucker.been;

/**
 * Unlike Homepage and OrderDetails it has no coordinate fields and no start_address, so copying
 * one of those into this type drops those values.
 */
public class TakeGoods {
	private String end_address;
	private String end_city;
	private String end_province;
	private String id;
	/**
	 * The s_-prefixed fields are plain strings set by callers; none is derived from the unprefixed
	 * fields or checked against them.
	 */
	private String s_car_licence;
	private String s_dateline;
	private String s_ftype;
	private String s_mobile;
	private String s_stype;
	private String s_time;
	/**
	 * s_uid and id are separate strings; neither is checked for presence, so either may be null.
	 */
	private String s_uid;
	private String start_city;
	private String start_date;
	private String start_province;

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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getS_car_licence() {
		return s_car_licence;
	}

	public void setS_car_licence(String s_car_licence) {
		this.s_car_licence = s_car_licence;
	}

	public String getS_dateline() {
		return s_dateline;
	}

	public void setS_dateline(String s_dateline) {
		this.s_dateline = s_dateline;
	}

	public String getS_ftype() {
		return s_ftype;
	}

	public void setS_ftype(String s_ftype) {
		this.s_ftype = s_ftype;
	}

	public String getS_mobile() {
		return s_mobile;
	}

	public void setS_mobile(String s_mobile) {
		this.s_mobile = s_mobile;
	}

	public String getS_stype() {
		return s_stype;
	}

	public void setS_stype(String s_stype) {
		this.s_stype = s_stype;
	}

	public String getS_time() {
		return s_time;
	}

	public void setS_time(String s_time) {
		this.s_time = s_time;
	}

	public String getS_uid() {
		return s_uid;
	}

	public void setS_uid(String s_uid) {
		this.s_uid = s_uid;
	}

	public String getStart_city() {
		return start_city;
	}

	public void setStart_city(String start_city) {
		this.start_city = start_city;
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public String getStart_province() {
		return start_province;
	}

	public void setStart_province(String start_province) {
		this.start_province = start_province;
	}
}
