/*
 * Holds one record's values as plain strings, each read and written through a matching getter and
 * setter. Whoever fills it decides the text, and whoever reads it must convert it. Nothing here
 * validates, parses or links the fields; each starts null and returns what was last set.
 */
package com.pelsalix.trucker.been;

public class mHomepage {
	private String address;
	private String car_img;
	private String car_licence;
	private String car_volume;
	private String city;
	private String dateline;
	/**
	 * Kept as text like the rest, so numeric use means parsing at the caller, and a missing value
	 * stays null rather than zero.
	 */
	private String distance;
	private String driv_license;
	private String ftype;
	private String id;
	private String mang_time;
	/**
	 * The coordinates are strings too, unlike the double map_lat and map_lng in Global, so mixing
	 * the two needs an explicit parse such as Double.parseDouble.
	 */
	private String map_lat;
	private String map_lng;
	/**
	 * Price is text as well; any arithmetic on it has to parse first and handle null or
	 * non-numeric input.
	 */
	private String price;
	private String province;
	private String realname;
	/**
	 * Whatever the status values mean is decided outside this class, which stores whatever string
	 * is set.
	 */
	private String status;
	private String stype;
	private String username;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getMap_lat() {
		return map_lat;
	}

	public void setMap_lat(String map_lat) {
		this.map_lat = map_lat;
	}

	public String getMap_lng() {
		return map_lng;
	}

	public void setMap_lng(String map_lng) {
		this.map_lng = map_lng;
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
