/*
 * Plain holder for a full order record. It holds the start and end places, start date, vehicle
 * type, price, distance and remark, plus the car licence, car volume, realname and two phone
 * fields. All fields are strings that start null, setters store values unchanged, and nothing here
 * checks that the fields agree.
 */
package com.pelsalix.trucker.been;

public class GetOrder {
	/**
	 * aid matches the Delivery field of the same name, which the list passes as the "id" extra to
	 * order details; this class has no separate id field.
	 */
	private String aid;
	private String car_licence;
	private String car_volume;
	/**
	 * che_mobile and mobile are two separate phone fields; neither is filled from the other.
	 */
	private String che_mobile;
	private String dateline;
	/**
	 * distance and price are text, so arithmetic or sorting by value needs parsing first; in
	 * string order "10" comes before "9".
	 */
	private String distance;
	private String end_address;
	private String end_city;
	private String end_province;
	private String ftype;
	private String grap_time;
	private String mobile;
	private String price;
	private String realname;
	/**
	 * Stored as given; no length limit applies.
	 */
	private String remark;
	private String start_address;
	private String start_city;
	/**
	 * start_date, dateline and grap_time are three separate time fields, all kept as text.
	 */
	private String start_date;
	private String start_province;
	/**
	 * As in the adapters, a vehicle type reads as ftype followed by stype with no separator.
	 */
	private String stype;
	private String uid;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getCar_licence() {
		return car_licence;
	}

	public void setCar_licence(String car_licence) {
		this.car_licence = car_licence;
	}

	public String getCar_volume() {
		return car_volume;
	}

	public void setCar_volume(String car_volume) {
		this.car_volume = car_volume;
	}

	public String getChe_mobile() {
		return che_mobile;
	}

	public void setChe_mobile(String che_mobile) {
		this.che_mobile = che_mobile;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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
