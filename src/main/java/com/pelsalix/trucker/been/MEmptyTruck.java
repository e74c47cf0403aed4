/*
 * Mutable holder of eleven text fields, from address and city through car_licence and curr_status,
 * each behind a plain getter and setter with no checking or conversion.
 */
package com.pelsalix.trucker.been;

/**
 * Two objects with the same field values are still distinct, since equals and hashCode are
 * inherited from Object; a collection holding these objects tracks instances, not content.
 */
public class MEmptyTruck {
	private String address;
	private String car_licence;
	private String city;
	/**
	 * This class accepts any string for curr_status and mang_time, null included, and returns it
	 * unchanged.
	 */
	private String curr_status;
	private String ftype;
	private String id;
	private String mang_time;
	private String province;
	private String realname;
	private String stype;
	private String uid;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCar_licence() {
		return car_licence;
	}

	public void setCar_licence(String car_licence) {
		this.car_licence = car_licence;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCurr_status() {
		return curr_status;
	}

	public void setCurr_status(String curr_status) {
		this.curr_status = curr_status;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMang_time() {
		return mang_time;
	}

	public void setMang_time(String mang_time) {
		this.mang_time = mang_time;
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
