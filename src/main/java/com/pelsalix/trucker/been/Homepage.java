/*
 * Mutable record of twenty-one text fields describing a start point, an end point and their
 * attributes, each exposed by a plain getter and setter pair. No field is checked, converted or
 * derived from another; callers fill it field by field and read back the same references. Every
 * field is a String, including price, distance and the coordinate fields, so any arithmetic or map
 * placement needs parsing where the value is used.
 */
package com.pelsalix.trucker.been;

/**
 * Only the implicit no-argument constructor exists, so an instance starts with all fields null and
 * stays partly empty if some setters are never called.
 */
public class Homepage {
	private String dateline;
	private String distance;
	private String end_address;
	private String end_city;
	/**
	 * end_map_lat/end_map_lng and map_lat/map_lng are separate pairs with no rule tying them
	 * together; setting one pair leaves the other unchanged, and either may be null or unparsable
	 * text.
	 */
	private String end_map_lat;
	private String end_map_lng;
	private String end_province;
	private String ftype;
	private String has_qiang;
	private String id;
	private String map_lat;
	private String map_lng;
	private String mobile;
	/**
	 * price and distance are stored verbatim; a value such as "12.5" must be parsed by the reader,
	 * and an empty or non-numeric string passes through here untouched.
	 */
	private String price;
	private String remark;
	private String start_address;
	private String start_city;
	private String start_province;
	private String stype;
	private String subscribe;
	private String uid;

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

	public String getEnd_map_lat() {
		return end_map_lat;
	}

	public void setEnd_map_lat(String end_map_lat) {
		this.end_map_lat = end_map_lat;
	}

	public String getEnd_map_lng() {
		return end_map_lng;
	}

	public void setEnd_map_lng(String end_map_lng) {
		this.end_map_lng = end_map_lng;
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

	public String getHas_qiang() {
		return has_qiang;
	}

	public void setHas_qiang(String has_qiang) {
		this.has_qiang = has_qiang;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
