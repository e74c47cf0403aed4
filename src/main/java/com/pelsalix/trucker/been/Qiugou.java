/*
 * Mutable record of seventeen text fields, among them price, car_volume, cover_img, has_ticket and
 * status, each behind a plain getter and setter with no checking, conversion or derivation. An
 * instance holds only what its setters were given, and untouched fields stay null.
 */
package com.pelsalix.trucker.been;

/**
 * Shares most of its field names with QiugouDetailbeen but is not related to it by type and is not
 * Serializable, so converting between the two means copying fields one by one.
 */
public class Qiugou {
	private String car_volume;
	private String city;
	private String contact;
	/**
	 * cover_img is kept as plain text; nothing here loads or checks it.
	 */
	private String cover_img;
	private String dateline;
	private String ftype;
	/**
	 * has_ticket and status are strings, so flag-like values such as "1" and "0" are compared as
	 * text, and null means the setter was never called or was passed null.
	 */
	private String has_ticket;
	private String id;
	private String mobile;
	private String mtype;
	private String name;
	private String price;
	private String province;
	private String remark;
	private String status;
	private String stype;
	private String uid;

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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public String getFtype() {
		return ftype;
	}

	public void setFtype(String ftype) {
		this.ftype = ftype;
	}

	public String getHas_ticket() {
		return has_ticket;
	}

	public void setHas_ticket(String has_ticket) {
		this.has_ticket = has_ticket;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMtype() {
		return mtype;
	}

	public void setMtype(String mtype) {
		this.mtype = mtype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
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

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
