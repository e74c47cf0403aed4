/*
 * Mutable record of twenty text fields covering vehicle data (car_img, car_licence, car_volume,
 * driv_license), location, rating, timing and status, each with a plain getter and setter. It
 * implements Serializable so that an instance can be written and read with Java serialization. No
 * field is derived from another or validated, and any field left unset stays null.
 */
package com.pelsalix.trucker.been;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization of an instance needs nothing beyond the marker
 * interface.
 */
public class TouDiBean implements Serializable {
	/**
	 * Stays 1L across field changes, so streams written before a field was added or dropped still
	 * read back, with absent fields left null.
	 */
	private static final long serialVersionUID = 1L;
	private String address;
	/**
	 * aid and id are two separate identifiers; nothing here ties one to the other or checks that
	 * either is set.
	 */
	private String aid;
	private String avgscore;
	private String car_img;
	private String car_licence;
	private String car_volume;
	private String city;
	private String dateline;
	private String distance;
	private String driv_license;
	private String ftype;
	/**
	 * grap_time and dateline are independent strings with no format or ordering check.
	 */
	private String grap_time;
	/**
	 * has_comment is text, not a boolean, so "0", "" and null are distinct values and the reader
	 * decides which counts as absent.
	 */
	private String has_comment;
	private String id;
	private String price;
	private String province;
	private String realname;
	private String status;
	private String stype;
	private String username;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAvgscore() {
		return avgscore;
	}

	public void setAvgscore(String avgscore) {
		this.avgscore = avgscore;
	}

	public String getCar_img() {
		return car_img;
	}

	public void setCar_img(String car_img) {
		this.car_img = car_img;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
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

	public String getDriv_license() {
		return driv_license;
	}

	public void setDriv_license(String driv_license) {
		this.driv_license = driv_license;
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

	public String getHas_comment() {
		return has_comment;
	}

	public void setHas_comment(String has_comment) {
		this.has_comment = has_comment;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
