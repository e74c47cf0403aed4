/*
 * Mutable record of twenty-five text fields covering identity, vehicle, image, rating, location
 * and status data, each exposed by a getter and setter with no checking, conversion or derivation.
 * Values go in and come out as the same references, and any field never set reads as null. Every
 * field is a String, price, distance and avgscore included, so readers must parse before comparing
 * or computing.
 */
package com.pelsalix.trucker.been;

/**
 * Not Serializable and with no equals or hashCode of its own, so two instances built from the same
 * values are unequal, and Java serialization rejects them.
 */
public class SijiInof {
	private String address;
	/**
	 * avatar and avatar2 are two independent fields; setting one leaves the other as it was.
	 */
	private String avatar;
	private String avatar2;
	private String avgscore;
	/**
	 * car_img, driv_img, idcard_img and road_img are stored as plain strings; nothing here fetches
	 * or checks what they refer to.
	 */
	private String car_img;
	private String car_licence;
	private String city;
	private String dateline;
	/**
	 * device accepts any string, null included, and is returned unchanged.
	 */
	private String device;
	private String distance;
	private String driv_img;
	private String driv_license;
	private String ftype;
	private String id;
	private String idcard_img;
	private String price;
	private String province;
	private String realname;
	private String remark;
	private String road_img;
	/**
	 * status is free text; this class enforces no set of allowed values.
	 */
	private String status;
	private String stype;
	private String uid;
	private String username;
	/**
	 * ziliao and remark are separate text fields; neither is trimmed or length-limited here.
	 */
	private String ziliao;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar2() {
		return avatar2;
	}

	public void setAvatar2(String avatar2) {
		this.avatar2 = avatar2;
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

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getDriv_img() {
		return driv_img;
	}

	public void setDriv_img(String driv_img) {
		this.driv_img = driv_img;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdcard_img() {
		return idcard_img;
	}

	public void setIdcard_img(String idcard_img) {
		this.idcard_img = idcard_img;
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRoad_img() {
		return road_img;
	}

	public void setRoad_img(String road_img) {
		this.road_img = road_img;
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

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getZiliao() {
		return ziliao;
	}

	public void setZiliao(String ziliao) {
		this.ziliao = ziliao;
	}
}
